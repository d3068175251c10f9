/*
 * Gson fills the message and status strings from the attach reply, and both start empty.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class AttachFarmerResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("status")
    var status: String = ""
)
