/*
 * Game login response; Gson reads the JSON "token" into gameToken.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GameLoginResponseDTO(
    @SerializedName("token")
    val gameToken:String
)
