/*
 * Validates the username for the forgot-password screen and asks UserRepository to send a recovery
 * code. sendRecoveryCode reruns validation, then shows progress and sends a request built from the
 * username. If the view is still attached, the callback hides progress and then either navigates
 * on with the username or reports the failure.
 */
package co.altaria.education.ui.forgotpassword;

import co.altaria.education.data.remote.model.ForgotPasswordRequestDTO;
import co.altaria.education.data.remote.model.ForgotPasswordResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.ValidationUtil;

public class ForgotPasswordPresenter extends BasePresenterImpl<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

    private UserRepository userRepository;

    private boolean isUsernameValid;

    public ForgotPasswordPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void validateUsername(String username) {
        // Reset first so the empty-input return leaves the username invalid.
        isUsernameValid = false;

        // Only null or empty input fails; no format check is applied to the username.
        if (ValidationUtil.isStringNullOrEmpty(username)) {
            getView().showUsernameIsRequiredError();
            return;
        }
        isUsernameValid = true;
        getView().showUsernameValidationSuccess();
    }

    @Override
    public void sendRecoveryCode(String username) {
        // Validating again here means a click on an empty field shows the required error instead
        // of sending a request.
        validateUsername(username);

        if (!isUsernameValid) {
            return;
        }

        getView().showProgress();

        ForgotPasswordRequestDTO forgotPasswordRequestDTO = new ForgotPasswordRequestDTO(username);

        userRepository.forgotPassword(forgotPasswordRequestDTO, new RepositoryCallback<ForgotPasswordResponseDTO>() {
            @Override
            public void onSuccess(ForgotPasswordResponseDTO responseDTO) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // The username is taken from the request object, so navigation carries the
                    // value that was sent.
                    getView().navigateToRecoveryCodeVerificationScreen(forgotPasswordRequestDTO.getUsername());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isViewAttached()) {
                    getView().hideProgress();

                    // A missing network gets its own notice and skips the generic error dialog.
                    if (e instanceof NetworkNotAvailableException) {
                        getView().showNoNetworkAvailableError();
                        return;
                    }

                    getView().showSendingRecoveryCodeError(e.getMessage());
                }
            }
        });

    }
}
