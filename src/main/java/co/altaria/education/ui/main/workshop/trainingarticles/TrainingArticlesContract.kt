/*
 * Pairs a View and a Presenter for a training-articles screen. The presenter loads articles by id
 * for a respondent, changes bookmarks and tracks ongoing media downloads, while the view shows
 * article items, media, an empty state or a loading error.
 */
package co.altaria.education.ui.main.workshop.trainingarticles

import co.altaria.education.data.local.model.Media
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView
import co.altaria.education.ui.main.explore.ArticleListItemViewModel

interface TrainingArticlesContract {
    interface View : BaseView {
        fun showArticles(articleListItemViewModels: List<ArticleListItemViewModel>)
        fun showMedia(mediaList: List<Media>)
        fun showEmptyArticlesView()
        fun hideEmptyArticlesView()
        fun showLoadingArticlesError()
    }

    interface Presenter : BasePresenter<View> {
        fun loadArticles(articleIds: List<Int>,respondentId:Int)
        fun addBookmark(articleId: Int)
        fun removeBookmark(articleId: Int)
        /**
         * A download is registered with its Long id and its Media, but removed by the Media alone.
         */
        fun addOngoingDownloadForMedia(downloadId: Long, media: Media)
        fun removeOngoingDownloadForMedia(media: Media)
    }
}
