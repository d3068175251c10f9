/*
 * Request body that sends device details and a messaging token under snake_case keys, and also
 * carries an Organisation.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.Organisation
import com.google.gson.annotations.SerializedName

data class SelectOrganisationRequestDTO(
    @SerializedName("device_uid") val deviceId: String,
    @SerializedName("model_name") val deviceName: String, // Device Model
    @SerializedName("fcm_code") val fcmCode: String, // Firebase Cloud Messaging token
    @SerializedName("app_version") val versionCode: String,
    @SerializedName("android_version") val sdkLevel: String, // Android SDK Level
    @Transient
    val organisation: Organisation
)
