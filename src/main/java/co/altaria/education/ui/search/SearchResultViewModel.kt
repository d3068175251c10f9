/*
 * Immutable data for one search hit; only the featured image URL may be absent.
 */
package co.altaria.education.ui.search

data class SearchResultViewModel(
	val articleId : Long,
	val featuredImageUrl : String? = null,
	val title : String,
	val category : String,
	val createdAt : String
)
