/*
 * Stores news articles in the Room table named news and is Serializable so an item can be passed
 * whole.
 */
package co.altaria.education.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Room generates localId when it is zero on insert, and title is the only mutable field.
 */
@Entity(tableName = "news")
data class NewsItem(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id") val localId: Long,
    var title: String,
    val featuredImageUrl: String,
    val gist: String,
    val content: String,
    val author: String,
    val dateTime: String,
    val link: String?
): Serializable
