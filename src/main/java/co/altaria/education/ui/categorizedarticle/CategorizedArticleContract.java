/*
 * Defines the two sides of the category article screen. The presenter receives load and bookmark
 * requests by integer id, and the view receives a built list or is switched between the empty
 * state and the error state.
 */
package co.altaria.education.ui.categorizedarticle;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;

import java.util.List;

public interface CategorizedArticleContract {

    interface Presenter extends BasePresenter<CategorizedArticleContract.View> {

        /**
         * A category id is expected here; the bookmark methods below take an article id.
         */
        void loadArticlesByCategory(int id);

        void addBookmark(int id);

        void removeBookmark(int id);
    }

    interface View extends BaseView {

        void showArticles(List<ArticleListItemViewModel> articles);

        void showEmptyArticlesView();

        void hideEmptyArticlesView();

        void showLoadingArticlesError();

    }
}
