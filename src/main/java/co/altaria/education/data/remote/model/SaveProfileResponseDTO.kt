/*
 * Holds a user record nested under a top-level data object, and Gson maps each snake_case JSON key
 * onto a Data property through SerializedName. Gson has no built-in LocalDateTime support, so
 * phoneNumberVerifiedAt parses only if the Gson instance has an adapter for it.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.GameInfo
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class SaveProfileResponseDTO(
    val data: Data
) {

    /**
     * Gson builds objects by reflection, so non-null properties can still end up null when a key
     * is missing. Only gameInfo is declared nullable.
     */
    data class Data(
        val id: Int,
        @SerializedName("user_type_id")
        val userTypeId: Int,
        @SerializedName("username") val username: String,
        @SerializedName("name") val name: String,
        @SerializedName("email") val email: String,
        @SerializedName("phone_number") val phoneNumber: String,
        @SerializedName("phone_number_verified_at") val phoneNumberVerifiedAt: LocalDateTime,
        @SerializedName("logo") val imageUrl: String,
        @SerializedName("game_info") val gameInfo: GameInfo? = null,
        @SerializedName("article_adaptation_level_id") var adaptationLevel: Int,
        @SerializedName("article_climate_zone_id") var climateImpactZone: Int,
    )

}
