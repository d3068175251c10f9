/*
 * Declares the mapping of remote NewsDTO objects, singly or as a list, into NewsItem models that
 * share one feature image URL and organization id.
 */
package co.altaria.education.ui.news

import co.altaria.education.data.remote.model.NewsDTO
import co.altaria.education.model.NewsItem

interface NewsDTOToNewsConverter {
    fun newsItemDTOToNewsItem(model: NewsDTO?, featureImageUrl: String, organizationId : Int): NewsItem?

    fun newsItemsDTOToNewsItems(
        models: List<NewsDTO>?,
        featureImageUrl: String,
        organizationId : Int
    ): List<NewsItem>?
}
