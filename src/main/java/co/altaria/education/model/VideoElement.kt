package co.altaria.education.model

/**
 * A <video> found in an article's HTML: its title and absolute source URL.
 */
data class VideoElement(
    val title: String,
    val src: String
)
