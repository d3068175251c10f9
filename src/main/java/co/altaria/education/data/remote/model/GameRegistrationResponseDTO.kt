/*
 * Registration response; Gson maps its JSON "user" object into the local User.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.User
import com.google.gson.annotations.SerializedName

data class GameRegistrationResponseDTO(
    @SerializedName("user")
    val data:User
)
