/*
 * Shows a phone-verification screen where typing a code makes the presenter check it, and a resend
 * link makes the presenter send a new code. The screen reads the displayed number, the number
 * passed to the presenter and the country ISO code from the fragment arguments when the view is
 * created. The presenter then drives the screen through the contract callbacks: progress on the
 * code fields, errors in a bottom sheet, and the resend link's cycle of resending, success, hidden
 * and re-enabled. When verification succeeds it opens organisation selection and finishes the host
 * activity.
 */
package co.altaria.education.ui.phonenumberlogin.verifyphone

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import co.altaria.education.R
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.custom.OtpCustomTextInputLayout
import co.altaria.education.ui.custom.OtpListener
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity
import co.altaria.education.util.HashHelper
import co.altaria.education.util.hide
import co.altaria.education.util.show
import co.altaria.education.util.UserInterfaceUtil
import co.altaria.education.util.ValidationUtil
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.AndroidSupportInjection
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

class VerifyPhoneNumberFragment : BaseFragment(), VerifyPhoneNumberContract.View {
    @Inject
    lateinit var presenter: VerifyPhoneNumberPresenter

    private lateinit var btnBack: ImageView
    private lateinit var tvSubtitle: TextView
    private lateinit var otpLayout: OtpCustomTextInputLayout
    private lateinit var progressSpinner: SpinKitView
    /**
     * Kept in a field so the dismiss lambda passed at creation can reach the dialog; the API-error
     * and resend-error paths share it, so each new dialog replaces the reference to the previous
     * one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Used only for the subtitle text; phoneNumber, filled from the EXTRA_USER_NAME argument, is
     * what goes to the presenter, and while it stays empty both validation and resend are blocked.
     */
    private var phoneNumberWithCode: String = ""
    private var phoneNumber: String = ""
    private var ISOCode: String = ""

    internal lateinit var tvDidNotGetCode: TextView
    internal lateinit var tvResend: TextView
    internal lateinit var layoutResendOtp: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view is attached before onCreateView runs, so any callback that touches the lateinit
        // views must not arrive until the view has been inflated.
        presenter.attachView(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false)
        btnBack = view.findViewById(R.id.image_view_back_btn)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        otpLayout = view.findViewById(R.id.otp_layout)
        layoutResendOtp = view.findViewById(R.id.ll_resend_recovery_code)
        tvResend = view.findViewById(R.id.tv_resend_code)
        tvDidNotGetCode = view.findViewById(R.id.tv_did_not_get_code)
        progressSpinner = view.findViewById(R.id.spin_kit)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        layoutResendOtp.setOnClickListener {

            resendOtp()
        }

