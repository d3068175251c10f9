/*
 * Declares both sides of the welcome screen. MyView holds the activity callbacks for organisation
 * verification, download progress and errors; Presenter adds nothing to BasePresenter.
 */
package com.jalmevio.surveys.ui.welcomepage;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

import org.json.JSONObject;

public interface WelcomePageContract {
    interface MyView extends BaseView {
        /**
         * Called after the server accepts the chosen organisation, with the data object from the
         * response.
         */
        void moveToNextActivity(JSONObject mData);

        void onSurveyDownloadStart(int max);

        void onResponseDownloadStart(int max);

        void onSurveyDownloadEnd();

        void onResponseDownloadEnd();

        void onError(Throwable t);

        void onError(Throwable t, String question);

        void onSurveyDownloadProgress(double totalCount, double currentProgress);

        void onResponseDownloadProgress(double totalCount, double currentProgress);

        void onBeginTransaction(int max);

        void showDownloadError(Throwable t);

    }

    interface Presenter extends BasePresenter {

    }
}
