package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The account (its phone number or user name) and the reset code sent to it.
 */
data class VerifyCodeRequestDTO(
    @SerializedName("username")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String
)
