/*
 * Runs the phone-number login screen as the View half of a presenter contract. Each edit to the
 * phone or password field goes to the presenter for validation, and a tap on the login button asks
 * it either to log in with a password or to request an OTP. The presenter answers through the
 * override methods, which toggle the login button, set field errors, show progress, raise error
 * dialogs or navigate. onCreateView must run before onViewCreated, because the listeners wired
 * there use the views it looks up. Several callbacks set the login button's enabled state, so the
 * last one called decides it.
 */
package co.altaria.education.ui.phonenumberlogin.phonelogin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.altaria.education.R
import co.altaria.education.data.local.PrefManager
import co.altaria.education.databinding.FragmentPhoneNumberLoginBinding
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity
import co.altaria.education.util.CustomTextWatcher
import co.altaria.education.util.HashHelper
import co.altaria.education.util.UserInterfaceUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalmevio.surveys.utility.StaticVariables
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

class PhoneNumberLoginFragment : BaseFragment(), PhoneNumberLoginContract.View {
    /**
     * Injected in onCreate before attachView, so every later callback reaches an initialised
     * presenter.
     */
    @Inject
    lateinit var presenter: PhoneNumberLoginPresenter

    /**
     * Receives the phone number and country ISO code each time validation succeeds.
     */
    @Inject
    lateinit var prefManager: PrefManager
    /**
     * Kept in a field so the dialog's own OK action can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    private lateinit var btnBack: ImageView
    private lateinit var forgotPassword: TextView
    private lateinit var btnLogin: Button
    private lateinit var phoneNumberInputLayout: PhoneNumberCustomTextInputLayout
    private lateinit var passwordCustomTextInputLayout: PasswordCustomTextInputLayout
    private lateinit var passwordLabel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView on the next lines, because presenter is lateinit
        // and would throw if it were read uninitialised.
        AndroidSupportInjection.inject(this)
        // Pans the window when the keyboard opens, so the focused field stays in view and the
        // layout is not resized.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_phone_number_login, container, false)

        btnBack = rootView.findViewById(R.id.image_view_back_btn)
        btnLogin = rootView.findViewById(R.id.btn_log_in)
        phoneNumberInputLayout = rootView.findViewById(R.id.til_phone_number)
        passwordCustomTextInputLayout =
            rootView.findViewById(R.id.custom_text_input_layout_password)
        passwordLabel = rootView.findViewById(R.id.password_label)
        forgotPassword = rootView.findViewById(R.id.text_view_forgot_password)
        forgotPassword.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    activity,
                    ForgotPasswordActivity::class.java
                )
            )
        })
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentPhoneNumberLoginBinding.bind(view)
        // Revalidates on every edit, pairing the current text with the country currently selected
        // in the same layout.
        phoneNumberInputLayout.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    presenter.validatePhoneNumber(
                        s.toString(),
                        phoneNumberInputLayout.country.code
                    )
                }
            }
        })
        // Password login is only shown for the agrilien flavour; otherwise login goes through OTP
        val enableIbu = StringUtils.equals("education", "agrilien")
        // The two literals above differ, so enableIbu is false here: the password field and its
        // label are hidden, and the login button takes the OTP branch.
        passwordCustomTextInputLayout.visibility =
            if (enableIbu) View.VISIBLE else View.GONE
        passwordLabel.visibility =
            if (enableIbu) View.VISIBLE else View.GONE

        btnBack.setOnClickListener { activity?.finish() }
        passwordCustomTextInputLayout.editText.addTextChangedListener(object :
            CustomTextWatcher(passwordCustomTextInputLayout.editText) {
            // The presenter answers with showPasswordIsRequiredError or
            // showPasswordValidationSuccess, both of which also set the button state.
            override fun onTextInputChanged(inputView: TextView, input: String) {
                presenter.validatePassword(input)
            }
        })
        btnLogin.setOnClickListener {
            (activity as? BaseActivity)?.hideKeyboard(view)
            if (enableIbu)
                presenter.login(
                    phoneNumberInputLayout.rawInput,
                    passwordCustomTextInputLayout.editText.text.toString(),
                    phoneNumberInputLayout.country.code
                )
            else {
                // This hash goes with the request as the app signature, alongside the raw input
                // and the country code.
                val appSignature = HashHelper(activity).hash
                presenter.requestOtp(
                    phoneNumberInputLayout.rawInput,
                    appSignature,
                    phoneNumberInputLayout.country.code
                )
            }
        }

        val phoneNumberInput = phoneNumberInputLayout.editText.text
        // A blank field on creation disables the button until a successful phone validation
        // enables it again.
        if (phoneNumberInput.isNullOrBlank())
            showEmptyPhoneNumberError()
    }

    /**
     * Does nothing unless the host is PhoneNumberLoginActivity. It passes the formatted number,
     * the country code and the raw input.
     */
    override fun navigateToVerifyPhone() {
        (activity as? PhoneNumberLoginActivity)?.let {
            it.navigateToVerifyPhoneNumber(
                phoneNumberInputLayout.phoneNumber,
                phoneNumberInputLayout.country.code,
                phoneNumberInputLayout.rawInput
            )
        }

    }

