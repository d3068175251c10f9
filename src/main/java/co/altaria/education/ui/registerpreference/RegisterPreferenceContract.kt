/*
 * Declares the contract between the register-preference screen and its presenter. The presenter
 * sends an oauth registration and reports back by navigating or by showing one of two error cases.
 */
package co.altaria.education.ui.registerpreference

import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface RegisterPreferenceContract {

    interface View : BaseView{
        fun navigateToSelectOrganizationScreen()
        fun showOauthRegistrationError(error: String)
        fun showAccountAlreadyExistsError()
    }

    interface Presenter : BasePresenter<View>{
        fun oauthRegister(oauthProvider: String, fullName: String, ssoId: String, email:String, orgId: Int)
    }

}