        otpLayout.addOtpListener(object : OtpListener {
            override fun onOtpChanged(otp: String?) {
                Timber.e("otp => $otp")
                // Validation is requested only when the code is non-blank, a phone number was
                // supplied and ValidationUtil accepts the code; each later change that passes
                // these checks sends another request.
                if (!otp.isNullOrBlank() && phoneNumber.isNotBlank() && ValidationUtil.isVerificationCodeValid(
                        otp
                    )
                ) {
                    presenter.validateOtp(phoneNumber, otp, ISOCode)
                }
            }
        })
        updateSubtitle()
    }

    private fun emulateResendSuccess() {
        val millis = 3000L
        lifecycleScope.launchWhenResumed {
            showResendingCodeProgress()
            delay(millis)
            showResendingCodeSuccess()

            val delayBetweenResendOperationsInMillis = 2000L
            val countDownIntervalInMillis = 10000L
            hideAndActivateResendCodeViewAfterMillis(
                delayBetweenResendOperationsInMillis,
                countDownIntervalInMillis
            )
        }
    }

    private fun emulateResendFailure() {
        val millis = 3000L
        lifecycleScope.launchWhenResumed {
            showResendingCodeProgress()
            delay(millis)
            showResendingCodeError("Some random error")
            hideAndActivateResendCodeViewAfterMillis(500, 500)
        }
    }


    private fun resendOtp() {
        if (phoneNumber.isNotBlank()) {
            // The hash from HashHelper goes to the presenter together with the number and ISO
            // code.
            val hashHelper = HashHelper(activity)
            val hash = hashHelper.getHash()
            presenter.resendOtp(phoneNumber, hash, ISOCode)
        } else {
            toastGenericError()
        }

    }

    /**
     * A missing argument leaves its field at the empty default, and a missing EXTRA_PHONE_NUMBER
     * also leaves the subtitle as the layout defined it.
     */
    private fun updateSubtitle() {
        arguments?.getString("EXTRA_PHONE_NUMBER")?.let {
            phoneNumberWithCode = it
            val text = getString(R.string.weve_sent_a_code_to_s, it)
            // The formatted resource string is parsed as HTML so that markup inside it is rendered
            // rather than shown as text.
            val htmlTextWithPhoneNumberBold =
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvSubtitle.text = htmlTextWithPhoneNumberBold
        }
        arguments?.getString("EXTRA_USER_NAME")?.let {
            phoneNumber = it
        }

        arguments?.getString("EXTRA_COUNTRY_ISO")?.let {
            ISOCode = it
        }
    }

    override fun navigateToOrganisationSelection() {
        // The activity is finished so the back button does not return to verification; if the
        // fragment is detached (activity null), nothing happens.
        activity?.let {
            val intent = Intent(it, SelectOrganisationActivity::class.java)
            startActivity(intent)
            it.finish()
        }
    }

    override fun showAPIError(error: String?) {
        context?.let {
            // The error argument is ignored and the dialog always shows the fixed unable-to-verify
            // message.
            bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                it,
                getString(R.string.unable_to_verify_code),
                getString(android.R.string.ok),
                false
            ) {
                bottomSheetDialog?.dismiss()
            }
            bottomSheetDialog?.show()
        }
    }

    override fun hideAndActivateResendCodeViewAfterMillis(
        delayBeforeHideInMillis: Long,
        activateAfterInMillis: Long
    ) {
        // For example, with (3000, 10000) from showResendingCodeSuccess, the success text stays
        // for 3 s and the link then turns invisible (keeping its space) for 10 s. The prompt and
        // an enabled Resend link come back about 13 s after success. The steps wait while the
        // fragment is not resumed, so time spent paused lengthens these gaps.
        lifecycleScope.launchWhenResumed {
            delay(delayBeforeHideInMillis)
            layoutResendOtp.visibility = View.INVISIBLE

            delay(activateAfterInMillis)
            tvDidNotGetCode.show()
            tvResend.setText(R.string.mde_resend)
            tvResend.show()
            layoutResendOtp.isEnabled = true
            layoutResendOtp.show()
        }
    }

    override fun showResendingCodeProgress() {
        tvDidNotGetCode.hide() // Hide "didn't receive code?" prompt
        tvResend.setText(R.string.mde_resending_code)
        // Disabling the layout stops its click listener from firing, so a second resend cannot be
        // started while one is in progress.
        layoutResendOtp.isEnabled = false
    }

    override fun hideResendingCodeProgress() {
        tvDidNotGetCode.show()
        tvResend.setText(R.string.mde_resend)
        layoutResendOtp.isEnabled = true
    }

    override fun showResendingCodeSuccess() {
        tvDidNotGetCode.hide()
        tvResend.setText(R.string.mde_resend_code_success)
        layoutResendOtp.isEnabled = false

        val millis = 3000L
        val countDownInterval = 10000L
        // Leaves the link disabled until the delayed restore enables it again, which stops the
        // user from asking for another code right away.
        hideAndActivateResendCodeViewAfterMillis(millis, countDownInterval)
    }

    override fun showResendingCodeError(error: String?) {
        context?.let {
            bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                it,
                getString(R.string.unexpected_error_occurred),
                getString(android.R.string.ok),
                false
            ) {
                bottomSheetDialog?.dismiss()
            }
            bottomSheetDialog?.show()
        }
        // The short (500, 500) cycle hides the link half a second after the error and restores it,
        // enabled, half a second later, so the user can retry after about 1 s.
        hideAndActivateResendCodeViewAfterMillis(500, 500)
    }

    override fun showProgress() {
        // The code fields are locked while a validation request runs, so the code cannot be edited
        // and sent again before the result arrives.
        otpLayout.disableFields()
        progressSpinner.show()
    }

    override fun hideProgress() {
        otpLayout.enableFields()
        progressSpinner.hide()
    }

    override fun showNoNetworkAvailableError() {
        // The network dialog appears only when the host is a BaseActivity; with any other host,
        // nothing is shown.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showNetworkErrorDialog()
        }
    }

    private fun toastGenericError() {
        // Reached only when resend is tapped without a phone number from the arguments.
        context?.let {
            Toasty.info(it, getString(R.string.mde_something_went_wrong_retry)).show()
        }
    }


    companion object {
        const val TAG = "VerifyPhoneNumberFragment"

        /**
         * The instance has no arguments, so the caller must set EXTRA_PHONE_NUMBER,
         * EXTRA_USER_NAME and EXTRA_COUNTRY_ISO before the view is created, or the number and ISO
         * code stay empty.
         */
        fun newInstance(): VerifyPhoneNumberFragment {
            return VerifyPhoneNumberFragment()
        }
    }
}
