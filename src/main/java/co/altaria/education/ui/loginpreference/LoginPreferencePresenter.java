/*
 * Drives the login-preference screen for two sign-in routes, OAuth and QR token. Each route shows
 * progress, asks DeviceUtil for the current device, sends a login request through UserRepository
 * and, on success, hides progress and sends the view to organization selection. Every failure,
 * from the device lookup or from the repository, goes to one shared handler that turns it into a
 * view error. The callbacks arrive later and asynchronously, so each one checks that a view is
 * still attached before touching it.
 */
package co.altaria.education.ui.loginpreference;

import co.altaria.education.data.remote.model.LoginResponseDTO;
import co.altaria.education.data.remote.model.OauthLoginRequestDTO;
import co.altaria.education.data.remote.model.QRCodeLoginRequestDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.ApiErrorException;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Device;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.DeviceUtil;

import java.net.HttpURLConnection;

public class LoginPreferencePresenter extends BasePresenterImpl<LoginPreferenceContract.View>
        implements LoginPreferenceContract.Presenter {

    private UserRepository userRepository;
    private DeviceUtil deviceUtil;

    public LoginPreferencePresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        this.userRepository = userRepository;
        this.deviceUtil = deviceUtil;
    }

    @Override
    public void oauthLogin(final String oauthProvider, final String oauthId, final String email) {
        // Progress is shown straight away, before the asynchronous device lookup; the success and
        // failure paths below are the only places that hide it again.
        getView().showProgress();
        deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(Device device) {
                // The request combines the caller's OAuth identity with the device id and push
                // token, so the login is tied to this device.
                OauthLoginRequestDTO oauthLoginRequestDTO = new OauthLoginRequestDTO(oauthProvider,
                        oauthId, email, device.getId(), device.getAppFcmToken());

                userRepository.oauthLogin(oauthLoginRequestDTO, new RepositoryCallback<LoginResponseDTO>() {
                    @Override
                    public void onSuccess(LoginResponseDTO response) {
                        // The view may have been detached while the request ran; skipping the
                        // update then avoids calling into a view that is gone.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().navigateToSelectOrganizationScreen();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        handleOauthLoginFailed(throwable);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                handleOauthLoginFailed(throwable);
            }
        });
    }

    /**
     * Follows the same device-then-repository sequence as oauthLogin, but the request is built
     * from the scanned token alone, and failures go through the same handler as OAuth failures.
     */
    public void qrLogin(final String qrToken){
        getView().showProgress();
        deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(Device device) {
                QRCodeLoginRequestDTO qrCodeLoginRequestDTO = new QRCodeLoginRequestDTO(qrToken);
                userRepository.qrLogin(qrCodeLoginRequestDTO, new RepositoryCallback<LoginResponseDTO>() {
                    @Override
                    public void onSuccess(LoginResponseDTO response) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().navigateToSelectOrganizationScreen();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        handleOauthLoginFailed(throwable);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                handleOauthLoginFailed(throwable);
            }
        });
    }
    /**
     * Checks run in order: a NetworkNotAvailableException gives the no-network error, an
     * ApiErrorException with code 401 (HTTP_UNAUTHORIZED) gives the not-registered error, and
     * anything else shows the throwable's message. For example, an ApiErrorException with code 500
     * falls through to the last branch. Nothing is shown if the view has detached.
     */
    private void handleOauthLoginFailed(Throwable throwable){
        if (isViewAttached()) {
            getView().hideProgress();
            if (throwable instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();
            } else if (throwable instanceof ApiErrorException && ((ApiErrorException) throwable)
                    .getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                getView().showUserNotRegisteredWithOauthProviderError();
            } else {
                getView().showOauthLoginError(throwable.getMessage());
            }
        }
    }
}
