/*
 * Maps one bookmark record, linking an article id to a user id, with its creation and update times
 * as LocalDateTime values.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class BookmarkDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("article_id")
    val articleId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("created_at")
    val createdAt: LocalDateTime,
    @SerializedName("updated_at")
    val updatedAt: LocalDateTime
)
