/*
 * Wraps a response that splits articles into new and updated ArticleDTO lists plus a list of
 * deleted article ids.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class ArticleResponseDTO(
    val data: Data
) {
    data class Data(
        @SerializedName("new")
        val newArticles: List<ArticleDTO>,
        @SerializedName("updated")
        val updatedArticles: List<ArticleDTO>,
        @SerializedName("deleted")
        val deletedArticleIds: List<Int>
    )
}
