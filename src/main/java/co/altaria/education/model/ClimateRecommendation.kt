/*
 * Carries recommendation text for an article, optionally linked to a climate zone and adaptation
 * level by id. Gson maps the snake_case keys, and Serializable lets the whole object be passed
 * along.
 */
package co.altaria.education.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClimateRecommendation(

    val id: Int,
    @SerializedName("article_id")
    val articleId: Int = 0,
    @SerializedName("article_climate_zone_id")
    val articleClimateZoneId: Int?,
    @SerializedName("article_adaptation_level_id")
    val articleAdaptationLevelId: Int?,

    var recommendation: String?

) : Serializable
