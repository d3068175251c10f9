package co.altaria.education.ui.category;

import co.altaria.education.model.CategoryNode;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

/**
 * Pairs the category screen with its presenter.
 */
public interface CategoryContract {
    /**
     *  Methods that the UI must fulfill
     */
    interface View extends BaseView {
        /**
         * Shows the empty states layout if there is no category to display
         */
        void showEmptyView();

        /**
         * Hides the empty states layout
         */
        void hideEmptyView();

        /**
         *
         * Method displays categories in the recycler view
         * @param themes is the list of categories to be shown
         */
        void showCategories(List<CategoryViewModel> themes);

        /**
         * Method displays the error dialog for a failure to load categories
         * and allows the user to retry
         */
        void showLoadingCategoriesError();
    }

    /**
     * Operations that the application layer can perform on the UI
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Loads the categories arranged by hierarchy
         */
        void loadCategoriesByHierarchy();

        /**
         * Takes model nodes, not view models; the presenter does the conversion.
         */
        void loadSubCategories(List<CategoryNode> subCategories);

        /**
         * Reloads the categories for pull to refresh users
         */
        void refresh();

        /**
         * Used as the retry action of the loading-error dialog. Pull-to-refresh goes through
         * refresh instead.
         */
        void loadCategories();
    }
}
