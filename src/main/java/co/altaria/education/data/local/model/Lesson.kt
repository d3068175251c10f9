/*
 * Room entity for the lesson table, keyed by the id it is given rather than a generated one. Only
 * the image URL, gist, content, quiz and creation time may be null.
 */
package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

@Entity(tableName = "lesson")
data class Lesson(
    @PrimaryKey
    var id: Int,
    var title: String,
    var featuredImageUrl: String? = null,
    var gist: String? = null,
    var sequenceNumber: Int,
    var organizationId: Int,
    var duration: Int,
    var content: String?,
    var quiz: String?,
    var createdAt: LocalDateTime?,
    var updatedAt: LocalDateTime
)
