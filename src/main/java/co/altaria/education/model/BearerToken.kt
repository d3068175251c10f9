/*
 * Holds the bearer token that Gson reads from the JSON field "token".
 */
package co.altaria.education.model

import com.google.gson.annotations.SerializedName

data class BearerToken(

    @SerializedName("token")
    val bearerToken: String

)
