/*
 * Defines the screen and presenter pair for choosing a login method. The presenter takes an OAuth
 * provider name, a provider user id and an email, and answers through navigation or one of two
 * error views.
 */
package co.altaria.education.ui.loginpreference;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface LoginPreferenceContract {
    interface View extends BaseView {
        void navigateToSelectOrganizationScreen();

        void showUserNotRegisteredWithOauthProviderError();

        void showOauthLoginError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void oauthLogin(String authProvider, String authProviderUserId, String email);
    }

}
