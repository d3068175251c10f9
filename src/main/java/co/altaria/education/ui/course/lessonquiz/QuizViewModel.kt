/*
 * Holds one quiz question with its choices; selectedAnswer starts null and can be reassigned.
 */
package co.altaria.education.ui.course.lessonquiz

data class QuizViewModel(
    val id: Int,
    val question: String,
    val questionType: Int,
    val possibleAnswers: List<PossibleAnswerViewModel>,
    var selectedAnswer: PossibleAnswerViewModel? = null
)
