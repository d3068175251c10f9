/*
 * Declares the view and presenter roles for OTP verification. The presenter checks an entered code
 * or requests a new one, and the view navigates on success, shows errors, and shows or hides
 * resend progress and the resend control.
 */
package co.altaria.education.ui.phonenumberlogin.verifyphone

import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

/**
 * Contract between the VerifyPhoneNumber fragment and its presenter
 */
interface VerifyPhoneNumberContract {
    interface View : BaseView {


        fun navigateToOrganisationSelection()
        fun showAPIError(error: String?)
        fun showResendingCodeProgress()
        fun hideResendingCodeProgress()
        fun showResendingCodeSuccess()
        fun showResendingCodeError(error: String?)
        fun hideAndActivateResendCodeViewAfterMillis(delayBeforeHideInMillis: Long, activateAfterInMillis: Long)


    }

    interface Presenter : BasePresenter<View> {
        fun validateOtp(phoneNumber: String, otp: String, isoCountryCode: String)
        fun resendOtp(phoneNumber: String, hash: String, isoCountryCode: String)

    }
}
