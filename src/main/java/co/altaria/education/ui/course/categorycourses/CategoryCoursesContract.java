/*
 * Pairs the category course list screen with its presenter: the view renders course lists, and the
 * presenter loads them by parent category id.
 */
package co.altaria.education.ui.course.categorycourses;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface CategoryCoursesContract {

    interface View extends BaseView {
        void showCategoryCourses(List<CourseViewModel> courses);
    }

    interface Presenter extends BasePresenter<View> {
        void loadCategoryCourses(int parentCategoryId);
    }
}
