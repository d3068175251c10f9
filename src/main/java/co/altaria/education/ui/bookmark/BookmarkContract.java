/*
 * Declares the two sides of the bookmarks screen. The View methods are what the presenter calls to
 * show results, progress and errors, and the Presenter operations are what the view triggers to
 * load, refresh, or add and remove a bookmark by article id.
 */
package co.altaria.education.ui.bookmark;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;

import java.util.List;

public interface BookmarkContract {

  interface View extends BaseView {

    void showLoadingBookmarksError();

    void showEmptyBookmarksView();

    void hideEmptyBookmarksView();

    void showBookmarks(List<ArticleListItemViewModel> itemViewModels);

    void hideBookmarks();

    void showAddingBookmarkSuccess();

    void showAddingBookmarkError();

    void showRemovingBookmarkSuccess();

    void showRemovingBookmarkError();
  }

  interface Presenter extends BasePresenter<View> {

    void loadBookmarks();

    void refresh();

    void addBookmark(int articleId);

    void removeBookmark(int articleId);
  }
}
