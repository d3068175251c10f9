/*
 * Pairs the search screen's View callbacks with a Presenter that takes a query string; the
 * presenter picks which view toggles to call from the query and the repository's results.
 */
package co.altaria.education.ui.search;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface SearchArticleContract {

    interface View extends BaseView {
        void clearSearchResults();

        void showPopularSearchesView();

        void hidePopularSearchesView();

        void showEmptyResultsView();

        void hideEmptyResultsView();

        void showSearchResults(List<SearchResultViewModel> searchResults);

        void showSearchError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void search(String query);
    }
}
