package co.altaria.education.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * title is var, so changing it changes equals and hashCode, including inside hashed collections.
 */
data class NewsItem(
    @SerializedName("id") val localId: Long,
    var title: String,
    val featuredImageUrl: String,
    val gist: String,
    val content: String,
    val author: String,
    val dateTime: String,
    val link: String?
): Serializable
