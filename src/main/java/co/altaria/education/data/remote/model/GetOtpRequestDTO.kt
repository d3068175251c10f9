/*
 * OTP request body; every field is nullable, and debug defaults to 0 when a caller omits it.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetOtpRequestDTO(
    @SerializedName("username")
    val username: String?,
    @SerializedName("hash")
    val hash: String?,
    @SerializedName("debug")
    val debug: Int?=0,
    @SerializedName("iso_country_code")
    val ISOCountryCode: String?
)
