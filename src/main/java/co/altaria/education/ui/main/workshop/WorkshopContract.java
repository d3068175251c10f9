/*
 * Joins the workshop screen's view to its presenter. The presenter loads workshops for a
 * FilterType, archives and restores them, and reports back through the view's show and hide
 * methods.
 */
package co.altaria.education.ui.main.workshop;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface WorkshopContract {

    interface View extends BaseView {

        void showWorkshops(List<WorkshopViewModel> workshopViewModels);

        /**
         * Receives the filter whose load came back empty, so the message can name it.
         */
        void showEmptyWorkshopView(FilterType type);

        void hideEmptyWorkshopView();

        void showArchivedItemRestored(WorkshopViewModel workshopViewModel);
    }

    interface Presenter extends BasePresenter<View> {
        void loadWorkshops(FilterType type);

        void archiveItem(WorkshopViewModel workshopViewModel, int pos);

        void loadWorkshopArchives();

        void restoreArchivedItem(WorkshopViewModel workshopViewModel);

        void restoreArchivedItems(List<WorkshopViewModel> workshopViewModels);

    }
}
