/*
 * Checks the new password and its confirmation and, when both pass, sends UserRepository a request
 * built from them plus the view's phone number and code. Each validator first resets its own flag
 * to false, then reports exactly one of required, invalid or success to the view. resetPassword
 * reuses the validators and reads the flags they leave behind, so the flags always reflect the
 * latest validation call.
 */
package co.altaria.education.ui.resetpassword;

import co.altaria.education.data.remote.model.ResetPasswordRequestDTO;
import co.altaria.education.data.remote.model.ResetPasswordResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.ValidationUtil;

import javax.inject.Inject;

public class ResetPasswordPresenter extends BasePresenterImpl<ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    private UserRepository userRepository;

    /**
     * State shared by the validators and resetPassword, holding the result of the last check,
     * whether a text watcher or a submit triggered it.
     */
    private boolean isPasswordValid;
    private boolean isConfirmPasswordValid;

    @Inject
    public ResetPasswordPresenter(final UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void validatePassword(String password) {
        isPasswordValid = false;
        if (ValidationUtil.isStringNullOrEmpty(password)) {
            getView().showPasswordIsRequiredError();
        } else if (!ValidationUtil.isPasswordValid(password)) {
            getView().showPasswordIsInvalidError();
        } else {
            isPasswordValid = true;
            getView().showPasswordValidationSuccess();
        }
    }

    @Override
    public void validateConfirmPassword(String password, String confirmPassword) {
        isConfirmPasswordValid = false;
        if (ValidationUtil.isStringNullOrEmpty(confirmPassword)) {
            getView().showConfirmPasswordIsRequiredError();
        } else if (!ValidationUtil.isPasswordValid(confirmPassword) || !confirmPassword.contentEquals(password)) {
            getView().showConfirmPasswordIsInvalidError();
        } else {
            isConfirmPasswordValid = true;
            getView().showConfirmPasswordValidationSuccess();
        }
    }

    @Override
    public void resetPassword(String password, String confirmPassword) {

        validatePassword(password);

        // The confirmation is checked only if the password passed. Otherwise
        // isConfirmPasswordValid keeps the value from the last watcher call, but the combined test
        // below still fails because isPasswordValid is false.
        if (isPasswordValid) {
            validateConfirmPassword(password, confirmPassword);
        }

        if (isPasswordValid && isConfirmPasswordValid) {
            getView().showProgress();
            ResetPasswordRequestDTO resetPasswordRequestDTO = new ResetPasswordRequestDTO(
                    getView().getPhoneNumber(),
                    getView().getCode(),
                    password,
                    confirmPassword
            );

            userRepository.resetPassword(resetPasswordRequestDTO, new RepositoryCallback<ResetPasswordResponseDTO>() {
                @Override
                public void onSuccess(ResetPasswordResponseDTO resetPasswordResponseDTO) {
                    // The activity may have been destroyed and detached while the request was
                    // pending; in that case the result is dropped.
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().showResetPasswordSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // A NetworkNotAvailableException opens the no-network sheet, and every
                        // other failure goes to showResetPasswordError with its message.
                        if (throwable instanceof NetworkNotAvailableException) {
                            getView().showNoNetworkAvailableError();
                        } else {
                            getView().showResetPasswordError(throwable.getMessage());
                        }
                    }
                }
            });
        }
    }

}
