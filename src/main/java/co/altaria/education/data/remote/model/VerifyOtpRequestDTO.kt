/*
 * Request body that Gson writes with the keys user and otp.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequestDTO(
    @SerializedName("user")
    val user: String,
    @SerializedName("otp")
    val otp: String
)
