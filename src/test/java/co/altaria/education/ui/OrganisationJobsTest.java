/*
 * Tests the organisation choice and the first data download that follows it. After a login, the
 * select screen's spinner is awaited and an entry picked; proceeding saves the organisation and
 * starts the splash screen. With storage and location permissions granted, the splash screen goes
 * on to the main screen and the organisation's initial data is marked as loaded. Without location
 * permission it goes to a permission page instead, where the test grants the request and checks
 * that the simulated position fix is stored as the user's coordinates. Proceeding with the
 * placeholder still selected puts an error on the spinner's shown item.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.splash.SplashActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/** Choose an organisation, and the first download and its location step, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationJobsTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the spinner only once its adapter holds three items, so callers can select by index.
     */
    private static Spinner organisations(SelectOrganisationActivity activity) {
        Spinner spinner = activity.findViewById(R.id.spinner_organizations);
        // awa belongs to two organisations: the placeholder and those two.
        AppScreens.settle(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        return spinner;
    }

    @Test
    public void choosesAnOrganisationThenDownloadsTheData() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        organisations(select).setSelection(1);
        select.findViewById(R.id.button_proceed).performClick();
        Intent toSplash = AppScreens.nextStarted();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication(), new Gson());
        // Proceeding must save the chosen organisation before the splash screen starts.
        assertNotNull(prefManager.getOrganisation());

        // Granting storage and both location permissions up front lets the splash screen skip the
        // permission step and go straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        assertEquals(MainActivity.class.getName(), AppScreens.nextStarted().getComponent().getClassName());
        // This flag is read as proof that the first download finished.
        assertTrue(prefManager.isOrganizationInitialDataLoaded());
    }

    @Test
    public void withoutLocationPermissionTheLocationStepAsksThenSendsThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        // The device's position fix (no GPS here): what the location service reads.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back below from PrefManager and are compared within 1e-9.
        fix.setLatitude(5.35);
        fix.setLongitude(-4.01);
        fix.setAccuracy(8f);
        // The fix is set before anything else, so the location manager already holds one when the
        // app asks for it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MoreJobsTest.signInToAnOrganisation();
        // Only storage is granted, so the splash screen stops at the location permission step.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent toSplash = new Intent(app, SplashActivity.class).putExtra("from_login", true);
        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        Intent toPermission = AppScreens.nextStarted();
        assertEquals(PermissionRequestActivity.class.getName(), toPermission.getComponent().getClassName());

        PermissionRequestActivity permission = Robolectric.buildActivity(PermissionRequestActivity.class, toPermission).setup().get();
        permission.findViewById(R.id.btn_action).performClick();
        // Idling the main looper runs the click's posted work, so the permission request has been
        // made before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The system's permission dialog, answered here as a user who allows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        // Granting the requested permissions and then delivering the result mimics a user who
        // allows them; the result array reports two grants.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(MainActivity.class.getName(), AppScreens.nextStarted().getComponent().getClassName());
        LatLng sent = new PrefManager(app, new Gson()).getUserLatlng();
        // Getting back the same coordinates as the simulated fix shows the position was read and
        // stored after the grant.
        assertEquals(5.35, sent.latitude, 1e-9);
        assertEquals(-4.01, sent.longitude, 1e-9);
    }

    @Test
    public void proceedingWithThePlaceholderShowsItsError() {
        SignInJobsTest.logIn("awa", "secret1");
        SelectOrganisationActivity select = Robolectric.buildActivity(SelectOrganisationActivity.class).setup().get();
        Spinner spinner = organisations(select);
        select.findViewById(R.id.button_proceed).performClick();
        // The spinner's selected view is the placeholder's TextView, which carries both the error
        // and the error text colour.
        TextView shown = (TextView) spinner.getSelectedView();
        assertNotNull(shown.getError());
        assertEquals(select.getColor(R.color.error_text), shown.getCurrentTextColor());
    }
}
