/*
 * A screen where the user enters and confirms a new password, acting as the view for
 * ResetPasswordPresenter. onCreate injects the presenter, binds the layout views, reads a phone
 * number and reset code from the launching intent and attaches itself to the presenter. Text
 * watchers send each edit to the presenter's validators, which call back into the show methods to
 * set or clear field errors. The reset button passes both texts to the presenter, which drives the
 * progress state and the outcome dialogs. On success, the dialog opens the login screen and
 * finishes this one.
 */
package co.altaria.education.ui.resetpassword;

import android.content.Intent;
import android.os.Bundle;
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
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View, View.OnClickListener {

    @Inject
    ResetPasswordPresenter presenter;
    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;
    @BindView(R.id.custom_text_input_layout_password)
    PasswordCustomTextInputLayout passwordCustomTextInputLayout;
    @BindView(R.id.custom_text_input_layout_confirm_password)
    PasswordCustomTextInputLayout confirmPasswordCustomTextInputLayout;
    @BindView(R.id.btn_reset_password)
    Button resetPasswordBtn;
    @BindView(R.id.coordinator_layout_reset_password)
    CoordinatorLayout resetPasswordCoordinatorLayout;

    /**
     * Holds whichever bottom sheet was shown last, so onDestroy and each dialog's dismiss action
     * act on that one dialog.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Snackbar snackbar;
    private Bundle bundle;
    private String phoneNumber;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate and before any use of presenter, because the
        // presenter field stays null until this call.
        AndroidInjection.inject(this);

        enableFullScreen();
        DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        // Binding must follow setContentView because the views are looked up in the inflated
        // hierarchy. The click listeners below depend on those bound fields.
        ButterKnife.bind(this);
        backBtnImageView.setOnClickListener(this);
        resetPasswordBtn.setOnClickListener(this);

        // If the intent has no extras, phoneNumber and code stay null and are later passed
        // unchanged into the reset request.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("EXTRA_PHONE_NUMBER");
            code = bundle.getString("EXTRA_RESET_CODE");
        }

        // Attaching before the watchers are registered means every watcher callback already finds
        // a view for the presenter to report to.
        presenter.attachView(this);

        passwordCustomTextInputLayout.getEditText().addTextChangedListener(
                new CustomTextWatcher(passwordCustomTextInputLayout.getEditText()) {
                    @Override
                    public void onTextInputChanged(TextView textView, String string) {
                        String password = string;
                        String confirmPassword = confirmPasswordCustomTextInputLayout.getEditText().getText().toString();

                        // The confirmation is rechecked only once it has text, so an empty
                        // confirmation is not flagged as required while the user is still typing
                        // the first field. For example, typing into the password field with the
                        // confirmation empty runs only validatePassword.
                        if (confirmPassword.length() > 0) {
                            presenter.validateConfirmPassword(password, confirmPassword);
                        }

                        presenter.validatePassword(password);
                    }
                }
        );

        confirmPasswordCustomTextInputLayout.getEditText().addTextChangedListener(
                new CustomTextWatcher(confirmPasswordCustomTextInputLayout.getEditText()) {
                    @Override
                    public void onTextInputChanged(TextView textView, String string) {
                        String confirmPassword = string;
                        String password = passwordCustomTextInputLayout.getEditText().getText().toString();

                        // Every confirmation edit is validated against the current password text,
                        // so clearing the field shows the required error.
                        presenter.validateConfirmPassword(password, confirmPassword);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Open snackbars and sheets are dismissed before teardown so none stays tied to a
        // destroyed window. detachView then stops late presenter callbacks from reaching this
        // activity.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPhoneNumber() { return phoneNumber; }

    @Override
    public String getCode() { return code; }

    @Override
    public void showProgress() {
        // Blocks a second submit and further edits while the request runs: the button is
        // relabelled and disabled, and both fields become neither clickable nor focusable.
        resetPasswordBtn.setText(R.string.mde_resetting);
        resetPasswordBtn.setEnabled(false);
        passwordCustomTextInputLayout.getEditText().setClickable(false);
        passwordCustomTextInputLayout.getEditText().setFocusable(false);
        confirmPasswordCustomTextInputLayout.getEditText().setClickable(false);
        confirmPasswordCustomTextInputLayout.getEditText().setFocusable(false);
    }

    @Override
    public void hideProgress() {
        resetPasswordBtn.setText(R.string.mde_reset_password_btn);
        resetPasswordBtn.setEnabled(true);
        passwordCustomTextInputLayout.getEditText().setClickable(true);
        passwordCustomTextInputLayout.getEditText().setFocusable(true);
        // Touch-mode focusability must be restored explicitly, because setFocusable(false) in
        // showProgress also cleared it and setFocusable(true) does not bring it back.
        passwordCustomTextInputLayout.getEditText().setFocusableInTouchMode(true);
        confirmPasswordCustomTextInputLayout.getEditText().setClickable(true);
        confirmPasswordCustomTextInputLayout.getEditText().setFocusable(true);
        confirmPasswordCustomTextInputLayout.getEditText().setFocusableInTouchMode(true);
    }

    @Override
    public void showNoNetworkAvailableError() {
        hideKeyboard(getCurrentFocus());
        // The dismiss lambda reads the field when clicked, so it closes whichever dialog was most
        // recently stored in bottomSheetDialog.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this,
                () -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    @Override
    public void showPasswordIsRequiredError() {
        passwordCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));
    }

    @Override
    public void showPasswordIsInvalidError() {
        passwordCustomTextInputLayout.setError(getString(R.string.mde_invalid_password));
    }

    @Override
    public void showPasswordValidationSuccess() {
        passwordCustomTextInputLayout.setError(null);
    }

    @Override
    public void showConfirmPasswordIsRequiredError() {
        confirmPasswordCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));
    }

    @Override
    public void showConfirmPasswordIsInvalidError() {
        confirmPasswordCustomTextInputLayout.setError(getString(R.string.mde_passwords_do_not_match));
    }

    @Override
    public void showConfirmPasswordValidationSuccess() {
        confirmPasswordCustomTextInputLayout.setError(null);
    }

    @Override
    public void showResetPasswordError(String error) {
        // Shows a fixed unexpected-error message with an OK button whose only action is closing
        // the sheet.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.unexpected_error_occurred),
                getString(android.R.string.ok), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showResetPasswordSuccess() {
        // The login button closes the sheet, starts LoginActivity and finishes this screen, so
        // pressing back does not return to the reset form.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                getString(R.string.mde_password_reset_success_text), getString(R.string.mde_login), true, () -> {
                    bottomSheetDialog.dismiss();
                    startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
                    finish();
                });
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnImageView) {
            onBackPressed();
        } else if (view == resetPasswordBtn) {
            // The keyboard is hidden first, then the presenter gets both current field texts and
            // runs its full validation again before any request.
            hideKeyboard(getCurrentFocus());
            presenter.resetPassword(passwordCustomTextInputLayout.getEditText().getText().toString(),
                    confirmPasswordCustomTextInputLayout.getEditText().getText().toString());
        }
    }

}
