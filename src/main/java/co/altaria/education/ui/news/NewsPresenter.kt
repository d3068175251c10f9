package co.altaria.education.ui.news

import co.altaria.education.data.repository.NewsRepository
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.RxSchedulers

/**
 * Loads the news (the cache, then the server's copy) on the io scheduler and hands each list to
 * the view on the main thread.
 */
class NewsPresenter(
    private val newsRepository: NewsRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenterImpl<NewsContract.View>(), NewsContract.Presenter {

    override fun loadNews() {
        view?.showProgress()
        addDisposable(newsRepository.getAll()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({ newsItems ->
                view?.hideProgress()
                view?.onLoadingComplete(newsItems)
            }, {
                view?.hideProgress()
                view?.onError(it)
            }))
    }
}
