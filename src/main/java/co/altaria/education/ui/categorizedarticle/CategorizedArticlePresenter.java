/*
 * Loads the articles of a category from ArticleRepository as an Rx stream and maps each one to a
 * list item view model. The mapping runs on the io scheduler and the results are delivered on the
 * main thread. The empty view is shown for an empty result and the list for a non-empty one.
 * Bookmark changes are sent to the repository without updating the view. Every subscription is
 * passed to addDisposable, so the base class can dispose of it.
 */
package co.altaria.education.ui.categorizedarticle;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.DateTimeUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.RxSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategorizedArticlePresenter extends BasePresenterImpl<CategorizedArticleContract.View> implements CategorizedArticleContract.Presenter {
    private final ArticleRepository articleRepository;
    private final RxSchedulers rxSchedulers;

    public CategorizedArticlePresenter(ArticleRepository articleRepository, RxSchedulers rxSchedulers) {
        this.articleRepository = articleRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void loadArticlesByCategory(int id) {
        Timber.i("Loading Articles With CategoryId: %s", id);
        // Called straight away, before the subscription starts, so the view must already be
        // attached when a load is requested.
        getView().showProgress();
        addDisposable(
                articleRepository.filterByCategory(id)
                        .map(articlesWithCategory -> {
                            List<ArticleListItemViewModel> articleModels = new ArrayList<>();
                            for (ArticleWithCategory articleWithCategories : articlesWithCategory) {
                                ArticleListItemViewModel articleModel;
                                Article article = articleWithCategories.getArticle();
                                // The number of reads is formatted for the default locale, so
                                // 12345 may show as "12,345" or "12.345". The creation date uses
                                // the pattern "dd MMM yyyy", and the requested category id is
                                // passed as the last argument.
                                articleModel = new ArticleListItemViewModel(
                                        article.getLocalId(),
                                        article.getTitle(),
                                        article.getFeaturedImageUrl(),
                                        article.getGist(),
                                        HelperUtil.getFirstOrderedByDate(articleWithCategories.getCategories()),
                                        article.isBookmarkedAgg(),
                                        DateTimeUtil.format(article.getCreatedAt(), "dd MMM yyyy"),
                                        articleRepository.createUrlForArticle(article),
                                        NumberFormat.getNumberInstance().format(article.getReadCount()),
                                        null,
                                        id);

                                articleModels.add(articleModel);
                            }
                            return articleModels;
                        })
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(articles -> {
                            // The result may arrive after detachView, so each callback checks for
                            // a view before touching it.
                            if (isViewAttached()) {
                                getView().hideProgress();
                                // An empty result only shows the empty view; showArticles is not
                                // called.
                                if (articles.isEmpty()) {
                                    getView().showEmptyArticlesView();
                                } else {
                                    getView().hideEmptyArticlesView();
                                    getView().showArticles(articles);
                                }
                            }
                        }, throwable -> {
                            // Errors are always logged, even when no view is attached to be told.
                            Timber.e(throwable);
                            if (isViewAttached()) {
                                getView().hideProgress();
                                getView().showLoadingArticlesError();
                            }
                        })
        );
    }

    @Override
    public void addBookmark(int id) {
        // Runs the repository's bookmark operation off the main thread and only logs a failure;
        // the item in the list is not updated here.
        addDisposable(articleRepository.addBookmark(id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> Timber.e(throwable)));
    }

    @Override
    public void removeBookmark(int id) {
        // Mirrors addBookmark: removes the bookmark and only logs a failure.
        addDisposable(articleRepository.removeBookmark(id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> Timber.e(throwable)));
    }
}
