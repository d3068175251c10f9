/*
 * Gson serialises this body describing the device: its id, model name, FCM token, app version and
 * Android version.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * All five values are strings, so numeric versions must be converted before building it.
 */
data class UpdateDeviceInfoRequestDTO(@SerializedName("device_uid") val deviceUuid: String,
                                      @SerializedName("model_name") val name: String,
                                      @SerializedName("fcm_code") val fcmToken: String,
                                      @SerializedName("app_version") val versionCode: String,
                                      @SerializedName("android_version") val sdkVersion: String)
