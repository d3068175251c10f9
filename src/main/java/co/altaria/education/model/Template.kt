package co.altaria.education.model

import com.google.gson.annotations.SerializedName

/**
 * A template entry of a survey as the server lists it.
 */
data class Template(
    @SerializedName("id")
    val id: Int
)
