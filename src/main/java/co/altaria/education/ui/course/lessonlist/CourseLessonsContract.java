/*
 * Pairs the lesson list presenter, which loads a course's lessons and saves its completion
 * percentage, with the view that receives the lessons, the course length, the percentage and the
 * last completed lesson id.
 */
package co.altaria.education.ui.course.lessonlist;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface CourseLessonsContract {
    interface Presenter extends BasePresenter<View> {
        void loadCourseLessons(int courseId, int categoryId);
        void updateCompleteStatus(int courseId, int percentageCompleted);
    }

    interface View extends BaseView {
        void showCourseLessons(List<LessonViewModel> courseLessons, int courseLength, int percentageSuccess, int lastCompletedLessonId);
   }
}
