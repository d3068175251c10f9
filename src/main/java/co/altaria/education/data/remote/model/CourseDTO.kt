/*
 * Maps one course record: its organisation, title, gist, image, optional parent category, optional
 * quiz list and timestamps.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Some JSON keys differ from the property names: organisation_id maps to organizationId,
 * category_image to featureImage, and parent_category_id to categoryId.
 */
data class CourseDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("organisation_id") val organizationId: Int,
        @SerializedName("title") val title: String,
        @SerializedName("gist") val gist: String? = "",
        @SerializedName("category_image") val featureImage: String,
        @SerializedName("parent_category_id") val categoryId: Int?,
        @SerializedName("quiz") val quiz: List<Quiz>?,
        @SerializedName("created_at") val createdAt: LocalDateTime,
        @SerializedName("updated_at") val updatedAt: LocalDateTime
)
