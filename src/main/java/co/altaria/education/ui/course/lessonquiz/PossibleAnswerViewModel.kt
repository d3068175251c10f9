/*
 * Pairs one answer choice's id and text with an optional Answer that can be reassigned.
 */
package co.altaria.education.ui.course.lessonquiz

data class PossibleAnswerViewModel (
        val id: Int,
        val possibleAnswer: String,
        var answer: Answer? = null
)