    override fun showAPIError(error: String?) {
        // The message is fixed whatever error holds. Focus returns to the phone field so the user
        // can retry.
        phoneNumberInputLayout.setError(getString(R.string.mde_oops_something_went_wrong))
        phoneNumberInputLayout.requestFocus()
    }

    override fun showValidationError() {
        phoneNumberInputLayout.setError(getString(R.string.mde_invalid_phone_number))
        btnLogin.isEnabled = false
    }

    override fun showEmptyPhoneNumberError() {
        Timber.e("showEmptyPhoneNumberError")
        btnLogin.isEnabled = false

    }

    override fun showValidationSuccess() {
        btnLogin.isEnabled = true
        phoneNumberInputLayout.setError(null)
        // Looks the layout up again by id instead of using the field. Both lead to the same phone
        // number and country, which are stored on every successful validation.
        prefManager.setUserPhoneNumber(view!!.findViewById<PhoneNumberCustomTextInputLayout>(R.id.til_phone_number).phoneNumber)
        prefManager.setCountryISOCode(view!!.findViewById<PhoneNumberCustomTextInputLayout>(R.id.til_phone_number).country.code)
    }

    override fun showPasswordIsRequiredError() {
        passwordCustomTextInputLayout.setError(getString(R.string.mde_field_is_required))
        btnLogin.isEnabled = false
    }

    override fun showPasswordValidationSuccess() {
        passwordCustomTextInputLayout.setError(null)
        btnLogin.isEnabled = true
    }

    override fun navigateToSelectOrganizationScreen() {
        // Finishes the host after starting the next activity, so Back does not return to login.
        startActivity(
            Intent(
                activity, SelectOrganisationActivity::class.java
            )
        )
        activity?.finish()
    }

    override fun showLoginError(error: String?) {
        // The dialog is not cancellable on outside touch (false), and its OK callback dismisses
        // the stored reference.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
            activity,
            getString(getLoginError(error)),
            getString(android.R.string.ok),
            false
        ) { bottomSheetDialog?.dismiss() }
        bottomSheetDialog?.show()
        // Logged after the dialog is shown, with the raw error and not the mapped message.
        StaticVariables.saveErrorLogs(error)
    }

    /**
     * For example, "HTTP 401: Invalid credentials" maps to mde_invalid_credentials, while null, ""
     * or "timeout" map to mde_unable_to_login_message.
     */
    private fun getLoginError(error: String?): Int {
        return if (!error.isNullOrEmpty() && error.contains("Invalid credentials"))
            R.string.mde_invalid_credentials
        else R.string.mde_unable_to_login_message
    }


    override fun showProgress() {
        // Disables the button and makes the phone field unclickable while a request is in flight;
        // hideProgress undoes all three changes.
        btnLogin.setText(R.string.mde_logging_in)
        btnLogin.isEnabled = false
        phoneNumberInputLayout.editText.isClickable = false
    }

    /**
     * Re-enables the button without regard to the current validation result.
     */
    override fun hideProgress() {
        btnLogin.setText(R.string.mde_login_btn)
        btnLogin.isEnabled = true
        phoneNumberInputLayout.editText.isClickable = true
    }

    override fun showNoNetworkAvailableError() {
        (activity as? BaseActivity)?.showNetworkErrorDialog()
    }

    companion object {
        const val TAG: String = "PhoneNumberLoginFragment"
        /**
         * Builds the fragment without an arguments bundle, because all state comes from injection
         * and the views.
         */
        fun newInstance(): PhoneNumberLoginFragment {
            return PhoneNumberLoginFragment()
        }
    }

}
