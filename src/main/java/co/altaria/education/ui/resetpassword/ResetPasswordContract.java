/*
 * Defines the two sides of the reset-password screen. The View supplies the phone number and code
 * for the request and receives error and success callbacks for each field. The Presenter offers a
 * validator for each field plus resetPassword, which takes both texts.
 */
package co.altaria.education.ui.resetpassword;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface ResetPasswordContract {

    interface View extends BaseView {
        String getPhoneNumber();

        String getCode();

        void showPasswordIsRequiredError();

        void showPasswordIsInvalidError();

        void showPasswordValidationSuccess();

        void showConfirmPasswordIsRequiredError();

        void showConfirmPasswordIsInvalidError();

        void showConfirmPasswordValidationSuccess();

        /**
         * Receives the failure message; the implementing view decides whether to show it.
         */
        void showResetPasswordError(String exceptionMessage);

        void showResetPasswordSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void validatePassword(String password);

        void validateConfirmPassword(String password, String confirmPassword);

        void resetPassword(String password, String confirmPassword);
    }

}
