package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.Fts4

/**
 * The full-text index of the articles' titles that ArticleDao.search matches in. Its content is
 * the article table, which Room's triggers keep it in step with; its rowid is an article's localId.
 */
@Fts4(contentEntity = Article::class)
@Entity(tableName = "article_fts")
data class ArticleFts(
    var title: String
)
