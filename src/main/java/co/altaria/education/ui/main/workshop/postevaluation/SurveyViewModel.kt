/*
 * Holds a survey's id, title and uuid together as one value.
 */
package co.altaria.education.ui.main.workshop.postevaluation

data class SurveyViewModel(
    val surveyId: Int,
    val title: String,
    val uuid: String
)
