/*
 * Survey response; Gson maps the JSON "data" array into Folder models.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.model.Folder
import com.google.gson.annotations.SerializedName

data class GetSurveysResponseDTO(
    @SerializedName("data")
    val folders:List<Folder>
)
