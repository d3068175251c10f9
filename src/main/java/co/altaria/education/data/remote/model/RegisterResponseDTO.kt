/*
 * Holds the registration reply that Gson builds from JSON: the user's fields sit in a nested Data
 * object under the top-level data key, and each Data property is bound to its snake_case JSON key
 * by SerializedName.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.AccessTokens
import co.altaria.education.data.local.model.GameInfo
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class RegisterResponseDTO(
    val data: Data
) {
    /**
     * Some properties are named unlike their keys, such as tokens from auth_token and imageUrl
     * from logo; gameInfo, adaptationLevel and climateImpactZone are var, so they can change after
     * parsing.
     */
    data class Data(@SerializedName("id") val id: Int,
                    @SerializedName("name") val name: String,
                    @SerializedName("email") val email: String,
                    @SerializedName("phone_number") val phoneNumber: String? = null,
                    @SerializedName("user_type_id") val userTypeId: Int,
                    @SerializedName("auth_token") val tokens: AccessTokens,
                    @SerializedName("logo") val imageUrl: String,
                    @SerializedName("game_info") var gameInfo: GameInfo? = null,
                    @SerializedName("expires_on") val expiresOn: LocalDateTime? = null,
                    @SerializedName("article_adaptation_level_id") var adaptationLevel: Int,
                    @SerializedName("article_climate_zone_id") var climateImpactZone: Int
    )
}
