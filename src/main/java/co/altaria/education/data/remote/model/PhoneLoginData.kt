/*
 * Pairs a user's login data with its AccessTokens, which Gson reads from the user and tokens keys.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.AccessTokens
import com.google.gson.annotations.SerializedName

data class PhoneLoginData(
    @SerializedName("user")
    val user: LoginResponseDTO.Data,
    @SerializedName("tokens")
    val tokens: AccessTokens
)
