/*
 * Turns a query into article search results for the view. search numbers each call and clears old
 * results. For an empty query it shows popular searches. Otherwise it runs the repository search
 * on the io scheduler, maps each article and its categories to a SearchResultViewModel, and
 * delivers the list on the main thread. Only the outcome of the newest call reaches the view;
 * earlier ones are dropped.
 */
package co.altaria.education.ui.search;

import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.RxSchedulers;
import co.altaria.education.util.ValidationUtil;

import org.threeten.bp.format.DateTimeFormatter;

public class SearchArticlePresenter extends BasePresenterImpl<SearchArticleContract.View> implements SearchArticleContract.Presenter {

    private RxSchedulers rxSchedulers;
    private ArticleRepository articleRepository;
    /**
     * Incremented on every search. A result is applied only while its captured id still matches,
     * so late replies from earlier queries cannot overwrite newer ones.
     */
    private int latestSearchId;

    public SearchArticlePresenter(ArticleRepository articleRepository, RxSchedulers rxSchedulers) {
        this.articleRepository = articleRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void search(String query) {
        final int searchId = ++latestSearchId;
        // getView is used here without an attachment check, so search must only be called while a
        // view is attached.
        getView().clearSearchResults();

        if (ValidationUtil.isStringNullOrEmpty(query)) {
            getView().hideProgress();
            getView().hideEmptyResultsView();
            getView().showPopularSearchesView();

        } else {
            // start searching
            getView().showProgress();
            addDisposable(articleRepository.search(query)
                    .toObservable()
                    .flatMapIterable(articleWithCategories -> articleWithCategories)
                    .map(articleWithCategory -> {
                        Article article = articleWithCategory.getArticle();
                        return new SearchResultViewModel(
                                article.getLocalId(),
                                article.getFeaturedImageUrl(),
                                article.getTitle(),
                                HelperUtil.getFirstOrderedByDate(articleWithCategory.getCategories()),
                                article.getCreatedAt().format(DateTimeFormatter.ofPattern("dd-MMM-yy")));
                    })
                    .toList()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.mainThread())
                    .subscribe(searchResults -> {
                        // Example: typing 'a' then 'ab' gives ids 1 and 2; if the reply for 'a'
                        // arrives last, 1 does not equal 2 and that reply is ignored.
                        if (isViewAttached() && searchId == latestSearchId) {
                            getView().hideProgress();
                            getView().hidePopularSearchesView();
                            if (searchResults.isEmpty()) {
                                getView().showEmptyResultsView();
                            } else {
                                getView().showSearchResults(searchResults);
                                getView().hideEmptyResultsView();
                            }
                        }
                    }, throwable -> {
                        if (isViewAttached() && searchId == latestSearchId) {
                            getView().hideProgress();
                            getView().showSearchError(throwable.getMessage());
                        }
                    }));
        }
    }
}
