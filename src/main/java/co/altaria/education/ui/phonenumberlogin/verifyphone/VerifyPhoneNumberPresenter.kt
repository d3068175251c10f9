/*
 * Handles the verification step of phone login. validateOtp sends the number and entered code to
 * the repository and moves on to organisation selection on success, while resendOtp requests a
 * fresh OTP with its own resend progress and error callbacks. Both capture the view at call time,
 * do nothing if none is attached, and check isViewAttached again in each callback before updating
 * it. A NetworkNotAvailableException is always shown as the shared no-network error.
 */
package co.altaria.education.ui.phonenumberlogin.verifyphone

import co.altaria.education.data.remote.model.GetOtpRequestDTO
import co.altaria.education.data.remote.model.GetOtpResponseDTO
import co.altaria.education.data.remote.model.PhoneLoginResponseDTO
import co.altaria.education.data.remote.model.VerifyOtpRequestDTO
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.ui.base.BasePresenterImpl

/**
 * Verify mobile number Presenter
 */
class VerifyPhoneNumberPresenter(private val userRepository: UserRepository) :
    BasePresenterImpl<VerifyPhoneNumberContract.View>(), VerifyPhoneNumberContract.Presenter {

    override fun resendOtp(phoneNumber: String, hash: String, isoCountryCode: String) {
        val view = getView()
        view?.let {
            it.showResendingCodeProgress()
            // The request is built the same way as the first OTP request on the login screen,
            // including the fixed 0 argument.
            val requestData = GetOtpRequestDTO(phoneNumber, hash,0, isoCountryCode)
            userRepository.requestLoginOtp(
                requestData,
                object : RepositoryCallback<GetOtpResponseDTO> {
                    override fun onSuccess(data: GetOtpResponseDTO?) {
                        if (isViewAttached()) {
                            it.hideResendingCodeProgress()
                            it.showResendingCodeSuccess()
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        if (isViewAttached()) {
                            it.hideResendingCodeProgress()
                            // Returning early means a network failure shows only the no-network
                            // message, not the resend error.
                            if (throwable is NetworkNotAvailableException) {
                                it.showNoNetworkAvailableError()
                                return@onFailure
                            }
                            // Resend failures use the resend-specific error rather than
                            // showAPIError, so they are reported apart from a failed verification.
                            it.showResendingCodeError(throwable.message)
                        }
                    }
                })
        }
    }


    override fun validateOtp(phoneNumber: String, otp: String, isoCountryCode: String) {
        val view = getView()
        view?.let {
            it.showProgress()

            // Every plus sign is stripped before sending, so "+441234" becomes "441234".
            val phoneNumberWithoutPlus = phoneNumber.replace("+", "")
            val requestData = VerifyOtpRequestDTO(phoneNumberWithoutPlus, otp)

            userRepository.verifyLoginOtp(
                requestData,
                object : RepositoryCallback<PhoneLoginResponseDTO> {
                    // Success is reported only by navigating onward, and the response data is not
                    // read here.
                    override fun onSuccess(data: PhoneLoginResponseDTO) {
                        if (isViewAttached()) {
                            it.hideProgress()
                            it.navigateToOrganisationSelection()

                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        if (isViewAttached()) {
                            it.hideProgress()
                            if (throwable is NetworkNotAvailableException) {
                                it.showNoNetworkAvailableError()
                                return@onFailure
                            }
                            // Non-network failures pass the throwable's message, which may be
                            // null, to the view's API error display.
                            it.showAPIError(throwable.message)
                        }
                    }
                })
        }
    }

}
