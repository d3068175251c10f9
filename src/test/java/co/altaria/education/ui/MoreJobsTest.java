/*
 * Checks the More screen and the settings log out for a signed-in user who has picked an
 * organisation. The shared step signInToAnOrganisation, also used by other test classes, logs in,
 * waits for the organisation spinner to fill, picks the first real entry and proceeds. PrefManager
 * is then used to clear or read the stored tokens. The tests check that a cleared access token
 * leaves More without an organisation name, and that log out both wipes the tokens and returns to
 * the login preference screen with the task cleared.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.settings.SettingsActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/** The More hub and settings' log out, for a user signed in to an organisation. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Package-visible so that other test classes reuse it, and it must run after the device is
     * booted. The spinner holds a placeholder plus two organisations, so index 1 is the first real
     * one.
     */
    static void signInToAnOrganisation() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        Spinner spinner = select.findViewById(R.id.spinner_organizations);
        AppScreens.settle(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        spinner.setSelection(1);
        select.findViewById(R.id.button_proceed).performClick();
        // Reads the intent the proceed button started without checking it.
        AppScreens.nextStarted();
    }

    @Test
    public void moreShowsTheUserAndOrganisation() {
        signInToAnOrganisation();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TextView organisation = more.findViewById(R.id.organisation_name);
        // The organisation name arrives after setup, so the test waits for any text before
        // comparing it.
        AppScreens.settle(() -> organisation.getText().length() > 0);
        assertEquals("Green Valley Cooperative", organisation.getText().toString());
        assertEquals("Awa Kone", ((TextView) more.findViewById(R.id.user_name)).getText().toString());

        // The surveys entry must start the data forms screen, matched by its class name as a
        // string.
        more.findViewById(R.id.surveys_layout).performClick();
        assertEquals("co.altaria.education.ui.more.forms.DataFormsActivity",
                AppScreens.nextStarted().getComponent().getClassName());

        // A failed sign-in or organisation choice clears the tokens and keeps the user: then More
        // shows no organisation.
        new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).clearAccessToken();
        // A new More screen built after the tokens were cleared reads the state afresh, while the
        // earlier screen keeps its old text.
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("", ((TextView) again.findViewById(R.id.organisation_name)).getText().toString());
    }

    @Test
    public void logOutReturnsToSignInWithTheDataCleared() {
        signInToAnOrganisation();
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        assertTrue(prefManager.getAccessTokens() != null);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.text_view_logout).performClick();
        Intent next = AppScreens.nextStarted();
        assertEquals(LoginPreferenceActivity.class.getName(), next.getComponent().getClassName());
        // The flag check means the login screen starts a cleared task instead of stacking on top
        // of the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The same PrefManager instance now reads no tokens, showing that log out removed them
        // from storage.
        assertFalse(prefManager.getAccessTokens() != null);
    }
}
