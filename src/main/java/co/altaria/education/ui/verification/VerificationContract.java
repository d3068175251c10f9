/*
 * Pairs the verification screen's view callbacks with the presenter operations that drive them;
 * the presenter checks a code and reports the outcome through the view methods.
 */
package co.altaria.education.ui.verification;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface VerificationContract {
    interface View extends BaseView {


        void showVerificationError(String error);

        void showPhoneNumberVerificationSuccess();

        void showCodeIsRequiredError();

        void showCodeIsInvalidError();
        void showCodeValidationSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        void verifyPhoneNumber(String phoneNumber,String code);

        void validateCode(String code);

    }

}
