/*
 * Loads an article's media list from MediaRepository and records downloads as they start and end.
 * Each call subscribes on the io scheduler, observes on the main thread and hands its subscription
 * to addDisposable. The download calls drop both their results and their errors.
 */
package co.altaria.education.ui.media;

import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

public class MediaPresenter extends BasePresenterImpl<MediaContract.View>
        implements MediaContract.Presenter {
    private MediaRepository mediaRepository;

    private RxSchedulers rxSchedulers;

    public MediaPresenter(
            MediaRepository mediaRepository,
            RxSchedulers rxSchedulers) {
        this.mediaRepository = mediaRepository;

        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void addOngoingDownloadForMedia(long downloadId, Media media) {
        // Fire and forget: neither the result nor an error reaches the view.
        addDisposable(
                mediaRepository.addOngoingDownload(downloadId, media)
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(this::ignoreResult, error -> { }));
    }

    @Override
    public void removeOngoingDownloadForMedia(Media media) {
        addDisposable(
                mediaRepository.removeOngoingDownload(media)
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(this::ignoreResult, error -> { }));
    }

    @Override
    public void loadMedia(int articleId) {
        // The progress indicator shows at once. It is hidden when the list arrives or the load
        // fails while the view is still attached, since the load may finish after detach.
        getView().showProgress();

        // An error only hides the progress indicator; no message or empty state is shown.
        addDisposable(
                mediaRepository.getMediaForArticle(articleId)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.mainThread())
                    .subscribe(mediaList -> {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().showMedia(mediaList);
                        }
                    }, error -> {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }));
    }

    /**
     * The two overloads let this::ignoreResult match either a completion callback with no argument
     * or a success callback with one value, whichever the repository's stream needs.
     */
    private void ignoreResult() {
    }

    private void ignoreResult(Object result) {
    }
}
