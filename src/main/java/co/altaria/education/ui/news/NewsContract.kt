/*
 * Pairs a news view, which receives either the loaded NewsItem list or the Throwable that stopped
 * loading, with a presenter that exposes loadNews.
 */
package co.altaria.education.ui.news

import co.altaria.education.model.NewsItem
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface NewsContract {

    interface View : BaseView {
        fun onLoadingComplete(newsItems: List<NewsItem>)
        fun onError(throwable: Throwable)
    }

    interface Presenter : BasePresenter<View> {

        fun loadNews()
    }
}
