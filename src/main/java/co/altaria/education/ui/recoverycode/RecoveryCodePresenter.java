/*
 * Validates a recovery code, sends it to the repository for verification, and turns the outcome
 * into view calls. It also asks the repository to send a new code. validateCode writes the shared
 * isCodeValid flag, and verifyRecoveryCode reads it right after. Repository callbacks check
 * isViewAttached() before any view call, so responses that arrive after detachView are dropped.
 */
package co.altaria.education.ui.recoverycode;

import co.altaria.education.data.remote.model.ForgotPasswordRequestDTO;
import co.altaria.education.data.remote.model.ForgotPasswordResponseDTO;
import co.altaria.education.data.remote.model.VerifyCodeRequestDTO;
import co.altaria.education.data.remote.model.VerifyCodeResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.ValidationUtil;

import javax.inject.Inject;

public class RecoveryCodePresenter extends BasePresenterImpl<RecoveryCodeContract.View>
        implements RecoveryCodeContract.Presenter {

    private UserRepository userRepository;

    /**
     * This flag is reset to false at the start of every validateCode, so a true value from an
     * earlier code never survives a failed check.
     */
    private boolean isCodeValid;

    @Inject
    public RecoveryCodePresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void initialize() {
        getView().hideAndActivateResendCodeViewAfterMillis(0L,
                10000L);
    }

    @Override
    public void validateCode(String code) {
        isCodeValid = false;

        // The empty check runs before the format check, so null or "" reports "required" rather
        // than "invalid".
        if (ValidationUtil.isStringNullOrEmpty(code)) {
            getView().showCodeIsRequiredError();
            return;
        }

        if (!ValidationUtil.isVerificationCodeValid(code)) {
            getView().showCodeIsInvalidError();
            return;
        }

       isCodeValid = true;
       getView().showCodeValidationSuccess();
    }

    @Override
    public void verifyRecoveryCode(String code) {
        validateCode(code);
        if (!isCodeValid) return;

        // Progress is shown before the request. Both callback paths call hideProgress first, but
        // only while the view is attached.
        getView().showProgress();

        // The username may be null if the activity got no extras.
        VerifyCodeRequestDTO verifyCodeRequestDTO = new VerifyCodeRequestDTO(getView().getUsername(), code);

        userRepository.verifyCode(verifyCodeRequestDTO, new RepositoryCallback<VerifyCodeResponseDTO>() {

            @Override
            public void onSuccess(VerifyCodeResponseDTO verifyCodeResponseDTO) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // The phone number and code passed on are read from the request object; the
                    // response object is not consulted.
                    getView().navigateToResetPasswordScreen(verifyCodeRequestDTO.getPhoneNumber(), verifyCodeRequestDTO.getCode());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (isViewAttached()) {
                    getView().hideProgress();

                    // Only NetworkNotAvailableException gets the no-network dialog. Every other
                    // error goes to showVerificationError.
                    if (error instanceof NetworkNotAvailableException) {
                        getView().showNoNetworkAvailableError();
                        return;
                    }

                    getView().showVerificationError(error.getMessage());
                }
            }
        });
    }

    @Override
    public void resendRecoveryCode() {
        getView().showResendingCodeProgress();

        // Resending does no local validation and reuses the username from the view.
        ForgotPasswordRequestDTO forgotPasswordRequestDTO = new ForgotPasswordRequestDTO(getView().getUsername());

        userRepository.forgotPassword(forgotPasswordRequestDTO, new RepositoryCallback<ForgotPasswordResponseDTO>() {
            @Override
            public void onSuccess(ForgotPasswordResponseDTO forgotPasswordResponseDTO) {
                if (isViewAttached()) {
                    getView().hideResendingCodeProgress();
                    getView().showResendingCodeSuccess();
                    // A successful resend hides the link again and restarts the countdown.
                    getView().hideAndActivateResendCodeViewAfterMillis(2000L, 10000L);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (isViewAttached()) {
                    getView().hideResendingCodeProgress();
                    getView().showResendingCodeError(error.getMessage());
                }
            }
        });
    }
}
