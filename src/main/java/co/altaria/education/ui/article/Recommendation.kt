package co.altaria.education.ui.article

/**
 * One row of the climate recommendations list: a RecommendationTitle heads a group of
 * RecommendationText rows.
 */
sealed class Recommendation {
    abstract var text: String
}
