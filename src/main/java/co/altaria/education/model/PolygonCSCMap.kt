package co.altaria.education.model

/**
 * The tag of a zone polygon on the climate map: the zone's title, its message and its fill colour
 * (hex digits without '#').
 */
data class PolygonCSCMap(
    val title: String?,
    val message: String?,
    val color: String?
)
