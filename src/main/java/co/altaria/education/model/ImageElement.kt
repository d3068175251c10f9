package co.altaria.education.model

/**
 * An <img> found in an article's HTML: its title, absolute source URL and alt text.
 */
data class ImageElement(
    val title: String,
    val src: String,
    val alt: String
)
