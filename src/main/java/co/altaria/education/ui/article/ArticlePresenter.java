/*
 * Loads one article from ArticleRepository, builds an ArticleViewModel for the view, and sends
 * rating, bookmark and like changes back to the repository using the loaded article's local id.
 * Each repository call runs on the io scheduler, delivers on the main-thread scheduler, and has
 * its subscription handed to addDisposable. The loaded article is shared state: a load must have
 * succeeded before any rating, bookmark, like or stop-reading call, since each of them reads it.
 * Reading start and stop times recorded by onStartedReading and onStoppedReading are sent as a
 * metric when the view detaches.
 */
package co.altaria.education.ui.article;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MetricRepository;
import co.altaria.education.data.repository.exception.NotFoundException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.Constants;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public class ArticlePresenter extends BasePresenterImpl<ArticleContract.View>
    implements ArticleContract.Presenter {

  private final ArticleRepository articleRepository;
  private final MetricRepository metricRepository;
  private final RxSchedulers rxSchedulers;
  /**
   * Set only when a load succeeds, and kept for later calls that need its local id or rating. It
   * is null until then.
   */
  private Article article;
  /**
   * Both times stay null until recorded, and are reset to null only after a metric write succeeds.
   */
  private LocalDateTime startedReadingAt;
  private LocalDateTime stoppedReadingAt;

  public ArticlePresenter(ArticleRepository articleRepository,
                          MetricRepository metricRepository,
                          RxSchedulers rxSchedulers) {
    this.articleRepository = articleRepository;
    this.metricRepository = metricRepository;
    this.rxSchedulers = rxSchedulers;
  }

  @Override
  public void loadArticle(int articleId) {
    Timber.e("article ID =>" + articleId);
    // The progress shown here is hidden again by the shared observer's onNext, onError or
    // onComplete.
    getView().showProgress();
    articleRepository.getArticle(articleId)
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(loadArticleObserver);
  }

  @Override
  public void loadArticle(String articleUrlId) {
    getView().showProgress();
    articleRepository.getArticleByUrl(articleUrlId)
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(loadArticleObserver);
  }

  /**
   * One observer is shared by both loadArticle overloads. As a field initializer it is set before
   * the constructor body runs, so it exists by the first load.
   */
  private final Observer<ArticleWithCategory> loadArticleObserver = new Observer<ArticleWithCategory>() {
    @Override
    public void onSubscribe(Disposable disposable) {
      addDisposable(disposable);
    }

    @Override
    public void onNext(ArticleWithCategory articleWithCategory) {
      Article loadedArticle = articleWithCategory.getArticle();
      // Kept for addRating, the bookmark and like calls, onStoppedReading and detachView.
      ArticlePresenter.this.article = loadedArticle;
      Timber.i("Is View Attached.");
      getView().hideProgress();
      getView().hideArticleNotFoundError();

      // The read count is formatted with the default locale's NumberFormat, so 12345 shows as
      // 12,345 under an English locale. The date uses the dd MMM yyyy pattern, and the share URL
      // comes from the repository.
      ArticleViewModel articleViewModel = new ArticleViewModel(loadedArticle.getLocalId(),
              loadedArticle.getTitle(),
              loadedArticle.getFeaturedImageUrl(),
              loadedArticle.getGist(),
              loadedArticle.getContent(),
              HelperUtil.getFirstOrderedByDate(articleWithCategory.getCategories()),
              DateTimeUtil.format(loadedArticle.getCreatedAt(), "dd MMM yyyy"),
              HelperUtil.calculateReadingTime(loadedArticle.getContent()),
              NumberFormat.getNumberInstance().format(loadedArticle.getReadCount()),
              loadedArticle.getLikeCount(),
              loadedArticle.isBookmarkedAgg(),
              loadedArticle.isLikedAgg(),
              articleRepository.createUrlForArticle(loadedArticle), loadedArticle.getClimateRecommendations());
      getView().showArticle(articleViewModel);
      // Recommendations go to the view in a separate call, taken from the view model just built.
      getView().showRecommendations(articleViewModel.getClimateRecommendations());
    }

    @Override
    public void onError(Throwable e) {
      getView().hideProgress();
      // A NotFoundException shows the not-found message. Any other error hides that message and
      // shows the generic loading error, so this handler never shows both.
      if (e instanceof NotFoundException) {
        getView().showArticleNotFoundError();
      } else {
        getView().hideArticleNotFoundError();
        getView().showArticleLoadingError();
      }
    }

    @Override
    public void onComplete() {
      // On completion, progress is hidden only if a view is still attached.
      if (isViewAttached()) {
        getView().hideProgress();
      }
    }
  };

  @Override
  public void detachView() {
    // Sends one metric per detach with the start and stop times recorded; the stop time may still
    // be null. The base detachView runs once the write completes or fails, and at once when no
    // article was loaded or no reading started.
    if (article != null && startedReadingAt != null) {
      addDisposable(metricRepository.addMetric(article.getLocalId(),startedReadingAt, stoppedReadingAt)
          .subscribeOn(rxSchedulers.io())
          .observeOn(rxSchedulers.mainThread())
          .doOnComplete(ArticlePresenter.super::detachView)
          .subscribe(() -> {
            Timber.i("Article Metric Updated!");
            startedReadingAt = null;
            stoppedReadingAt = null;
          }, e -> {
            Timber.e(e, "Article Metric Update Failed!");
            ArticlePresenter.super.detachView();
          }));
    } else {
      super.detachView();
    }
  }

  @Override
  public void onStartedReading() {
    // Each call replaces the previous start time, so reading again restarts the measured span.
    startedReadingAt = LocalDateTime.now();
  }

  @Override
  public void onStoppedReading() {
    stoppedReadingAt = LocalDateTime.now();
    // Without a start time, no feedback is offered and detachView sends no metric.
    // For example, 9 s of reading gives 9000 ms, which is above 8000, so feedback is offered if
    // the article has no rating yet; exactly 8 s is not enough.
    if (startedReadingAt != null) {
      Duration duration = Duration.between(startedReadingAt, stoppedReadingAt);
      getView().setShowFeedbackView(duration.toMillis() > Constants.ARTICLE_MINIMUM_READ_TIME_MILLIS && article.getRating() == null);
    } else {
      getView().setShowFeedbackView(false);
    }
  }

  @Override
  public void addRating(int rating) {
    // Needs a loaded article for its local id. Because the write finishes asynchronously, the view
    // hears of success or failure only if it is still attached.
    addDisposable(articleRepository.addRating(article.getLocalId(), rating)
          .subscribeOn(rxSchedulers.io())
          .observeOn(rxSchedulers.mainThread())
          .subscribe(() -> {
            if (isViewAttached()) {
              getView().showAddingRatingSuccess();
            }
          }, e -> {
            if (isViewAttached()) {
              getView().showAddingRatingError();
            }
          }));
  }

  @Override
  public void addBookmark() {
    // Same pattern as addRating: the write uses the loaded article's id, and the result reaches
    // the view only while it is attached.
    addDisposable(articleRepository.addBookmark(article.getLocalId())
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
  public void removeBookmark() {
    // Removes the bookmark by the loaded article's id; an attached view gets the matching success
    // or error callback.
    addDisposable(articleRepository.removeBookmark(article.getLocalId())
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

  @Override
  public void addLike() {
    // Adds a like by the loaded article's id; the outcome is reported only to an attached view.
    addDisposable(articleRepository.addLike(article.getLocalId())
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          if (isViewAttached()) {
            getView().showAddingLikeSuccess();
          }
        }, e -> {
          if (isViewAttached()) {
            getView().showAddingLikeError();
          }
        }));
  }

  @Override
  public void removeLike() {
    // Removes the like by the loaded article's id; the outcome is reported only to an attached
    // view.
    addDisposable(articleRepository.removeLike(article.getLocalId())
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          if (isViewAttached()) {
            getView().showRemovingLikeSuccess();
          }
        }, e -> {
          if (isViewAttached()) {
            getView().showRemovingLikeError();
          }
        }));
  }
}
