/*
 * Pairs the course screen's view and presenter: each load method on Presenter is answered by the
 * View's show method for the same subject. CourseActivity implements View and calls all four loads
 * after attaching itself.
 */
package co.altaria.education.ui.course.category;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;

import java.util.List;

public interface CourseContract {

    interface View extends BaseView {

        void showCourseCategories(List<CourseCategoryViewModel> courseCategories);

        void showRecentCourses(List<CourseViewModel> recentCourses);

        void showRecommendedCourses(List<CourseViewModel> recommendedCourses);

        /**
         * An empty list is a valid answer, and CourseActivity reacts to it by switching the
         * my-courses fragment's view state.
         */
        void showOngoingCourses(List<CourseViewModel> ongoingCourses);


    }

    interface Presenter extends BasePresenter<CourseContract.View> {
        void loadCategories();

        void loadRecentCourses();

        void loadRecommendedCourses();

        void loadOngoingCourses();

    }
}
