/*
 * Holds one lesson as received from the remote API, with each property bound by Gson to its JSON
 * key through SerializedName, for example organisation_id to organizationId; quiz is the only
 * nullable property.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class LessonDTO(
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
    @SerializedName("sequence")
    val sequence: Int = 0,
    @SerializedName("quiz")
    val quiz: String?,
    @SerializedName("created_at")
    val createdAt: LocalDateTime,
    @SerializedName("updated_at")
    val updatedAt: LocalDateTime
)
