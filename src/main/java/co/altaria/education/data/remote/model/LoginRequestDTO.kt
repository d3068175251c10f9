/*
 * Carries login credentials plus device id, FCM token and ISO country code, serialised by Gson
 * with fcmToken written under the fcm_code key.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class LoginRequestDTO(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("fcm_code")
    val fcmToken: String,
    @SerializedName("iso_country_code")
    val ISOCountryCode: String,
)
