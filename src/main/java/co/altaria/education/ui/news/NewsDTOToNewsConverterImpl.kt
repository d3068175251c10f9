/*
 * Maps remote news DTOs to NewsItem models and fills missing text fields with empty strings. The
 * creation timestamp is re-rendered from an English date string into the same pattern in French.
 * newsItemsDTOToNewsItems sends each element through newsItemDTOToNewsItem. When the timestamp is
 * absent or fails to parse, that method falls back to the current time.
 */
package co.altaria.education.ui.news

import co.altaria.education.data.remote.model.NewsDTO
import co.altaria.education.model.NewsItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsDTOToNewsConverterImpl : NewsDTOToNewsConverter {
    override fun newsItemDTOToNewsItem(
        model: NewsDTO?,
        featureImageUrl: String,
        organizationId: Int
    ): NewsItem {

        // Even a null model yields an item: its text fields are empty and its date is the current
        // time.
        return NewsItem(
            0,
            model?.title ?: "",
            featureImageUrl,
            model?.title ?: "",
            model?.description ?: "",
            model?.author ?: "",
            dateTime = getCurrentDateTimeInFrench(model?.createdAt) ?:getCurrentDateTime(),
            model?.link ?: "",
            )
    }

    override fun newsItemsDTOToNewsItems(
        models: List<NewsDTO>?,
        featureImageUrl: String,
        organizationId: Int
    ): List<NewsItem>? {
        // A null list gives null, while an empty list gives an empty list.
        return models?.map { newsItemDTOToNewsItem(it, featureImageUrl, organizationId) }
    }

    private fun getCurrentDateTime(): String {
        val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.FRENCH)
        return sdf.format(Date())
    }

    private fun getCurrentDateTimeInFrench(
        isoDateString: String?
    ): String? {
        // Parse the input format (English)
        val inputDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)

        // Format the output to French
        val outputDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.FRENCH)

        // Gives null for null input or any parse failure, so the caller uses the current time
        // instead.
        return isoDateString?.let {
            try {
                val date = inputDateFormat.parse(it)
                date?.let { outputDateFormat.format(it) }
            } catch (e: Exception) {
                null
            }
        }
    }
}
