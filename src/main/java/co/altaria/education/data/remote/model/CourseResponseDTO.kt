/*
 * Wraps a course change set under data, a key matched by the property name, with new and updated
 * courses in full and deleted courses as ids only.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class CourseResponseDTO(

        val data: Data) {

    data class Data(@SerializedName("new") val newCourses: List<CourseDTO>,
                    @SerializedName("updated") val updatedCourses: List<CourseDTO>,
                    @SerializedName("deleted") val deletedCourseIds: List<Int>)


}
