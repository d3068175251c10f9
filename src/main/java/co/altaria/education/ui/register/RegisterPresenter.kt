/*
 * Checks the phone-registration form fields and, once all of them pass, builds a registration
 * request and sends it through the user repository. Each validator clears and then sets one
 * private flag, and tells the view which error or success to show. register runs the validators in
 * a chain, so each later check runs only when every earlier one passed, then reads the flags to
 * decide whether to submit. The repository result reaches the view only while the view is still
 * attached.
 */
package co.altaria.education.ui.register

import co.altaria.education.data.remote.model.RegisterRequestDTO
import co.altaria.education.data.remote.model.RegisterResponseDTO
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.ValidationUtil
import java.util.Calendar
import javax.inject.Inject

class RegisterPresenter @Inject constructor(
    private val userRepository: UserRepository
) : BasePresenterImpl<RegisterContract.View>(), RegisterContract.Presenter {

    private var isNameValid = false

    private var isPhoneNumberValid = false

    private var isPasswordValid = false

    private var isAgeRangeValid = false

    override fun validateName(name: String) {
        // The flag is cleared first, so any failing branch leaves it false, even after an earlier
        // successful call.
        isNameValid = false
        when {
            // An empty value is checked before the format, so the view gets the "required" error
            // rather than the "invalid" one.
            ValidationUtil.isStringNullOrEmpty(name) -> view.showNameIsRequiredError()
            !ValidationUtil.isNameValid(name) -> view.showNameIsInvalidError()
            else -> {
                isNameValid = true
                view.showNameValidationSuccess()
            }
        }
    }

    override fun validatePhoneNumber(phoneNumber: String, countryCode: String){
        isPhoneNumberValid = false
        when{
            ValidationUtil.isStringNullOrEmpty(phoneNumber) -> view.showPhoneNumberIsRequiredError()
            !ValidationUtil.isPhoneNumberValid(phoneNumber, countryCode) -> view.showPhoneNumberIsInvalidError()
            else -> {
                isPhoneNumberValid = true
                view.showPhoneNumberValidationSuccess()
            }
        }

    }

    override fun validatePassword(password: String) {
        isPasswordValid = false
        when {
            ValidationUtil.isStringNullOrEmpty(password) -> view.showPasswordIsRequiredError()
            !ValidationUtil.isPasswordValid(password) -> view.showPasswordIsInvalidError()
            else -> {
                isPasswordValid = true
                view.showPasswordValidationSuccess()
            }
        }
    }

    override fun register(
        name: String,
        phoneNumber: String,
        countryCode: String,
        password: String,
        gender: String,
        dob: Int,
        orgId: Int,
        ssoId: String?
    ) {
        // The validators run in a fixed order, and each is skipped once an earlier one fails. The
        // view therefore shows at most one field error per attempt: with an empty name and a bad
        // password, only the name-required error appears. Every flag read below was recomputed
        // earlier in this same call.
        validateName(name)

        if(isNameValid) {
            validatePhoneNumber(phoneNumber, countryCode)
        }

        if (isNameValid && isPhoneNumberValid) {
            validatePassword(password)
        }

        if (isNameValid && isPhoneNumberValid && isPasswordValid) {
            validateAgeRange(dob)
        }

        if (isNameValid && isPhoneNumberValid && isPasswordValid && isAgeRangeValid) {
            view.showProgress()

            // registeredVia is 1 when an SSO id is given and 0 for plain phone registration.
            val isSso = if (ssoId == null) 0 else 1

            val mDob = getAgeRange(dob)
            val registerRequest = RegisterRequestDTO(
                fullName = name,
                phoneNumber = phoneNumber,
                password = password,
                organisationId = orgId,
                registeredVia = isSso,
                ssoId = ssoId,
                gender = gender,
                dob = mDob,
                countryCode = countryCode)
            userRepository.register(registerRequest, object : RepositoryCallback<RegisterResponseDTO> {
                override fun onSuccess(data: RegisterResponseDTO) {
                    // The response can arrive after the screen is gone. Without this check, the
                    // callback would call into a detached view.
                    if (isViewAttached) {
                        view.hideProgress()
                        view.navigateToSelectOrganizationScreen()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    if (isViewAttached) {
                        view.hideProgress()
                        if (throwable is NetworkNotAvailableException) {
                            view.showNoNetworkAvailableError()
                        } else {
                            view.showRegisterError(throwable.message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Position 0 means no age option was picked. Any other value counts as valid, including values
     * that getAgeRange has no case for.
     */
    private fun validateAgeRange(dob: Int) {
        isAgeRangeValid = false
        if (dob == 0) view.showAgeIsRequiredError()
        else  isAgeRangeValid = true
    }

    /**
     * Builds a yyyy-MM-dd string from today's date, with the year moved back by a fixed number of
     * years chosen by position. Positions outside 1 to 6 keep the current year. Example: on day 7
     * of month 3, position 2 gives (current year minus 20)-03-07.
     */
    private fun getAgeRange(dobPosition: Int): String{

        val calendar = Calendar.getInstance()
        var year = calendar[Calendar.YEAR]
        // Calendar months start at 0, so one is added to get the usual 1 to 12 range.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        when(dobPosition) {
            1 -> year -= 16
            2 -> year -= 20
            3 -> year -= 25
            4 -> year -= 32
            5 -> year -= 37
            6 -> year -= 42
        }
        // Month and day are zero-padded to two digits, so the result always has the form
        // yyyy-MM-dd.
        val monthText = if (month < 10) "0$month" else month.toString()
        val dayText = if (day < 10) "0$day" else day.toString()
        return "$year-$monthText-$dayText"
    }
}
