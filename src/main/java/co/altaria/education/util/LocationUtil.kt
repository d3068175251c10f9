/*
 * Wraps the fused location provider and the location settings client for one context. One call
 * fetches a single high-accuracy fix and passes its coordinates to a callback, another checks
 * whether device settings satisfy a high-accuracy request, and a helper checks granted
 * permissions. Results arrive asynchronously through task listeners, so the methods themselves
 * return nothing useful. On a resolvable settings failure the system resolution dialog is
 * launched, and its outcome goes to the activity under REQUEST_CHECK_SETTINGS rather than to the
 * callback.
 */
package co.altaria.education.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.CancellationTokenSource
import timber.log.Timber

class LocationUtil (private val context: Context) {
    /**
     * Assigned on each initiateLocationUpdate call and read only there; null until the first call.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    fun initiateLocationUpdate(locationCoordinate: (Coordinate) -> Unit,) {
        // A fresh token is made per call and never cancelled here, so the request runs until the
        // provider completes it.
        val cancellationTokenSource = CancellationTokenSource()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        fusedLocationClient!!.getCurrentLocation(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource.token
        )
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // The callback runs only for a non-null fix; a null result or a failed task
                    // leaves it uncalled.
                    locationCoordinate(
                        Coordinate(
                            latitude = location.latitude,
                            longitude = location.longitude,
                        ),
                    )
                }
            }
    }

    /**
     * True only when every listed permission is granted; with no arguments, all on an empty array
     * gives true.
     */
    fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    fun createLocationRequest(
        onLocationSettingsGranted: (Boolean) -> Unit,
    ) {
        try {
            val request = LocationRequest.create()
            // Intervals are in milliseconds: an update every 10 seconds, never faster than every
            // 5.
            request.interval = 10000
            request.fastestInterval = 5000
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(request)

            val client = LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener {
                onLocationSettingsGranted(true)
            }

            // Only resolvable failures get any handling; other failures leave
            // onLocationSettingsGranted uncalled, and it is never passed false here.
            task.addOnFailureListener {
                if (it is ResolvableApiException) {
                    //Handle result in onActivityResult()
                    try {

                        // Requires context to be an Activity, since the resolution dialog is
                        // started from it with request code REQUEST_CHECK_SETTINGS.
                        it.startResolutionForResult(
                            context as Activity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {

                    }
                }
            }

        } catch (e: Exception) {
            // Catches only errors thrown while building and submitting the check, not those raised
            // later inside the listeners.
            Timber.e(e)
        }
    }
}
