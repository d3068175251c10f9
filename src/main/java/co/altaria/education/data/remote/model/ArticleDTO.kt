/*
 * Describes one article in the shape the server's JSON uses, with @SerializedName mapping
 * snake_case keys such as organisation_id and user_liked onto Kotlin property names; nested
 * categories and climate recommendations reuse local and domain model types.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.Category
import co.altaria.education.model.ClimateRecommendation

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

/**
 * rating reads the key value and may be null; hideOnHome stays an Int rather than a Boolean,
 * defaulting to 0.
 */
data class ArticleDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("organisation_id")
    val organizationId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("gist")
    val gist: String,
    @SerializedName("feature_image")
    val featureImage: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("user_liked")
    val isLiked: Boolean = false,
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("read_count")
    val readCount: Int,
    @SerializedName("value")
    val rating: Int? = null,
    @SerializedName("climate_recommendations")
    val climateRecommendations: List<ClimateRecommendation> = arrayListOf(),
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("created_at")
    val createdAt: LocalDateTime,
    @SerializedName("updated_at")
    val updatedAt: LocalDateTime,
    @SerializedName("hide_on_home")
    val hideOnHome: Int = 0,
)
