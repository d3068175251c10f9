/*
 * Defines both sides of the splash screen: the view's callbacks for errors, stage completion,
 * media download, progress and navigation, and the presenter's two download stages plus the
 * completion flag.
 */
package co.altaria.education.ui.splash;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import com.jalmevio.surveys.utility.ServerRequestUtility;

public interface SplashContract {

  interface View extends BaseView {

    void showPreLoadingDataError(String responseString);

    void handleArticlesDownloadComplete();

    void startMediaDownload();

    void onProgress(int progress);

    void navigateToMainScreen();
  }

  interface Presenter extends BasePresenter<View> {

    void initialize();
    void downloadSurveysData(ServerRequestUtility.InitCallback callback);

    void setDownloadComplete();
  }
}
