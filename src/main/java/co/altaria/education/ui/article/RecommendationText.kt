/*
 * A Recommendation subtype whose mutable text overrides the base class's text property.
 */
package co.altaria.education.ui.article

data class RecommendationText(override var text: String) : Recommendation()
