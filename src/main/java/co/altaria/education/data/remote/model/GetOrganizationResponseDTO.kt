/*
 * Organisation list response; Gson maps the JSON "data" array directly into local Organisation
 * models.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.Organisation
import com.google.gson.annotations.SerializedName

data class GetOrganizationResponseDTO (
    @SerializedName("data")
    val organisations:List<Organisation>
)
