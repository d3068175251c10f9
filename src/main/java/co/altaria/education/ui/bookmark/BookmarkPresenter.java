/*
 * Loads articles from ArticleRepository, keeps only the bookmarked ones as list view models, and
 * pushes them to the attached view; it also forces a refresh and adds or removes single bookmarks.
 * Each operation runs on the io scheduler, delivers on the main thread, and registers its
 * subscription with addDisposable. Every result and error callback first checks isViewAttached, so
 * work that finishes after the view detaches is dropped, but the opening showProgress calls make
 * no such check.
 */
package co.altaria.education.ui.bookmark;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.RxSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BookmarkPresenter extends BasePresenterImpl<BookmarkContract.View> implements
    BookmarkContract.Presenter {

  private final ArticleRepository articleRepository;
  private final RxSchedulers rxSchedulers;

  public BookmarkPresenter(ArticleRepository articleRepository, RxSchedulers rxSchedulers) {
    this.articleRepository = articleRepository;
    this.rxSchedulers = rxSchedulers;
  }

  @Override
  public void loadBookmarks() {
    getView().showProgress();
    // Every list the repository stream emits is filtered and shown this way, not only the first
    // one.
    addDisposable(articleRepository.getAll()
        .map(articles -> {
          List<ArticleListItemViewModel> models = new ArrayList<>();
          for (ArticleWithCategory articleWithCategory : articles) {
            Article article = articleWithCategory.getArticle();
            List<Integer> categoryIds = articleWithCategory.getArticle().getCategoryIds();
            // Takes the first category id, or 0 when the list is null or empty, so ids [7, 3] give
            // 7.
            int catId = 0;
            if (categoryIds != null && !categoryIds.isEmpty()) {
              catId = categoryIds.get(0);
            }
            // Articles that are not bookmarked are skipped, so the view only receives items whose
            // bookmarked flag is true.
            if (article.isBookmarkedAgg()) {
              // The read count is formatted with the device locale's digit grouping, so 12345
              // shows as 12,345 in an English locale.
              models.add(new ArticleListItemViewModel(article.getLocalId(), article.getTitle(),
                  article.getFeaturedImageUrl(), article.getGist(),
                  HelperUtil.getFirstOrderedByDate(articleWithCategory.getCategories()),
                  article.isBookmarkedAgg(), DateTimeUtil.format(article.getCreatedAt(),
                  "dd MMM yyyy"), articleRepository.createUrlForArticle(article),
                  NumberFormat.getNumberInstance().format(article.getReadCount()), null, catId));
            }
          }
          return models;
        })
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(articles -> {
          if (isViewAttached()) {
            getView().hideProgress();
            // An empty result replaces the list with the empty-state layout, and a non-empty
            // result does the reverse.
            if (articles.isEmpty()) {
              getView().hideBookmarks();
              getView().showEmptyBookmarksView();
            } else {
              getView().hideEmptyBookmarksView();
              getView().showBookmarks(articles);
            }
          }
        }, throwable -> {
          // A failed load falls back to the empty-state layout before the error is reported.
          if (isViewAttached()) {
            getView().hideProgress();
            getView().hideBookmarks();
            getView().showEmptyBookmarksView();
            getView().showLoadingBookmarksError();
          }
        }));
  }

  @Override
  public void refresh() {
    getView().showProgress();
    // The stream is cut to its first emission and the items are thrown away, so refresh itself
    // only ends the spinner or reports errors. The displayed list changes only through the
    // loadBookmarks subscription.
    addDisposable(articleRepository.getAll(true)
        .firstOrError()
        .ignoreElement()
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          if (isViewAttached()) {
            getView().hideProgress();
          }
        }, throwable -> {
          if (isViewAttached()) {
            getView().hideProgress();
            // A missing network triggers both the network message and the general loading error,
            // in that order.
            if (throwable instanceof NetworkNotAvailableException) {
              getView().showNoNetworkAvailableError();
            }
            getView().showLoadingBookmarksError();
          }
        }));
  }

  @Override
  public void addBookmark(int articleId) {
    // Only success or failure is reported here; the list is not reloaded.
    addDisposable(articleRepository.addBookmark(articleId)
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          if (isViewAttached()) {
            getView().showAddingBookmarkSuccess();
          }
        }, e -> {
          if (isViewAttached()) {
            getView().showAddingBookmarkError();
          }
        }));
  }

  @Override
  public void removeBookmark(int articleId) {
    addDisposable(articleRepository.removeBookmark(articleId)
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          if (isViewAttached()) {
            getView().showRemovingBookmarkSuccess();
          }
        }, e -> {
          if (isViewAttached()) {
            getView().showRemovingBookmarkError();
          }
        }));
  }
}
