package co.altaria.education.model

/**
 * One slide; imageId picks the drawable that the slider shows.
 */
data class ImageSliderItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageId: Int
)
