/*
 * Request body that Gson writes with its one token under token.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class QRCodeLoginRequestDTO(
    @SerializedName("token")
    val token: String
)
