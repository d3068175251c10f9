/*
 * Keeps the device's latest location in public static fields and hands each fix to one registered
 * callback. startForeground stores the context and then calls onStartCommand. That arms a
 * 30-second wake-up alarm, then either asks the current activity for location permission or calls
 * processLocation, which registers the shared locationListener and seeds the fields from the last
 * known fix. The listener stores incoming fixes, and for network fixes it re-registers on GPS or
 * network depending on the satellite count. pauseUpdates and resumeUpdates gate only the callback,
 * and destroy unregisters the listener. Because all state is static, context must be set before
 * processLocation or the listener runs.
 */
package co.altaria.education.ui.impactzones;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jalmevio.surveys.broadcast.RepeatingAlarmReceiver;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.Calendar;

import timber.log.Timber;

public class CustomMapService implements GpsStatus.Listener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Both request codes are matched in onRequestPermissionsResult, and only there, to decide what
     * happens after the permission dialog closes.
     */
    static final int PERMISSION_REQUEST_LOCATION_CHANGE = 1;
    static final int PERMISSION_REQUEST_LOCATION = 2;

    /**
     * Boxed, so it stays null until a last known location or a first fix has been stored.
     */
    public static Float accuracy;

    /**
     * Starts true and only decides whether the callback is called; the shared fields keep updating
     * while paused.
     */
    private static boolean callbackActive = true;
    private static MapServiceLocationCallback callback;
    /**
     * Set only by the listener, so it stays empty after processLocation seeds the other fields
     * from a last known fix.
     */
    public static String cordinate = "";
    /**
     * Set only by startForeground; processLocation, the listener and onRequestPermissionsResult
     * all read it, so it must be assigned before any of them runs.
     */
    public static Context context;

    public static double latitude;
    /**
     * -1 when a fix carries no extras; Bundle.getInt returns 0 when extras exist but lack the key.
     */
    public static int satellites;
    static boolean isGPSEnabled;
    public static double longitude;
    static boolean isNetworkEnabled;
    /**
     * One shared listener instance is registered for every provider, so the single removeUpdates
     * call in destroy drops all of its registrations.
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
            final String provider;
            // Only network fixes pick the next provider, using the satellite count read from this
            // fix. For example, 4 selects gps and 2 selects network.
            if (loc.getProvider().contentEquals("network")) {
                Timber.e("provider is network");
                satellites = loc.getExtras() != null ? loc.getExtras().getInt("satellites") : -1;
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (StaticVariables.currentActivity != null) {
                        // With PERMISSION_REQUEST_LOCATION_CHANGE, the result re-picks the provider
                        // from the stored satellite count.
                        ActivityCompat.requestPermissions(StaticVariables.currentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_LOCATION_CHANGE);
                        // Leaves without forwarding or storing this fix. When no activity is
                        // current, execution falls through and the fix is still stored.
                        return;
                    }
                } else if (satellites >= 3) {
                    Timber.e("greater than 3 satellites, requesting updates from gps");
                    provider = "gps";
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

                } else {
                    Timber.e("less than 3 satellites, requesting updates from network");
                    provider = "network";
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

                }

            }
            // The callback runs before the fields below are updated, so a callback that reads
            // CustomMapService.location still sees the previous fix.
            if (callback != null && callbackActive) {
                callback.onLatestLocation(loc);
            }
            // update the shared location fields

            location = loc;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getAccuracy();
            // Recomputed for every provider, so GPS fixes also refresh the count that the next
            // network fix's provider choice relies on.
            satellites = location.getExtras() != null ? location.getExtras().getInt("satellites") : -1;
            // Joins the raw doubles with a comma. For example, latitude 12.5 and longitude 77.25
            // give "12.5,77.25".
            cordinate = "" + location.getLatitude() + "," + location.getLongitude();


        }

        // Reacts only when the gps provider reports AVAILABLE; other providers and statuses are
        // ignored.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if ("gps".equals(provider)) {
                if (status == LocationProvider.AVAILABLE) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (StaticVariables.currentActivity != null) {
                            ActivityCompat.requestPermissions(StaticVariables.currentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_LOCATION_CHANGE);
                        }

                    } else {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        Log.d("Status", "GPS Enabled");
                    }
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Null until processLocation runs; destroy checks for that, but the listener and the
     * permission result use it directly.
     */
    static LocationManager locationManager;

    /**
     * Null until processLocation finds a last known fix or the listener receives one.
     */
    public static Location location;
    /**
     * Holds a single callback; a new call replaces the previous one, and passing null stops
     * forwarding.
     */
    public static void listenForUpdates(MapServiceLocationCallback mapServiceLocationCallback) {
        callback = mapServiceLocationCallback;
    }

    public static void pauseUpdates() {
        Timber.e("paused location callback");
        callbackActive = false;
    }

    public static void resumeUpdates() {
        Timber.e("resumed location callback");
        callbackActive = true;
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm 30 seconds from now. The fixed request code and
     * FLAG_UPDATE_CURRENT make repeated calls reuse the same PendingIntent, so the alarm is
     * replaced rather than added.
     */
    public static void setReminder(Context context) {
        Intent myIntent = new Intent(context, RepeatingAlarmReceiver.class);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 30);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 192837, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                pendingIntent);
        Log.d("Survey Alarm manager", "Alarm Created");
    }

    /**
     * Assigns context before onStartCommand because processLocation reads the static field, not
     * the argument. The callback is re-enabled afterwards.
     */
    public static void startForeground(Context mContext) {
        context = mContext;
        onStartCommand(mContext);
        Timber.e("started location service");
        resumeUpdates();
    }

    /**
     * Any exception, including from the alarm setup, is printed and swallowed, so no listener
     * registration happens after a failure.
     */
    public static void onStartCommand(Context context) {
        try {
            setReminder(context);

            // Asks only when neither permission is granted. processLocation needs either one, so
            // with just one granted updates are still registered.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (StaticVariables.currentActivity != null) {
                    // PERMISSION_REQUEST_LOCATION routes the result to processLocation.
                    ActivityCompat.requestPermissions(StaticVariables.currentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_LOCATION);
                }
            } else {
                processLocation();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers GPS unconditionally, then registers GPS again if it is enabled, otherwise network
     * if that is enabled. The last known fix of the chosen provider seeds latitude, longitude,
     * accuracy and satellites. When it is null, those fields keep their old values.
     */
    static void processLocation() {
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // Returns quietly when neither permission is held; it does not ask, because onStartCommand
        // has already asked.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0, locationListener);

        // getting GPS status
        isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGPSEnabled) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0, locationListener);

            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
                // Reset first so a fix without extras reports -1 instead of a stale count.
                satellites = -1;
                Bundle b = location.getExtras();
                if (b != null) { // extract the number of satellites
                    satellites = b.getInt("satellites");
                }
            }

        } else if (isNetworkEnabled) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0, locationListener);

            location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
                satellites = -1;
                Bundle b = location.getExtras();
                if (b != null) {
                    satellites = b.getInt("satellites");
                }
            }

        }
    }

    /**
     * Does nothing if processLocation never ran, because locationManager is still null then.
     */
    public static void destroy() {
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);

    }

    /**
     * Only the first grant result is checked. The change-request path also requires both fine and
     * coarse permission before it re-registers, choosing GPS at 3 or more stored satellites and
     * network otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_LOCATION_CHANGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (satellites >= 3) {
                        locationManager
                                .requestLocationUpdates(
                                        LocationManager.GPS_PROVIDER,
                                        0,
                                        0, locationListener);
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                    }
                }

            }

        } else if (requestCode == PERMISSION_REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processLocation();
            }

        }

    }

    @Override
    public void onGpsStatusChanged(int event) {

    }
}
