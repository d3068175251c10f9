/*
 * Models the login reply that Gson reads from JSON: the outer object holds a single `data` object,
 * and each field of that object is mapped from its snake_case key by `@SerializedName`. The reply
 * carries the user's profile, an `AccessTokens` value, optional game info, optional timestamps and
 * article level and zone ids.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.AccessTokens
import co.altaria.education.data.local.model.GameInfo
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class LoginResponseDTO(
    val data: Data
) {
    /**
     * `tokens`, `gameInfo`, `adaptationLevel` and `climateImpactZone` are `var`, so callers can
     * change them after the reply is parsed.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("phone_number")
        val phoneNumber: String,
        @SerializedName("phone_number_verified_at")
        val phoneNumberVerifiedAt: LocalDateTime? = null,
        @SerializedName("user_type_id")
        val userTypeId: Int,
        @SerializedName("auth_token")
        var tokens: AccessTokens,
        @SerializedName("logo")
        val imageUrl: String,
        @SerializedName("game_info")
        var gameInfo: GameInfo? = null,
        @SerializedName("expires_on")
        val expiresOn: LocalDateTime? = null,
        @SerializedName("article_adaptation_level_id")
        var adaptationLevel: Int,
        @SerializedName("article_climate_zone_id")
        var climateImpactZone: Int
    )
}
