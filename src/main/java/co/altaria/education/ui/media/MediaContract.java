/*
 * Pairs the media screen's view, which shows the list or an empty state, with a presenter that
 * loads an article's media and records or removes ongoing downloads.
 */
package co.altaria.education.ui.media;

import co.altaria.education.data.local.model.Media;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface MediaContract {
    interface View extends BaseView {
        void showMedia(List<Media> mediaList);

        void showEmptyMediaView();

        void hideEmptyMediaView();
    }

    interface Presenter extends BasePresenter<View> {
        void addOngoingDownloadForMedia(long downloadId, Media media);

        void removeOngoingDownloadForMedia(Media media);

        void loadMedia(int articleId);
    }
}
