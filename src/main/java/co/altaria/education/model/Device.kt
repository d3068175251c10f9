/*
 * Groups a device's identity with its app's push token, version and SDK details.
 */
package co.altaria.education.model

data class Device(
    val id: String,
    val name: String,
    val appFcmToken: String,
    val appVersionCode: String,
    val appVersionName: String,
    val appSdkVersion: String
)
