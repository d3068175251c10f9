/*
 * MVP contract for the login screen. The presenter validates each field and performs the login,
 * and the view shows field errors, clears them, reports login failure or moves to organisation
 * selection.
 */
package co.altaria.education.ui.login;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {
        void login(String username, String password);

        void validateUsername(String username);

        void validatePassword(String password);
    }

    interface View extends BaseView {

        void showUsernameIsRequiredError();

        void showUserValidationSuccess();

        void showPasswordIsRequiredError();

        void showPasswordIsInvalidError();

        void showPasswordValidationSuccess();

        void navigateToSelectOrganizationScreen();

        /**
         * Receives the raw error text; LoginActivity maps it to a localized message rather than
         * showing it directly.
         */
        void showLoginError(String errorMessage);
    }


}
