/*
 * Drives the username and password login screen. It first checks that both fields are non-empty
 * and reports each result to the attached view. Only then does it ask DeviceUtil for the device
 * and send a LoginRequestDTO, built from the credentials plus the device id and app FCM token,
 * through UserRepository. Both the device lookup and the repository call are asynchronous: success
 * navigates to organization selection, and either failure goes through handleLoginFailed. The two
 * validity flags are state written by the validate methods and read by login, so login must call
 * the matching validate method just before reading each flag.
 */
package co.altaria.education.ui.login;

import co.altaria.education.data.remote.model.LoginRequestDTO;
import co.altaria.education.data.remote.model.LoginResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Device;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.ValidationUtil;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    private UserRepository userRepository;
    private DeviceUtil deviceUtil;
    /**
     * Written on every call to validateUsername; login reads it right after making that call, so
     * it never acts on a value left over from an earlier check.
     */
    private boolean isUsernameValid;
    private boolean isPasswordValid;

    public LoginPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        this.userRepository = userRepository;
        this.deviceUtil = deviceUtil;
    }

    @Override
    public void validateUsername(String username) {
        // Reset before the check so that an empty value clears a success recorded by an earlier
        // call.
        isUsernameValid = false;
        if (ValidationUtil.isStringNullOrEmpty(username)) {
            getView().showUsernameIsRequiredError();

        } else {
            isUsernameValid = true;
            getView().showUserValidationSuccess();

        }
    }

    @Override
    public void validatePassword(String password) {
        isPasswordValid = false;
        if (ValidationUtil.isStringNullOrEmpty(password)) {
            getView().showPasswordIsRequiredError();

        } else {
            isPasswordValid = true;
            getView().showPasswordValidationSuccess();
        }
    }

    @Override
    public void login(String username, String password) {
        // Checks run in order and stop at the first failure, so an empty username shows only the
        // username error and the password is never checked.
        validateUsername(username);
        if (isUsernameValid) {
            validatePassword(password);
            if (isPasswordValid) {
                getView().showProgress();
                deviceUtil.getDevice(new DeviceUtil.Callback() {
                    @Override
                    public void onSuccess(Device device) {
                        // The request is built only once the device is known, using its id and app
                        // FCM token; the last field is always sent as an empty string.
                        LoginRequestDTO loginRequestDTO = new LoginRequestDTO(username, password, device.getId(), device.getAppFcmToken(), "");
                        userRepository.login(loginRequestDTO, new RepositoryCallback<LoginResponseDTO>() {
                            @Override
                            public void onSuccess(LoginResponseDTO dto) {
                                // The callback can arrive after the screen has gone, so the view
                                // is touched only while still attached.
                                if (isViewAttached()) {
                                    getView().hideProgress();
                                    getView().navigateToSelectOrganizationScreen();

                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                handleLoginFailed(throwable);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        handleLoginFailed(throwable);
                    }
                });

            }
        }
    }

    /**
     * Shared by both asynchronous failures, the device lookup and the login call. It does nothing
     * if the view is detached; otherwise it hides progress and then chooses the message:
     * NetworkNotAvailableException gets the dedicated no-network error, and any other throwable
     * shows its own message.
     */
    private void handleLoginFailed(Throwable throwable) {
        if (isViewAttached()) {
            getView().hideProgress();
            if (throwable instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();


            } else {
                getView().showLoginError(throwable.getMessage());
            }
        }
    }
}
