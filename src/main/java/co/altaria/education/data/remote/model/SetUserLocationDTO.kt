/*
 * Gson serialises this body reporting a user's position in an organisation, together with a place
 * name, an action label, an IP address and the fix's accuracy and satellite count.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Properties can be renamed freely because Gson uses the SerializedName values as the JSON keys,
 * num_sattelites included.
 */
data class SetUserLocationDTO(@SerializedName("user_id") val userId: Int,
                              @SerializedName("organisation_id") val organisationId: Int,
                              @SerializedName("longitude") val longitude: Double,
                              @SerializedName("latitude") val latitude: Double,
                              @SerializedName("location_name") val locationName: String,
                              @SerializedName("action_performed") val actionPerformed: String,
                              @SerializedName("ip_address") val ipAddress: String,
                              @SerializedName("location_accuracy") val locationAccuracy: Double,
                              @SerializedName("num_sattelites") val numSattelites: Int)
