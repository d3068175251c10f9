/*
 * Holds one category row: id, title, article count, child nodes.
 */
package co.altaria.education.ui.category

import co.altaria.education.model.CategoryNode

data class CategoryViewModel(
    val id: Int,
    val title: String,
    val articleCount: Int = 0,
    val subCategories: List<CategoryNode> = mutableListOf()
)
