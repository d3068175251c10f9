/*
 * Holds a category's columns together with a childCount column from a query.
 */
package co.altaria.education.data.local.model

import androidx.room.Embedded

data class CategoryWithChildCount(
    @Embedded
    val category: Category,

    val childCount: Int
)
