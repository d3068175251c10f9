/*
 * Wraps the list of surveys that Gson reads from the JSON field "surveys".
 */
package co.altaria.education.model

import co.altaria.education.data.local.model.Survey
import com.google.gson.annotations.SerializedName

data class Folder(
    @SerializedName("surveys")
    val surveys: List<Survey>
)
