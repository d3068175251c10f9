/*
 * Pairs the presenter and view of the main course list screen. The presenter is asked for
 * categories filtered by a given id and answers by calling the view with either Category objects
 * or sub-category view models.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.course.CourseCategoryViewModel;

import java.util.List;

public interface MainCourseListContract {
    interface Presenter extends BasePresenter<MainCourseListContract.View> {

        void loadMainCategories(int mainCategoryId);

        void loadSubCategories(int id);
    }

    interface View extends BaseView {
        void showMainCourseCategories(List<Category> courseViewModels);

        void showSubCategories(List<CourseCategoryViewModel> courseCategoryViewModels);
    }
}
