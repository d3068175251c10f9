/*
 * Runs the two download stages for the splash view on the IO scheduler and reports back on the
 * main thread. initialize clears the organisation-data-loaded flag and loads categories, articles
 * and crops in order. On success it hands over to the view's handleArticlesDownloadComplete, which
 * calls downloadSurveysData. setDownloadComplete sets the flag back to true and asks the view to
 * start media download.
 */
package co.altaria.education.ui.splash;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.utility.ServerRequestUtility;

import io.reactivex.Completable;

import timber.log.Timber;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View> implements
    SplashContract.Presenter {

  private ArticleRepository articleRepository;
  private UserRepository userRepository;
  private SurveyRepository surveyRepository;
  private CategoryRepository categoryRepository;
  private CropRepository cropRepository;
  private RxSchedulers rxSchedulers;

  public SplashPresenter(ArticleRepository articleRepository,
      CategoryRepository categoryRepository,
      SurveyRepository surveyRepository,
      UserRepository userRepository,
      CropRepository cropRepository,
      RxSchedulers rxSchedulers) {
    this.articleRepository = articleRepository;
    this.categoryRepository = categoryRepository;
    this.surveyRepository = surveyRepository;
    this.userRepository = userRepository;
    this.cropRepository = cropRepository;
    this.rxSchedulers = rxSchedulers;
  }

  @Override
  public void initialize() {
    // The flag stays false until setDownloadComplete runs after survey responses finish.
    userRepository.setOrganizationInitialDataLoaded(false);
    Timber.i("Downloading articles data");
    getView().showProgress();
    // concatArray subscribes to each source only after the previous one completes. Each getAll
    // stream is cut to its first item, so the chain ends after one emission per repository, and
    // the first error stops the rest.
    addDisposable(
        Completable.concatArray(
            categoryRepository.getAll(true).firstOrError().ignoreElement(),
            articleRepository.getAll(true).firstOrError().ignoreElement(),
            cropRepository.getAll(true).firstOrError().ignoreElement()
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(() -> {
              Timber.i("Download Finished!");
              // The view may have detached before the result arrives, so each result handler
              // checks attachment first.
              if (isViewAttached()) {
                getView().hideProgress();
                getView().handleArticlesDownloadComplete();
              }
            }, e -> {
              Timber.e(e);
              if (isViewAttached()) {
                getView().hideProgress();
                // A NetworkNotAvailableException gets the no-connection sheet; any other error
                // gets the generic data-error sheet.
                if (e instanceof NetworkNotAvailableException) {
                  getView().showNoNetworkAvailableError();
                } else {
                  getView().showPreLoadingDataError(e.getMessage());
                }
              }
            }));
  }

  @Override
  public void downloadSurveysData(ServerRequestUtility.InitCallback callback) {
    Timber.i("Downloading survey data");
    getView().showProgress();
    // With one source, concatArray behaves like that Completable alone. Progress and the move to
    // the main screen come through the callback, so success here only hides the spinner.
    addDisposable(Completable.concatArray(
        surveyRepository.refreshSurveys(true,callback)
    )
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())
        .subscribe(() -> {
          Timber.i("Download Finished!");
          if (isViewAttached()) {
            getView().hideProgress();
          }
        }, e -> {
          Timber.e(e);
          if (isViewAttached()) {
            getView().hideProgress();
            if (e instanceof NetworkNotAvailableException) {
              getView().showNoNetworkAvailableError();
            } else {
              getView().showPreLoadingDataError(e.getMessage());
            }
          }
        }));
  }

  @Override
  public void setDownloadComplete() {
    // Media download is requested only while a view is present.
    userRepository.setOrganizationInitialDataLoaded(true);
    if (getView() != null) {
      getView().startMediaDownload();
    }
  }
}
