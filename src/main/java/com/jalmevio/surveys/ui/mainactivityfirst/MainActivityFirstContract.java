/*
 * Pairs the first main screen with its presenter: the presenter signs the user in again from
 * device and account details, and the view receives progress, success and error callbacks.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

public interface MainActivityFirstContract {
    /**
     * Presenter for signing the user in again with the stored credentials and device details.
     */
    interface Presenter extends BasePresenter {
        void reAuthenticate(String androidVersion, String versionCode, String versionName,
                            String username, String password, String deviceId,
                            String deviceModel, String gcmCode);
    }

    /**
     * Adds to BaseView the progress-hiding, re-authentication success and error callbacks that the
     * presenter drives.
     */
    interface MyView extends BaseView {
        void hideProgress();

        void hideProgress(boolean cancelable);

        void onReAuthenticationSuccess();

        void onError(Throwable error);
    }
}
