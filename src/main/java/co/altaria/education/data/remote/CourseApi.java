/*
 * Declares Retrofit GETs for courses and their lessons in two path styles: one keyed only by
 * course id, and one nesting courses and lessons under a category id. Every call takes a map whose
 * entries are appended as query parameters.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.remote.model.CourseResponseDTO;
import co.altaria.education.data.remote.model.LessonResponseDTO;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CourseApi {

    String COURSES = "/v2/farmer-education/courses";
    String COURSES_V3 = "/v3/farmer-education/category-lesson";


    @GET(COURSES)
    Single<CourseResponseDTO> fetchCourses(@QueryMap Map<String, String> pageItems);

    /**
     * Unlike fetchCourses, the category id here is part of the path rather than a query parameter.
     */
    @GET(COURSES_V3 + "/{categoryId}/courses")
    Single<CourseResponseDTO> fetchCoursesV3(@Path("categoryId") int categoryId, @QueryMap Map<String, String> pageItems);

    @GET(COURSES + "/{courseId}")
    Single<LessonResponseDTO> fetchCourseLessons(@Path("courseId") int courseId, @QueryMap Map<String, String> pageItems);

    @GET(COURSES_V3 + "/{categoryId}/courses/{courseId}/lessons")
    Single<LessonResponseDTO> fetchCourseLessonsV3(@Path("categoryId") int categoryId, @Path("courseId") int courseId, @QueryMap Map<String, String> pageItems);
}
