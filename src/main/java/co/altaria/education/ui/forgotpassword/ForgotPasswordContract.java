/*
 * Pairs the forgot-password view callbacks with the presenter actions that drive them. The
 * presenter validates a username and sends a recovery code; the view shows the username error
 * state, the sending failure and the move to code verification.
 */
package co.altaria.education.ui.forgotpassword;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface ForgotPasswordContract {

    interface View extends BaseView {
        void showUsernameIsRequiredError();

        void showUsernameValidationSuccess();

        void navigateToRecoveryCodeVerificationScreen(String username);

        void showSendingRecoveryCodeError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void validateUsername(String username);

        void sendRecoveryCode(String username);
    }
}
