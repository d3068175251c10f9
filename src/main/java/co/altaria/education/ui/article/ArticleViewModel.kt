/*
 * Holds display data for one article, mostly as ready strings, with counts, like and bookmark
 * flags, and a share URL.
 */
package co.altaria.education.ui.article

import co.altaria.education.model.ClimateRecommendation

/**
 * The image URL and recommendation list may be null, while read count is a String and like count
 * an Int.
 */
data class ArticleViewModel(
    val id: Int,
    val title: String,
    val featuredImageUrl: String?,
    val gist: String,
    val content: String,
    val categories: String,
    val createdAt: String,
    val readingTimeInMinutes: Int,
    val readCount: String,
    val likeCount: Int,
    val isBookmarked: Boolean,
    val isLiked: Boolean,
    val shareUrl: String,
    val climateRecommendations: List<ClimateRecommendation>?
)
