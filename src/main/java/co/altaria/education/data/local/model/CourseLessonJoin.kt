package co.altaria.education.data.local.model

/**
 * Links one course to one lesson. courseId is fixed, while lessonId and lessonCompleted can
 * change.
 */
data class CourseLessonJoin(
    val courseId: Int,
    var lessonId: Int,
    var lessonCompleted: Boolean
)
