/*
 * Holds one article row for a list as an immutable data class; readCount is a string defaulting to
 * "0", and content and categoryId default to null.
 */
package co.altaria.education.ui.main.explore

data class ArticleListItemViewModel (
        val id: Int,
        val title: String,
        val featuredImageUrl: String?,
        val gist: String,
        val categories: String,
        val isBookmarked: Boolean,
        val createdAt: String,
        val shareUrl: String,
        val readCount: String = "0",
        val content:String? = null,
        val categoryId:Int?=null,
)
