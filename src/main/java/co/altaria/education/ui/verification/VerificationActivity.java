/*
 * Shows the screen where a user types the one-time code sent to a phone number, and reports the
 * outcome. onCreate injects the presenter, binds the views, reads the number from the launching
 * intent and attaches itself as the presenter's view. A tap on verify passes the number and the
 * typed code to the presenter, which then calls the show and hide methods here. Dialogs opened by
 * those callbacks are kept in one field, so onDestroy can dismiss the open one before the
 * presenter is detached.
 */
package co.altaria.education.ui.verification;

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
import co.altaria.education.ui.custom.OtpCustomTextInputLayout;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class VerificationActivity extends BaseActivity implements VerificationContract.View,
        View.OnClickListener {

    /**
     * Injected and bound fields stay non-private because the injector and binding classes in this
     * package assign them directly.
     */
    @Inject
    VerificationPresenter presenter;

    @Inject
    GoogleSignInClient googleSignInClient;

    @BindView(R.id.coordinator_layout_verification)
    CoordinatorLayout verificationCoordinatorLayout;

    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;

    @BindView(R.id.text_view_phone_number)
    TextView phoneNumberTextView;

    @BindView(R.id.custom_text_input_layout_otp)
    OtpCustomTextInputLayout otpCustomTextInputLayout;

    @BindView(R.id.btn_verify)
    Button verifyBtn;

    /**
     * Holds only the most recently shown dialog; each dismiss lambda reads this field at the
     * moment it is tapped.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Stays null when the launching intent has no extras, and that null is what the presenter then
     * receives.
     */
    private String phoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize Dagger
        AndroidInjection.inject(this);
        enableFullScreen();
        //Bind Layout
        DataBindingUtil.setContentView(this, R.layout.activity_verification);
        // Binding has to follow setContentView because it looks the views up in the content just
        // set; the listener calls below need the bound fields.
        ButterKnife.bind(this);

        // Attach an onClick listener
        backBtnImageView.setOnClickListener(this);
        verifyBtn.setOnClickListener(this);

        //Set the Phone Number
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The key must match the one the launching activity put into the extras.
            phoneNumber = bundle.getString("EXTRA_PHONE_NUMBER");
            phoneNumberTextView.setText(phoneNumber);
        }

        //Attach presenter
        presenter.attachView(this);


    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();

        }
        // Detaching before super.onDestroy makes the presenter's isViewAttached check fail, so a
        // network reply that arrives later is dropped instead of touching this finished screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // While a request runs, the button shows a verifying label and both the button and the
        // code fields are disabled, so the same code can't be sent again; hideProgress reverses
        // all three steps.
        verifyBtn.setText(R.string.mde_verifying);
        verifyBtn.setEnabled(false);
        otpCustomTextInputLayout.disableFields();
    }

    @Override
    public void hideProgress() {
        verifyBtn.setText(R.string.mde_verify_btn);
        verifyBtn.setEnabled(true);
        otpCustomTextInputLayout.enableFields();
    }

    @Override
    public void showNoNetworkAvailableError() {
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> {
            //Dismiss the dialog
            bottomSheetDialog.dismiss();
        });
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
        // Passing null clears any earlier required or invalid message.
        otpCustomTextInputLayout.setError(null);
    }

    @Override
    public void showPhoneNumberVerificationSuccess() {
        // The activity that started this screen for a result receives RESULT_OK, and finish then
        // closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showVerificationError(String error) {
        // The popup text and its OK button come from string resources; tapping OK dismisses the
        // dialog through the field.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                getString(R.string.unexpected_error_occurred),
                getString(android.R.string.ok),
                false,
                () -> {
                    //Dismiss the dialog
                    bottomSheetDialog.dismiss();
                });

        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnImageView) {
            onBackPressed();
        } else if (v == verifyBtn) {
            hideKeyboard(getCurrentFocus());
            // The presenter validates the code first; only a valid code leads to showProgress and
            // a network call.
            presenter.verifyPhoneNumber(phoneNumber, otpCustomTextInputLayout.getOtpText());
        }
    }
}
