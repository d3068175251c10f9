package co.altaria.education.data.local.model

/**
 * Holds a lesson count with a total duration, e.g. 3 lessons and 45.
 */
data class CourseDurationAndLessonCount(
    val lessonCount: Int,
    val totalDuration: Int
)
