/*
 * Defines the two sides of the recovery-code screen. The presenter receives user actions and
 * answers only through these View callbacks.
 */
package co.altaria.education.ui.recoverycode;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface RecoveryCodeContract {

    interface View extends BaseView {
        String getUsername();

        void showResendingCodeProgress();
        void hideResendingCodeProgress();
        void showResendingCodeSuccess();
        void showResendingCodeError(String errorMessage);
        /**
         * Both arguments are durations in milliseconds. The presenter passes 0 and 10 000 at
         * start, and 2 000 and 10 000 after a successful resend.
         */
        void hideAndActivateResendCodeViewAfterMillis(long delayInMillis, long activateAfterInMillis);

        void showCodeIsRequiredError();
        void showCodeIsInvalidError();
        void showCodeValidationSuccess();
        void navigateToResetPasswordScreen(String phoneNumber, String resetCode);
        void showVerificationError(String errorMessage);
    }

    interface Presenter extends BasePresenter<View> {
        void initialize();
        /**
         * verifyRecoveryCode calls validateCode first and stops if the code fails.
         */
        void validateCode(String code);
        void verifyRecoveryCode(String code);
        void resendRecoveryCode();
    }
}
