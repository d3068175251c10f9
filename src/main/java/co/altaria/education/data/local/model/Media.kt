/*
 * Room entity for the media table, linking each row to an article through the articleLocalId
 * column.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "media")
data class Media(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "articleLocalId")
    val articleId: Int,
    val title: String?,
    val type: MediaType,
    val url: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var downloadId: Long? = null

    enum class MediaType {
        IMAGE,
        AUDIO,
        VIDEO
    }
}
