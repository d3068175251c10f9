/*
 * Shows the forgot-password form, forwards typing and the send button to ForgotPasswordPresenter,
 * and renders the presenter's results. Each text change re-validates the username. A send click
 * hides the keyboard and asks the presenter for a recovery code; on success the screen opens
 * RecoveryCodeActivity with the username and finishes itself. Errors appear as bottom-sheet
 * dialogs held in a single field, which onDestroy dismisses before the presenter is detached.
 */
package co.altaria.education.ui.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.View, View.OnClickListener {

    @BindView(R.id.coordinator_layout_forgot_password)
    CoordinatorLayout forgotPasswordCoordinatorLayout;

    /**
     * This is the layout wrapping the username input: errors are set on the layout, and the text
     * is read through its getEditText().
     */
    @BindView(R.id.custom_text_input_layout_credentials)
    TextInputLayout credentialsCustomTextInputEditText;

    @BindView(R.id.btn_send_code)
    Button sendCodeBtn;

    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImage;

    @BindView(R.id.linear_layout_login)
    LinearLayout loginLinearLayout;

    @Inject
    ForgotPasswordPresenter presenter;

    /**
     * Holds whichever dialog was shown last. Each new dialog replaces it, and the dismiss lambdas
     * read this field at the time of the tap.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view setup, so presenter is already set when the listeners
        // below are registered.
        AndroidInjection.inject(this);
        enableFullScreen();
        DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        // Binding must follow setContentView because it looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);

        backBtnImage.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        loginLinearLayout.setOnClickListener(this);

        // Every edit runs validation, so the error state follows the text as the user types.
        credentialsCustomTextInputEditText.getEditText().addTextChangedListener(new CustomTextWatcher(credentialsCustomTextInputEditText.getEditText()) {
            @Override
            public void onTextInputChanged(TextView textView, String text) {
                presenter.validateUsername(text);
            }
        });

        // Attached at the end of onCreate, before any user input can reach the presenter through
        // the listeners above.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Locks the send button, the input and the login link while the request is in flight, so
        // the username cannot be edited or resent.
        sendCodeBtn.setText(R.string.mde_sending);
        sendCodeBtn.setEnabled(false);
        credentialsCustomTextInputEditText.setClickable(false);
        credentialsCustomTextInputEditText.setFocusable(false);
        loginLinearLayout.setClickable(false);
    }

    @Override
    public void hideProgress() {
        sendCodeBtn.setText(R.string.mde_forgot_password_btn);
        sendCodeBtn.setEnabled(true);
        credentialsCustomTextInputEditText.setClickable(true);
        credentialsCustomTextInputEditText.setFocusable(true);
        // setFocusable(false) in showProgress also cleared touch-mode focusability, so it is
        // restored explicitly here.
        credentialsCustomTextInputEditText.setFocusableInTouchMode(true);
        loginLinearLayout.setClickable(true);
    }

    @Override
    public void showNoNetworkAvailableError() {
        hideKeyboard(getCurrentFocus());

        // The dismiss callback reads the field when tapped, which is this dialog unless a newer
        // one has replaced it.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showUsernameIsRequiredError() {
        credentialsCustomTextInputEditText.setError(getString(R.string.mde_field_is_required));
    }

    @Override
    public void showUsernameValidationSuccess() {
        credentialsCustomTextInputEditText.setError(null);
    }

    @Override
    public void navigateToRecoveryCodeVerificationScreen(String username) {
        Intent recoveryCodeIntent = new Intent(ForgotPasswordActivity.this, RecoveryCodeActivity.class);
        // RecoveryCodeActivity receives the username under the "EXTRA_USER_NAME" key.
        recoveryCodeIntent.putExtra("EXTRA_USER_NAME", username);
        startActivity(recoveryCodeIntent);
        // finish removes this screen, so going back from the code screen does not return to the
        // form.
        finish();
    }

    @Override
    public void showSendingRecoveryCodeError(String message) {
        hideKeyboard(getCurrentFocus());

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
        // The back arrow and the login link both act like the system back action.
        if (view == backBtnImage) {
            onBackPressed();
        } else if (view == sendCodeBtn) {
            hideKeyboard(getCurrentFocus());

            // The raw field text is sent as typed, and the presenter validates it again before
            // making any request.
            presenter.sendRecoveryCode(credentialsCustomTextInputEditText.getEditText().getText().toString());
        } else if (view == loginLinearLayout) {
            onBackPressed();
        }
    }
}
