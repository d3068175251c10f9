/*
 * Wraps a list of Article results read from the articles JSON key.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.Article

data class SearchArticleResponseDTO(
    val articles: List<Article>,
)
