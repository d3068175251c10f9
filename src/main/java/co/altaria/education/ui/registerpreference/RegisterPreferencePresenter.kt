/*
 * Sends a silent oauth registration for an account returned by Google or Facebook sign-in, and
 * maps the repository outcome onto the view.
 */
package co.altaria.education.ui.registerpreference

import co.altaria.education.data.remote.model.RegisterRequestDTO
import co.altaria.education.data.remote.model.RegisterResponseDTO
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.exception.ApiErrorException
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.ui.base.BasePresenterImpl

class RegisterPreferencePresenter(
    private val userRepository: UserRepository
) : BasePresenterImpl<RegisterPreferenceContract.View>(), RegisterPreferenceContract.Presenter {

    override fun oauthRegister(oauthProvider: String, fullName: String, ssoId: String, email:String, orgId:Int) {
        view.showProgress()
        // Phone number and password are left out. registeredVia is always 1 for requests from
        // here, and countryCode is sent as an empty string.
        val oauthRequest = RegisterRequestDTO(
            fullName = fullName,
            email = email,
            oauthProvider = oauthProvider,
            registeredVia = 1,
            ssoId = ssoId,
            organisationId = orgId,
            countryCode = "")

        userRepository.register(oauthRequest, object : RepositoryCallback<RegisterResponseDTO> {
            override fun onSuccess(data: RegisterResponseDTO?) {
                // Results that arrive after the view detached are dropped.
                if (isViewAttached) {
                    view.hideProgress()
                    view.navigateToSelectOrganizationScreen()
                }
            }
            override fun onFailure(throwable: Throwable?) {
                if (isViewAttached) {
                    view.hideProgress()
                    // Any ApiErrorException is shown as "account already exists", whatever it
                    // contains. A null throwable or message falls through to the generic error
                    // with an empty string.
                    when(throwable){
                        is NetworkNotAvailableException -> view.showNoNetworkAvailableError()
                        is ApiErrorException -> view.showAccountAlreadyExistsError()
                        else -> view.showOauthRegistrationError(throwable?.message ?: "")
                    }
                }
            }
        })
    }
}
