/*
 * Holds a mutable flag marking an answer correct; it starts false.
 */
package co.altaria.education.ui.course.lessonquiz

data class Answer(
    var correct: Boolean = false
)
