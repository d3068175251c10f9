/*
 * Drives the phone number login screen. It validates the phone number and password locally, asks
 * the repository to send a login OTP, or logs in with username and password after fetching device
 * details. Each remote call shows progress on the view first, and each callback checks
 * isViewAttached before hiding progress and reporting the outcome. A NetworkNotAvailableException
 * is shown as the shared no-network error, and other failures pass their message to the view.
 */
package co.altaria.education.ui.phonenumberlogin.phonelogin

import co.altaria.education.data.remote.model.GetOtpRequestDTO
import co.altaria.education.data.remote.model.GetOtpResponseDTO
import co.altaria.education.data.remote.model.LoginRequestDTO
import co.altaria.education.data.remote.model.LoginResponseDTO
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.model.Device
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.DeviceUtil
import co.altaria.education.util.ValidationUtil

/**
 * Presenter class that handles login request  and communicates with the view(login fragment)
 * [PhoneNumberLoginFragment]
 */
class PhoneNumberLoginPresenter(
    val userRepository: UserRepository,
    private val deviceUtil: DeviceUtil
) :
    BasePresenterImpl<PhoneNumberLoginContract.View>(), PhoneNumberLoginContract.Presenter {


    override fun requestOtp(
        phoneNumber: String,
        hash: String,
        countryCode: String
    ) {
        // The view is captured once, and if none is attached nothing is requested. The callbacks
        // below reuse this same reference after checking that a view is attached.
        val view = getView()
        view?.let {
            it.showProgress()
            val requestModel =
                GetOtpRequestDTO(
                    phoneNumber,
                    hash,
                    0, countryCode
                )

            userRepository.requestLoginOtp(
                requestModel,
                object : RepositoryCallback<GetOtpResponseDTO> {
                    override fun onSuccess(data: GetOtpResponseDTO?) {
                        if (isViewAttached()) {
                            it.hideProgress()
                            it.navigateToVerifyPhone()
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        if (isViewAttached()) {
                            it.hideProgress()
                            // Returning early here means a network failure shows only the
                            // no-network message, not the generic API error as well.
                            if (throwable is NetworkNotAvailableException) {
                                it.showNoNetworkAvailableError()
                                return@onFailure
                            }
                            it.showAPIError(throwable.message)
                        }
                    }
                })

        }
    }


    override fun validatePassword(password: String?) {
        getView()?.let { view ->
            if (ValidationUtil.isStringNullOrEmpty(password)) {
                view.showPasswordIsRequiredError()
            } else {
                view.showPasswordValidationSuccess()
            }
        }
    }

    override fun validatePhoneNumber(phoneNumber: String, countryCode: String) {
        getView()?.let { view ->

            if (ValidationUtil.isStringNullOrEmpty(phoneNumber)) {
                view.showEmptyPhoneNumberError()
                return
            }

            if (!ValidationUtil.isPhoneNumberValid(phoneNumber, countryCode)) {
                view.showValidationError()
            } else {
                view.showValidationSuccess()
            }
        }
    }


    override fun login(username: String, password: String, countryCode: String) {
        // This call has no null check on the view, so a view must be attached when login starts.
        getView().showProgress()
        // Device details are fetched first because the login request carries the device id and its
        // FCM token. The repository login is made only from the device success callback.
        deviceUtil.getDevice(object : DeviceUtil.Callback {
            override fun onSuccess(device: Device) {
                userRepository.login(
                    LoginRequestDTO(
                        username,
                        password,
                        device.id,
                        device.appFcmToken, countryCode
                    ), object : RepositoryCallback<LoginResponseDTO> {
                        override fun onSuccess(data: LoginResponseDTO?) {
                            if (isViewAttached()) {
                                getView().hideProgress()
                                getView().navigateToSelectOrganizationScreen()
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            // Repository and device failures share handleLoginFailed, so both end
                            // the progress and show the same errors.
                            handleLoginFailed(throwable)
                        }

                    })
            }

            override fun onFailure(throwable: Throwable) {
                handleLoginFailed(throwable)
            }

        })

    }

    /**
     * This acts only while a view is attached. A NetworkNotAvailableException shows the no-network
     * error and returns, and anything else shows the login error with the throwable's message,
     * which may be null.
     */
    private fun handleLoginFailed(throwable: Throwable?) {
        if (isViewAttached()) {
            getView().hideProgress()
            if (throwable is NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError()
                return
            }
            getView().showLoginError(throwable?.message)
        }
    }
}
