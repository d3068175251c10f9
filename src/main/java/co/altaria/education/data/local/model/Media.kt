package co.altaria.education.data.local.model

data class Media(
    val id: Int,
    val articleId: Int,
    val title: String?,
    val type: MediaType,
    val url: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore downloadId.
     */
    var downloadId: Long? = null

    enum class MediaType {
        IMAGE,
        AUDIO,
        VIDEO
    }
}
