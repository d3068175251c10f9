/*
 * Summarises a reported crop or pest with local and server ids; only localId lacks a key
 * annotation, so Gson uses its field name.
 */
package co.altaria.education.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class InfestationReport(
    val localId: Long,
    @SerializedName("id") val remoteId: Long,
    @SerializedName("crop_or_pest_name") val cropOrPestName: String,
    @SerializedName("created_at") val createdAt: LocalDateTime
)
