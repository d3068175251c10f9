/*
 * Declares the two sides of the article screen. The presenter loads an article by numeric id or by
 * URL id, records when reading starts and stops, and sends rating, bookmark and like changes. The
 * view gets the loaded article, its recommendations and errors, plus a success or error callback
 * for each change.
 */
package co.altaria.education.ui.article;

import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface ArticleContract {
  interface View extends BaseView {
    void showArticle(ArticleViewModel article);

    void hideArticleNotFoundError();

    void showArticleLoadingError();

    void showArticleNotFoundError();

    void scrollToTop();

    void setLiked(boolean state);

    void setBookmarked(boolean state);

    void setReadCount(String value);

    void setShowFeedbackView(boolean show);

    void showAddingBookmarkSuccess();

    void showAddingBookmarkError();

    void showRemovingBookmarkSuccess();

    void showRemovingBookmarkError();

    void showAddingLikeSuccess();

    void showAddingLikeError();

    void showRemovingLikeSuccess();

    void showRemovingLikeError();

    void showAddingRatingSuccess();

    void showAddingRatingError();

    void showRecommendations(List<ClimateRecommendation> climateRecommendations);
  }

  /**
   * In ArticlePresenter both loadArticle overloads end in the same result handling, so the view
   * gets the same callbacks whichever id is used.
   */
  interface Presenter extends BasePresenter<View> {
    void loadArticle(int articleId);

    void loadArticle(String articleUrlId);

    void onStartedReading();

    void onStoppedReading();

    void addRating(int rating);

    void addBookmark();

    void removeBookmark();

    void addLike();

    void removeLike();
  }
}
