package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The reply to an OTP verification: the user and its tokens sit side by side under "data".
 */
data class PhoneLoginResponseDTO(
    @SerializedName("data")
    val data: PhoneLoginData
)
