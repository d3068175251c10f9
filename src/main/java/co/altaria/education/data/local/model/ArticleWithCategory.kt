/*
 * Room result pairing an article with its categories. Room matches the article's localId to join
 * rows' articleId, then each categoryId to a category's localId.
 */
package co.altaria.education.data.local.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class ArticleWithCategory(
    @Embedded
    val article: Article,
    @Relation(
        parentColumn = "localId",
        entityColumn = "localId",
        entity = Category::class,
        associateBy = Junction(
            value = ArticleCategoryJoin::class,
            parentColumn = "articleId",
            entityColumn = "categoryId"
        )
    )
    var categories: MutableList<Category> = ArrayList()
)
