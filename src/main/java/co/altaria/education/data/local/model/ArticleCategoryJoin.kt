/*
 * Links articles to categories, one row per pair. The composite key rejects duplicate pairs, and
 * the index speeds lookups by category.
 */
package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.Index

@Entity(primaryKeys = ["articleId", "categoryId"],
    tableName = "articlecategoryjoin",
    indices = [Index(value = ["categoryId"])])
data class ArticleCategoryJoin(
    val articleId: Int,
    var categoryId: Int
)
