/*
 * Declares the view and presenter roles for the phone number login screen. The presenter takes
 * phone number, password, OTP and login requests, and reports outcomes only through View callbacks
 * such as validation results, errors, and navigation to verification or organisation selection.
 */
package co.altaria.education.ui.phonenumberlogin.phonelogin

import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

/**
 * MVP contract for phone number login
 */
interface PhoneNumberLoginContract {


    interface View : BaseView {
        fun showEmptyPhoneNumberError()
        fun showValidationSuccess()
        fun showValidationError()
        fun showLoginError(error: String?)
        fun showAPIError(error: String?)
        fun navigateToVerifyPhone()
        fun showPasswordIsRequiredError()
        fun showPasswordValidationSuccess()
        fun navigateToSelectOrganizationScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun requestOtp(phoneNumber: String, hash: String, countryCode: String)
        fun validatePassword(password: String?)
        fun login(username: String, password: String, countryCode: String)
        fun validatePhoneNumber( phoneNumber: String,countryCode: String)
    }

}
