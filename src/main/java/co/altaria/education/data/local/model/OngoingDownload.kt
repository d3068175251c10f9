package co.altaria.education.data.local.model

/**
 * downloadId is a Long like Media.downloadId, but never null here.
 */
data class OngoingDownload(
    val id: Int,
    val downloadId: Long,
    val url: String
)
