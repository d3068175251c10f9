/*
 * Maps a server device record, reading the device_uid key into uuid.
 */
package co.altaria.education.model

import com.google.gson.annotations.SerializedName

data class ServerDevice(
    @SerializedName("id") val id: Int,
    @SerializedName("device_uid") val uuid: String
)
