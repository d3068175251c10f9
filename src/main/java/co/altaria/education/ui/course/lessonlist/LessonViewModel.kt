/*
 * Holds one lesson's display data; sorting lessons orders them by sequenceNo.
 */
package co.altaria.education.ui.course.lessonlist

import org.threeten.bp.LocalDateTime

data class LessonViewModel(
    val id: Int,
    val title: String,
    val courseId: Int,
    val sequenceNo: Int,
    val lessonDuration: Int,
    val introduction: String?,
    val featuredImageUrl: String?,
    val content: String?,
    val completed: Boolean = false,
    val isQuiz: Boolean = false,
    val createdAt: LocalDateTime?,
) : Comparable<LessonViewModel> {

    /**
     * Sequence numbers 2 and 5 compare negative; equal numbers give zero even when other fields
     * differ.
     */
    override fun compareTo(other: LessonViewModel): Int {
        return this.sequenceNo.compareTo(other.sequenceNo)
    }
}
