package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.impactzones.ClimateMapActivity;

/**
 * The climate map, on the map stand-in, from a saved point in zone 1 of res/raw/geo.json (zones 1
 * and 2 lie side by side, 1.5 degrees wide, with the sea south of them). The user moves the map
 * under the centre pin (edit mode) and confirms the point under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateMapJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefManager prefs = new PrefManager(app, new Gson());

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(app);
    }

    @Test
    public void movesThePinIntoAnotherZoneAndSavesItToTheProfile() {
        ClimateMapActivity screen = openAtAPointOfZone1();
        drag(screen, -degrees(1.5), 0);
        screen.findViewById(R.id.confirm_custom_location).performClick();
        assertEquals(2, prefs.getClimateImpactZone());
        assertEquals(-5.75, prefs.getClimateMapCustomLocation().longitude, 0.1);

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        String saved = screen.getString(R.string.impact_zone_updated_successfully);
        AppScreens.settle(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A point outside every zone is not kept; the zone stays, so leaving asks nothing. */
    @Test
    public void aPointOutsideTheZonesIsNotKept() {
        ClimateMapActivity screen = openAtAPointOfZone1();
        drag(screen, 0, -degrees(1.5));
        screen.findViewById(R.id.confirm_custom_location).performClick();
        assertEquals(screen.getString(R.string.unknown_zone_title), ((TextView) screen.findViewById(R.id.text_view_zone_name)).getText().toString());
        assertNull(prefs.getClimateMapCustomLocation());
        assertEquals(1, prefs.getClimateImpactZone());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** A tap on the neighbouring zone 2 tells that zone's name and text. */
    @Test
    public void aTapOnAnotherZoneTellsItsText() {
        ClimateMapActivity screen = openAtAPointOfZone1();
        shadowOf(screen).clickMenuItem(R.id.action_custom_location); // out of edit mode
        View map = screen.getSupportFragmentManager().findFragmentById(R.id.map).requireView();
        float x = map.getWidth() / 2f + degrees(1.5f), y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(screen.getString(R.string.systemic_adaptation_zone), ((TextView) screen.findViewById(R.id.text_view_zone_name)).getText().toString());
        assertEquals(screen.getString(R.string.transformation_zone_txt), ((TextView) screen.findViewById(R.id.text_view_zone_description)).getText().toString());
    }

    /** Opened at the device's point in zone 1, a change discarded on leaving keeps no custom point. */
    @Test
    public void discardingAChangeFromTheDevicePointKeepsNoCustomPoint() {
        SignInJobsTest.logIn("awa", "secret1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        prefs.setIsNewToMaps(false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(5.75);
        fix.setLongitude(-7.25);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        ClimateMapActivity screen = Robolectric.buildActivity(ClimateMapActivity.class).setup().get();
        AppScreens.settle(() -> prefs.getClimateImpactZone() == 1);
        shadowOf(screen).clickMenuItem(R.id.action_custom_location);
        drag(screen, -degrees(1.5), 0);
        screen.findViewById(R.id.confirm_custom_location).performClick();
        assertEquals(2, prefs.getClimateImpactZone());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, prefs.getClimateImpactZone());
        assertNull(prefs.getClimateMapCustomLocation());
    }

    /** Signed in, location allowed, tour seen: the map opens on its saved point, then edit mode. */
    private ClimateMapActivity openAtAPointOfZone1() {
        SignInJobsTest.logIn("awa", "secret1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        prefs.setIsNewToMaps(false);
        prefs.setClimateMapCustomLocation(new LatLng(5.75, -7.25));
        ClimateMapActivity screen = Robolectric.buildActivity(ClimateMapActivity.class).setup().get();
        AppScreens.settle(() -> prefs.getClimateImpactZone() == 1);
        shadowOf(screen).clickMenuItem(R.id.action_custom_location);
        return screen;
    }

    /** Pixels for so many degrees at the pin's zoom 7 (a world 256 dp * 2^7 wide), near the equator. */
    private float degrees(double degrees) {
        return (float) (degrees * 256 * 128 / 360 * app.getResources().getDisplayMetrics().density);
    }

    /** A finger drags the map by dx, dy: the map's centre moves the other way. */
    private static void drag(ClimateMapActivity screen, float dx, float dy) {
        View map = screen.getSupportFragmentManager().findFragmentById(R.id.map).requireView();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
