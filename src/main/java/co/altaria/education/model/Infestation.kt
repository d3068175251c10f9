/*
 * Holds one infestation record whose fields Gson maps from snake_case keys, keeping both a local
 * id and a server id alongside its crop link, risk level and coordinates.
 */
package co.altaria.education.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * The title key fills name, and a Kotlin caller that omits updatedAt gets the current time.
 */
data class Infestation(
    @SerializedName("local_id") val localId: Long,
    @SerializedName("id") val remoteId: Long,
    @SerializedName("crop_id") val cropId: Long,
    @SerializedName("title") val name: String,
    @SerializedName("location") val location: String,
    @SerializedName("created_at") val createdAt: LocalDateTime,
    @SerializedName("updated_at") val updatedAt: LocalDateTime? = LocalDateTime.now(),
    @SerializedName("risk_level") val riskLevel: Int,
    @SerializedName("coordinates") val coordinates: String
)
