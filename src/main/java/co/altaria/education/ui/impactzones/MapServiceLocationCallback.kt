/*
 * Callback type that receives a single newest Location value.
 */
package co.altaria.education.ui.impactzones

import android.location.Location

interface MapServiceLocationCallback {
    fun onLatestLocation(latest: Location)
}
