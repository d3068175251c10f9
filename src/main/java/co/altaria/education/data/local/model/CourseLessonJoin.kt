/*
 * Links courses to lessons in the lessonCourse table and records whether each lesson is completed.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite primary key allows each course and lesson pair to appear only once.
 */
@Entity(tableName = "lessonCourse", primaryKeys = ["courseLocalId", "lessonLocalId"])
data class CourseLessonJoin(
    @ColumnInfo(name = "courseLocalId")
    val courseId: Int,
    @ColumnInfo(name = "lessonLocalId")
    var lessonId: Int,
    var lessonCompleted: Boolean
)
