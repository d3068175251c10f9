/*
 * Loads training articles and their media for the activity's view, and records bookmark and
 * download changes. loadArticles resolves article ids, falling back to stored ids for the
 * respondent, then reads the articles. It maps each article to a list item model, and for a
 * non-empty result chains into loadMedia. loadMedia fetches each article's media and hands the
 * combined list to showMedia. Every subscription is registered through addDisposable. View
 * callbacks that arrive asynchronously are guarded by isViewAttached.
 */
package co.altaria.education.ui.main.workshop.trainingarticles;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscExtKt;
import co.altaria.education.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Repository calls run on the io scheduler and deliver results on the main thread, except in
 * loadMedia, which uses the Rx schedulers directly.
 */
public class TrainingArticlesPresenter extends BasePresenterImpl<TrainingArticlesContract.View> implements
    TrainingArticlesContract.Presenter {

  private final ArticleRepository articleRepository;
  private final RxSchedulers rxSchedulers;
  private final MediaRepository mediaRepository;

  public TrainingArticlesPresenter(ArticleRepository articleRepository,
      MediaRepository mediaRepository, RxSchedulers rxSchedulers) {
    this.articleRepository = articleRepository;
    this.mediaRepository = mediaRepository;
    this.rxSchedulers = rxSchedulers;
  }

  @Override
  public void loadArticles(List<Integer> articleIds, int respondentId) {
    // This runs synchronously, so a view must be attached when loadArticles is called.
    getView().showProgress();

    try {
      // Either a null or an empty id list triggers the fallback lookup.
      if (articleIds == null || articleIds.isEmpty()) {
        List<Integer> idFromDB = getTrainingResourceArticleIds(respondentId);
        articleIds = new ArrayList<>(idFromDB);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
      getView().hideProgress();
      getView().showLoadingArticlesError();
      return;
    }

    addDisposable(
        articleRepository.getAll(articleIds, false)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(articles -> {
              List<ArticleListItemViewModel> articleListItemViewModels = new ArrayList<>();

              for (ArticleWithCategory article : articles) {
                Article articleModel = article.getArticle();
                List<Integer> categoryIds = article.getArticle().getCategoryIds();

                // Zero marks an article with no categories; otherwise only its first category id
                // is used.
                int categoryId = 0;

                if (categoryIds != null && !categoryIds.isEmpty()) {
                  categoryId = categoryIds.get(0);
                }

                articleListItemViewModels.add(new ArticleListItemViewModel(
                    articleModel.getLocalId(),
                    articleModel.getTitle(),
                    articleModel.getFeaturedImageUrl(),
                    articleModel.getGist(),
                    HelperUtil.getFirstOrderedByDate(article.getCategories()),
                    articleModel.isBookmarkedAgg(),
                    DateTimeUtil.format(articleModel.getCreatedAt(), "dd MMM yyyy"),
                    articleRepository.createUrlForArticle(articleModel),
                    NumberFormat.getNumberInstance().format(articleModel.getReadCount()),
                    null,
                    categoryId
                ));
              }

              // The query can finish after the view has detached, so all view updates are skipped
              // in that case.
              if (isViewAttached()) {
                getView().hideProgress();
                if (articleListItemViewModels.isEmpty()) {
                  getView().showEmptyArticlesView();
                } else {
                  getView().hideEmptyArticlesView();
                  // Media is requested only when at least one article was found.
                  loadMedia(articleListItemViewModels);
                }

              }
            }, throwable -> {
              Timber.e(throwable);
              if (isViewAttached()) {
                getView().hideProgress();
                getView().showLoadingArticlesError();
              }
            }));

  }

  private void loadMedia(List<ArticleListItemViewModel> list) {
    getView().showProgress();
    addDisposable(
        Observable.fromIterable(list)
            .flatMapSingle(article -> mediaRepository.getMediaForArticle(article.getId()))
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lists -> {
              if (isViewAttached()) {
                getView().hideProgress();
                List<Media> mediaList = new ArrayList<>();

                // Flattens the per-article lists into one list; showMedia then groups it by type.
                for (List<Media> list1 : lists) {
                  mediaList.addAll(list1);
                }
                getView().showMedia(mediaList);
              }
            }, throwable -> {
              Timber.e(throwable);
              if (isViewAttached()) {
                getView().hideProgress();
              }
            }));
  }

  @Override
  public void addBookmark(int articleId) {
    addDisposable(
        articleRepository.addBookmark(articleId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(() -> { }, throwable -> Timber.e(throwable))
    );
  }

  /**
   * Returns an empty list when nothing is stored, in which case getAll is called with no ids.
   */
  private List<Integer> getTrainingResourceArticleIds(int respondentId)
      throws NumberFormatException {
    List<String> trainingArticlesIds = articleRepository.fetchTrainingResourceArticleIds(respondentId);
    if (trainingArticlesIds != null && !trainingArticlesIds.isEmpty()) {
      return MiscExtKt.toIntList(trainingArticlesIds);
    } else {
      return new ArrayList<>();
    }

  }

  @Override
  public void removeBookmark(int articleId) {
    addDisposable(
        articleRepository.removeBookmark(articleId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(() -> { }, throwable -> Timber.e(throwable))
    );
  }

  @Override
  public void addOngoingDownloadForMedia(long downloadId, Media currentMedia) {
    addDisposable(
        mediaRepository.addOngoingDownload(downloadId, currentMedia)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(() -> { }, throwable -> Timber.e(throwable))
    );
  }

  @Override
  public void removeOngoingDownloadForMedia(Media currentMedia) {
    addDisposable(
        mediaRepository.removeOngoingDownload(currentMedia)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(() -> { }, throwable -> Timber.e(throwable))
    );
  }
}
