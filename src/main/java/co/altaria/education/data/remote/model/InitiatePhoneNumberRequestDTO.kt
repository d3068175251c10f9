/*
 * Request body that Gson writes with the phone number under phone_number.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class InitiatePhoneNumberRequestDTO(
    @SerializedName("phone_number")
    val phoneNumber: String
)
