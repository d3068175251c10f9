package co.altaria.education.data.local.model

/**
 * Holds a category together with its child count, kept outside Category itself.
 */
data class CategoryWithChildCount(
    val category: Category,

    val childCount: Int
)
