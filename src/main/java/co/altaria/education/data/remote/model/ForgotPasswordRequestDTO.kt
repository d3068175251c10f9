/*
 * Request body whose only field Gson writes as the JSON key username.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestDTO(
    @SerializedName("username")
    val username: String
)
