/*
 * A Recommendation subtype for titles, overriding the base class's text property with a mutable
 * String.
 */
package co.altaria.education.ui.article

data class RecommendationTitle(override var text: String) : Recommendation()
