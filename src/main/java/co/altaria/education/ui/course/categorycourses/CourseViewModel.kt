/*
 * Immutable holder for one course's display data in a category's course list, with started and
 * completed flags, a completion percentage defaulting to zero, and an optional quiz list.
 */
package co.altaria.education.ui.course.categorycourses

import co.altaria.education.data.remote.model.Quiz
import org.threeten.bp.LocalDateTime

/**
 * As a data class, equality covers every field, so two entries with the same id but different
 * progress values compare unequal.
 */
data class CourseViewModel(
    val id: Int,
    val title: String,
    val parentCategoryId: Int?,
    val lessonCount: Int = 0,
    val courseDuration: String?,
    val introduction: String?,
    val featuredImageUrl: String?,
    val courseStarted: Boolean,
    val courseCompleted: Boolean,
    val percentageCompleted: Int = 0,
    val quiz: List<Quiz>?,
    val dateCreated: LocalDateTime? = null
)
