/*
 * Gson serialises this body pairing a phone number with its verification code, sent as
 * verify_token.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class VerifyAccountRequestDTO(@SerializedName("phone_number") val phoneNumber: String,
                                   @SerializedName("verify_token") val code: String)
