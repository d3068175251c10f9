/*
 * Room entity pairing a download id with its URL, under a generated row id.
 */
package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ongoing_download")
data class OngoingDownload(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val downloadId: Long,
    val url: String
)
