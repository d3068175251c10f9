/*
 * Pairs a view interface, whose callbacks let a presenter drive the screen and pass it the device
 * IMEI, with a Presenter that adds nothing to BasePresenter.
 */
package com.jalmevio.surveys.ui.login;

import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

/** Contract of the module's login screen. */
public interface LoginContract {
    interface MyView extends BaseView {
        void hideProgress();

        void dismissDialog();

        void getValues();

        void initiateLogin();

        void onImeiRetrieved(String imei);
    }

    interface Presenter extends BasePresenter {
    }
}
