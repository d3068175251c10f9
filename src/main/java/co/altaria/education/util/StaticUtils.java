/*
 * Holds app-wide constants, mutable static state for workshop loading, and the settings for
 * location update requests.
 */
package co.altaria.education.util;

import co.altaria.education.ui.main.workshop.WorkshopViewModel;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

public class StaticUtils {
    public static final String URL_GAME_TRIGGER_SCORE_RETRIEVAL = "http://hottseat.letiarts.com/game/index.html?returnUrl=https://google.com&brand=YOUR_BRAND_ID&token=YOUR_GAME_TOKEN";

    // app main broadcast identifier
    public static final String APP_MAIN_BROADCAST = "";
    public static final String APP_ALIVE_BROADCAST = "";

    /**
     * These are shared mutable static fields that any code can change, and nothing here
     * synchronizes access to them.
     */
    public static List<WorkshopViewModel> workshopViewModels = new ArrayList<>();
    public static boolean isLoadWorkshopThreadAlive = false;

    /* *** LOCATION SERVICE RELATED CONFIGURATIONS*/
    private static final long LOCATION_INTERVAL = 10000;
    private static final long LOCATION_FASTEST_INTERVAL = 5000;
    private static final long LOCATION_DISPLACEMENT = 0;

    public static final int REQUEST_CODE_CHECK_LOCATION_SETTINGS = 201;

    /**
     * Builds a new high-accuracy request on each call. It asks for updates about every 10 s,
     * accepts them as often as every 5 s, and uses a 0 m displacement so updates arrive even when
     * the device does not move.
     */
    public static LocationRequest getLocationRequestConfiguration() {
        LocationRequest request = new LocationRequest() // configure the location request
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(LOCATION_INTERVAL)
                .setFastestInterval(LOCATION_FASTEST_INTERVAL)
                .setSmallestDisplacement(LOCATION_DISPLACEMENT);

    return request;
    }
}
