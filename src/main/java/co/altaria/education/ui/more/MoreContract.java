/*
 * Defines the two sides of the More screen: each Presenter load method ends in one View callback,
 * such as fetchBookmarkCount in showBookmarkCount and loadOrganisation in onOrganisationLoaded.
 * Both sides extend the shared base presenter and view types.
 */
package co.altaria.education.ui.more;

import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;

import java.util.List;

public interface MoreContract {
     interface Presenter extends BasePresenter<MoreContract.View> {
          void fetchBookmarkCount();
          void fetchInputOrderCount();
          void loadOrganisation();
          void loadOngoingCourses();
          void loadReadArticlesCount();
     }

     interface View extends BaseView {
          void onOrganisationLoaded(Organisation organisation);
          void showBookmarkCount(int count);
          void showInputOrderCount(int count);
          void showOngoingCourses(List<CourseViewModel> ongoingCourses);
          void showArticlesReadCount(int articlesReadCount);
     }
}
