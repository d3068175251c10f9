package co.altaria.education.model

/**
 * An <audio> found in an article's HTML: its title and absolute source URL.
 */
data class AudioElement(
    val title: String,
    val src: String
)
