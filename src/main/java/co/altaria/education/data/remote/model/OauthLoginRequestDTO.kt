/*
 * Holds the OAuth login request body that Gson writes as JSON using the snake_case keys below,
 * including the device id and `fcm_code`.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class OauthLoginRequestDTO(
    @SerializedName("oauth_provider")
    val oauthProvider: String,
    @SerializedName("sso_id")
    val oauthId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("fcm_code")
    val fcmCode: String
)
