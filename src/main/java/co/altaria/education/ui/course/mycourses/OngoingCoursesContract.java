/*
 * Declares the presenter and view pair for the ongoing-courses screen. The presenter's
 * loadOngoingCourses results reach the view through showOngoingCourses as course category view
 * models.
 */
package co.altaria.education.ui.course.mycourses;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.course.CourseCategoryViewModel;

import java.util.List;

public interface OngoingCoursesContract {
    interface Presenter extends BasePresenter<OngoingCoursesContract.View> {
        void loadOngoingCourses();
    }

    interface View extends BaseView {
        void showOngoingCourses(List<CourseCategoryViewModel> courseCategoryViewModels);
    }
}
