/*
 * Infestation list response; unannotated, so Gson matches the key "infestations" by field name.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.model.Infestation

data class InfestationsResponseDto (
    val infestations: List<Infestation>
)
