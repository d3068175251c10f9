/*
 * Login screen that forwards typed credentials to LoginPresenter and reacts to its callbacks.
 * onCreate injects dependencies, inflates the layout, binds the views, wires the click and text
 * listeners and attaches the presenter last. Every keystroke is validated by the presenter, which
 * answers through the show* methods. A login tap hands username and password to the presenter,
 * which drives the progress state, error dialogs or navigation to organisation selection. Any
 * dialog shown is kept in one field so onDestroy can dismiss it.
 */
package co.altaria.education.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Login screen with credentials and password input, with forgot password prompt
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {


    @Inject
    LoginPresenter presenter;

    @Inject
    Gson gson;

    @BindView(R.id.coordinator_layout_login_preference)
    CoordinatorLayout loginCoordinatorLayout;

    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;

    @BindView(R.id.custom_text_input_layout_credentials)
    TextInputLayout credentialsTextInputLayout;

    @BindView(R.id.custom_text_input_layout_password)
    PasswordCustomTextInputLayout passwordCustomTextInputLayout;


    @BindView(R.id.text_view_forgot_password)
    TextView forgotPasswordTextView;


    @BindView(R.id.btn_log_in)
    Button loginBtn;
    /**
     * Holds only the most recently created dialog; each new dialog overwrites the reference, so
     * onDestroy can dismiss only that latest one.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches presenter, including the text watchers and
        // attachView below.
        AndroidInjection.inject(this);

        enableFullScreen();
        DataBindingUtil.setContentView(this, R.layout.activity_login);

        // Must follow setContentView, since binding looks the views up in the window's decor view.
        ButterKnife.bind(this);

        backBtnImageView.setOnClickListener(this);
        forgotPasswordTextView.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // Any extras bundle at all shows the dialog; its message is whatever
        // EXTRA_REDIRECT_MESSAGE holds, or null if that key is absent.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String userDetails = bundle.getString("EXTRA_REDIRECT_MESSAGE");
            bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(LoginActivity.this, userDetails, this.getString(android.R.string.ok), false,
                    () -> {
                        bottomSheetDialog.dismiss();
                    });
            bottomSheetDialog.show();

        }

        EditText userNameEditText = credentialsTextInputLayout.getEditText();
        EditText passwordEditText = passwordCustomTextInputLayout.getEditText();

        // Sends the full current text on every change; the presenter answers through
        // showUsernameIsRequiredError or showUserValidationSuccess.
        userNameEditText.addTextChangedListener(new CustomTextWatcher(userNameEditText) {
            @Override
            public void onTextInputChanged(TextView view, String editable) {
                presenter.validateUsername(editable);
            }
        });

        passwordEditText.addTextChangedListener(new CustomTextWatcher(passwordEditText) {
            @Override
            public void onTextInputChanged(TextView view, String editable) {
                presenter.validatePassword(editable);
            }
        });

        // Attached only after the views are bound and the listeners set, so presenter callbacks
        // always find the fields populated.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
        // Detached before super.onDestroy so the presenter stops calling into views that are about
        // to go away.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showUsernameIsRequiredError() {
        credentialsTextInputLayout.setError(getString(R.string.mde_field_is_required));
    }

    @Override
    public void showUserValidationSuccess() {
        credentialsTextInputLayout.setError(null);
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

    /**
     * Locks input while a login request is pending; hideProgress undoes it.
     */
    @Override
    public void showProgress() {
        hideKeyboard(getCurrentFocus());
        loginBtn.setText(R.string.mde_logging_in);
        loginBtn.setEnabled(false);
        credentialsTextInputLayout.setClickable(false);
        credentialsTextInputLayout.setFocusable(false);
        credentialsTextInputLayout.getEditText().setClickable(false);
        credentialsTextInputLayout.getEditText().setFocusable(false);
        passwordCustomTextInputLayout.getEditText().setClickable(false);
        passwordCustomTextInputLayout.getEditText().setFocusable(false);
        forgotPasswordTextView.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        loginBtn.setText(R.string.mde_login_btn);
        loginBtn.setEnabled(true);
        // setFocusable(false) in showProgress also clears focusable-in-touch-mode, so that flag is
        // restored explicitly here for both fields.
        credentialsTextInputLayout.setEnabled(true);
        credentialsTextInputLayout.setClickable(true);
        credentialsTextInputLayout.setFocusable(true);
        credentialsTextInputLayout.setFocusableInTouchMode(true);
        credentialsTextInputLayout.getEditText().setClickable(true);
        credentialsTextInputLayout.getEditText().setFocusable(true);
        credentialsTextInputLayout.getEditText().setFocusableInTouchMode(true);
        passwordCustomTextInputLayout.getEditText().setClickable(true);
        passwordCustomTextInputLayout.getEditText().setFocusable(true);
        passwordCustomTextInputLayout.getEditText().setFocusableInTouchMode(true);
        forgotPasswordTextView.setEnabled(true);
    }

    @Override
    public void showNoNetworkAvailableError() {
        hideKeyboard(getCurrentFocus());
        // Replaces any earlier dialog reference with the no-internet dialog; tapping its action
        // dismisses it.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(LoginActivity.this, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void navigateToSelectOrganizationScreen() {
        Timber.e("navigateToSelectOrganizationScreen");
        startActivity(new Intent(LoginActivity.this, SelectOrganisationActivity.class));
        finish();
    }

    @Override
    public void showLoginError(String response) {
        hideKeyboard(getCurrentFocus());
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(LoginActivity.this, this.getString(getLoginError(response)), this.getString(android.R.string.ok), false,
                () -> {
                    bottomSheetDialog.dismiss();
                });
        bottomSheetDialog.show();
    }

    /**
     * Case-sensitive substring check. For example, "Error: Invalid credentials." maps to the
     * invalid-credentials message, while "Timeout" or "invalid credentials" falls back to the
     * generic failure message.
     */
    private int getLoginError(String response) {
        if (response.contains("Invalid credentials")) {
            return R.string.mde_invalid_credentials;
        } else {
            return R.string.mde_unable_to_login_message;
        }
    }



    private void validateUsernameInput() {



    }

    /**
     * Strips the prefix once, only at the start. For example, ("ab", "abc") gives "c", while
     * ("ab", "cab") returns "cab" unchanged.
     */
    public String removePrefix(String prefix, String value) {
        if (value.startsWith(prefix)) {
            return value.substring(prefix.length());
        }
        return value;
    }



    /**
     * Compares view identity, so only the three bound views are handled and other clicks are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == backBtnImageView) {
            finish();
        } else if (view == loginBtn) {
            hideKeyboard(getCurrentFocus());
            String username = credentialsTextInputLayout.getEditText().getText().toString();
            try {
                Long.parseLong(username);
            }catch(Exception e)
            {

            }
            // Both values are passed exactly as typed, with no trimming.
            presenter.login(username, passwordCustomTextInputLayout.getEditText().getText().toString());
        } else if (view == forgotPasswordTextView) {
            startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
        }
    }
}
