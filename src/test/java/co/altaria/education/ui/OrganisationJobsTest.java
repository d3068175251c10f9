package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.splash.SplashActivity;

/** J9 choose an organisation and J10 the first download, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationJobsTest {

    private static Spinner organisations(SelectOrganisationActivity activity) {
        Spinner spinner = activity.findViewById(R.id.spinner_organizations);
        // awa belongs to two organisations: the placeholder and those two.
        P3Screens.settle(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        return spinner;
    }

    @Test
    public void choosesAnOrganisationThenDownloadsTheData() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        organisations(select).setSelection(1);
        select.findViewById(R.id.button_proceed).performClick();
        Intent toSplash = P3Screens.nextStarted();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        assertNotNull(prefManager.getOrganisation());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        assertEquals(MainActivity.class.getName(), P3Screens.nextStarted().getComponent().getClassName());
        assertTrue(prefManager.isOrganizationInitialDataLoaded());
    }

    @Test
    public void proceedingWithThePlaceholderShowsItsError() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        Spinner spinner = organisations(select);
        select.findViewById(R.id.button_proceed).performClick();
        TextView shown = (TextView) spinner.getSelectedView();
        assertNotNull(shown.getError());
        assertEquals(select.getColor(R.color.error_text), shown.getCurrentTextColor());
    }
}
