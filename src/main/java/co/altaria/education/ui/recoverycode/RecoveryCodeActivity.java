/*
 * Runs the screen where a user enters a recovery code after asking for a password reset. Clicks on
 * proceed, resend and back go to the presenter or to navigation. The presenter answers through the
 * View callbacks below, which toggle the proceed button, show field errors and bottom-sheet
 * dialogs, or open the reset-password screen. A 50-second countdown keeps the resend link hidden.
 * The countdown and the current dialog are held in fields so onDestroy can cancel and dismiss
 * them.
 */
package co.altaria.education.ui.recoverycode;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.OtpCustomTextInputLayout;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class RecoveryCodeActivity extends BaseActivity implements
        RecoveryCodeContract.View,
        View.OnClickListener {

    @BindView(R.id.coordinator_layout_recovery_code)
    CoordinatorLayout recoveryCodeLayout;
    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;
    @BindView(R.id.custom_text_input_layout_otp)
    OtpCustomTextInputLayout otpCustomTextInputLayout;
    @BindView(R.id.btn_proceed)
    Button proceedBtn;
    @BindView(R.id.text_view_did_not_get_code)
    TextView didNotGetCodeTextView;
    @BindView(R.id.text_view_resend_code)
    TextView resendCodeTextView;

    @Inject
    RecoveryCodePresenter presenter;

    private BottomSheetDialog bottomSheetDialog;
    private CountDownTimer countDownTimer;
    private Bundle bundle;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        enableFullScreen();

        DataBindingUtil.setContentView(this, R.layout.activity_recovery_code);
        // Views must be bound before listeners are set and before presenter.initialize(). That
        // call goes straight back into hideAndActivateResendCodeViewAfterMillis, which touches
        // resendCodeTextView.
        ButterKnife.bind(this);

        backBtnImageView.setOnClickListener(this);
        resendCodeTextView.setOnClickListener(this);
        proceedBtn.setOnClickListener(this);

        // Without extras, username stays null, and getUsername hands that null to the presenter's
        // requests.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            username = bundle.getString("EXTRA_USER_NAME");
        }

        // attachView must come before initialize, since initialize calls getView() at once.
        presenter.attachView(this);
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        // After detaching, the presenter's isViewAttached() checks fail. Repository callbacks that
        // arrive after this point then skip all UI work on the destroyed activity.
        presenter.detachView();

        // A dialog still showing when the activity is destroyed would leak its window, so the
        // dialog currently stored here is dismissed first.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();

        // Cancelling stops onTick and onFinish from writing to views after destruction.
        if (countDownTimer != null) countDownTimer.cancel();

        super.onDestroy();
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void showProgress() {
        // The button and OTP fields stay disabled while a verify request is in flight, so no
        // second request can start. Each presenter callback path calls hideProgress to undo this.
        proceedBtn.setText(R.string.mde_verifying);
        proceedBtn.setEnabled(false);
        otpCustomTextInputLayout.disableFields();
    }

    @Override
    public void hideProgress() {
        proceedBtn.setText(R.string.mde_proceed);
        proceedBtn.setEnabled(true);
        otpCustomTextInputLayout.enableFields();
    }

    /**
     * The three resend progress and success callbacks change nothing. Feedback for resending comes
     * only from the countdown and from showResendingCodeError.
     */
    @Override
    public void showResendingCodeProgress() {
        // do nothing
    }

    @Override
    public void hideResendingCodeProgress() {
        // do nothing
    }

    @Override
    public void showResendingCodeSuccess() {
        // do nothing
    }

    @Override
    public void showResendingCodeError(String errorMessage) {
        // The dialog shows the generic unexpected-error string. Its retry action runs
        // resendRecoveryCode again, which can land back here on another failure.
        bottomSheetDialog = UserInterfaceUtil.createRetryableActionOutcomePopupDialog(
                this,
                getString(R.string.unexpected_error_occurred),
                () -> presenter.resendRecoveryCode());
        bottomSheetDialog.show();
    }

    @Override
    public void hideAndActivateResendCodeViewAfterMillis(long delayInMillis, long activateAfterInMillis) {
        // The link is hidden at once and only becomes visible again in the countdown's onFinish.
        resendCodeTextView.setVisibility(View.GONE);
        startCountDown();
    }

    public void startCountDown() {
        // The countdown runs for 50 000 ms in 1 000 ms steps, and the field keeps it so onDestroy
        // can cancel it.
        countDownTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 49 300 ms gives 49 total seconds, so 0
                // minutes and 49 seconds, shown as the retry_in text followed by "0 min(s) : 49
                // sec(s)". With 50 000 ms in total, minutes is always 0.
                long totalSecs = millisUntilFinished / 1000;
                long minutes = (totalSecs / 60);
                long seconds = totalSecs % 60;
                String secondsStr = String.format("%02d sec(s)", seconds);
                didNotGetCodeTextView.setText(getResources()
                        .getString(R.string.retry_in) + minutes + " min(s) : " + secondsStr);
            }

            @Override
            public void onFinish() {
                // Restores the prompt and shows the link so the user can ask for another code.
                didNotGetCodeTextView.setText(getResources().getString(R.string.mde_did_not_get_recovery_code));
                resendCodeTextView.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void showNoNetworkAvailableError() {
        // The keyboard is closed before the bottom sheet opens.
        hideKeyboard(getCurrentFocus());
        // The lambda reads the field when it is clicked, so it dismisses whichever dialog is
        // stored at that moment.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this,
                () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showCodeIsRequiredError() {
        otpCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));
    }

    @Override
    public void showCodeIsInvalidError() {
        otpCustomTextInputLayout.setError(getString(R.string.mde_invalid_verification_code));
    }

    @Override
    public void showCodeValidationSuccess() {
        // Passing null clears an error left by an earlier failed validation.
        otpCustomTextInputLayout.setError(null);
    }

    @Override
    public void navigateToResetPasswordScreen(String phoneNumber, String resetCode) {
        // The phone number and code travel as extras under these keys. finish() removes this
        // screen, so Back from the reset screen does not return here.
        Intent intent = new Intent(RecoveryCodeActivity.this, ResetPasswordActivity.class);
        intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
        intent.putExtra("EXTRA_RESET_CODE", resetCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void showVerificationError(String errorMessage) {
        hideKeyboard(getCurrentFocus());

        // The dialog shows the generic error string with an OK button, and the button only
        // dismisses it.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                this,
                getString(R.string.unexpected_error_occurred),
                getString(android.R.string.ok),
                false,
                () -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by comparing identity with the bound views, and each branch returns.
        if (view == backBtnImageView) {
            onBackPressed();
            return;
        }

        if (view == proceedBtn) {
            // The raw OTP text is sent as-is; the presenter validates it before making any network
            // call.
            presenter.verifyRecoveryCode(otpCustomTextInputLayout.getOtpText());
            return;
        }

        if (view == resendCodeTextView) {
            presenter.resendRecoveryCode();
            return;
        }
    }
}
