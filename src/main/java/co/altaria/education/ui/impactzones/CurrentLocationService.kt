/*
 * Wraps the fused location provider. It starts high-accuracy updates to a caller's callback and
 * checks whether the device's location settings satisfy that request. If they do not but can be
 * resolved, it asks the Activity to show the settings prompt. The callback given to startListening
 * is kept so that stopListening removes the same one; calling stop before start does nothing.
 */
package co.altaria.education.ui.impactzones

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

/**
 * Request code for the settings resolution prompt; the hosting Activity's result handling receives
 * it.
 */
const val REQUEST_CHECK_SETTINGS = 1001

class CurrentLocationService(private val context: Context) {

    private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private var callback: LocationCallback? = null

    /**
     * Updates begin before the settings check finishes and arrive on the main looper at about 1000
     * ms intervals.
     */
    fun startListening(callback: LocationCallback) {
        this.callback = callback
        val locationRequest = LocationRequest.create()?.apply {
            interval = 1000
            priority = PRIORITY_HIGH_ACCURACY
        }
        fusedLocationClient.requestLocationUpdates(locationRequest!!, callback, context.mainLooper)

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        // The check runs asynchronously, and only its failure listener acts; the success listener
        // is empty.
        val requestUpgradeLocationSettingsTask = client.checkLocationSettings(builder.build())

        requestUpgradeLocationSettingsTask.addOnSuccessListener { locationSettingsResponse: LocationSettingsResponse? -> }

        requestUpgradeLocationSettingsTask.addOnFailureListener { e: Exception ->

            if (e is ResolvableApiException) {
                try {
                    // The constructor's context must be an Activity here for the resolution prompt
                    // to launch.
                    e.startResolutionForResult((context as Activity), REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {

                }
            }
        }
    }

    fun stopListening() {
        // Copies the field into a local so the null check holds for the call; the field itself is
        // not cleared.
        val callback = callback
        if (callback != null) {
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }

    /**
     * The returned Task may complete with a null Location when no location is cached.
     */
    fun getLastKnownLocation(): Task<Location> {

        return fusedLocationClient.lastLocation
    }
}
