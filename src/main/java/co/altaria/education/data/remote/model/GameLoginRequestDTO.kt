/*
 * Game login request body; Gson writes phoneNumber under the JSON key "number".
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GameLoginRequestDTO(
    @SerializedName("number")
    val phoneNumber:String,
    @SerializedName("password")
    val password:String)
