package co.altaria.education.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.PasswordCustomTextInputLayout;
import co.altaria.education.ui.custom.PhoneNumberCustomTextInputLayout;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import de.nitri.slidingtoggleswitch.SlidingToggleSwitchView;

import java.util.Calendar;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Register Activity
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener, SlidingToggleSwitchView.OnToggleListener {

    @BindView(R.id.coordinator_layout_sign_up)
    CoordinatorLayout registerCoordinatorLayout;

    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;

    @BindView(R.id.text_input_layout_name)
    TextInputLayout nameTextInputLayout;

    @BindView(R.id.custom_text_input_layout_credentials)
    PhoneNumberCustomTextInputLayout phoneNumberCustomTextInputLayout;

    @BindView(R.id.custom_text_input_layout_password)
    PasswordCustomTextInputLayout passwordCustomTextInputLayout;

    @BindView(R.id.btn_register)
    Button registerBtn;

    @BindView(R.id.gender)
    SlidingToggleSwitchView slidingToggleSwitchView;

    @BindView(R.id.age_range_spinner)
    Spinner spinner;

    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;

    @Inject
    RegisterPresenter presenter;

    @Inject
    PrefManager prefManager;

    String gender = "male";
    String ssoId;

    boolean isFromGoogleSignIn = false;
    boolean isFromFacebookLogin = false;

    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate so presenter and prefManager, including the base
        // class copy, are set before any base or restored-state code reads them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Bind data binding library
        DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        // Enable full screen
        enableFullScreen();

        // Bind views
        ButterKnife.bind(this);

        // Listeners are attached only after ButterKnife.bind, since the bound view fields are null
        // until then.
        backBtnImageView.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        // Attach presenter to the view
        presenter.attachView(this);

        // Set name passed from social sign in
        String name = getIntent().getStringExtra("org.agrilien.displayname");

        // The sign-in flags are read only when a display name extra is present. Without it both
        // stay false, even if the flag extras are set.
        if (name!=null){
            Objects.requireNonNull(nameTextInputLayout.getEditText()).setText(name);
            isFromGoogleSignIn = getIntent().getBooleanExtra("org.agrilien.googlesignIn",false);
            // The default here is the field's current value, which is still false at this point.
            isFromFacebookLogin = getIntent().getBooleanExtra("org.agrilien.facebookSignIn",isFromFacebookLogin);

        }
        // Both the Google and Facebook paths read the id from the same "googlesignIn.auth_id" key.
        // The password field is hidden and filled with that id, so register sends it as the
        // password. For plain sign-up ssoId stays null.
        if (isFromGoogleSignIn || isFromFacebookLogin){
            ssoId =  getIntent().getStringExtra("org.agrilien.googlesignIn.auth_id");
            passwordLayout.setVisibility(View.GONE);
            // This text is set before the password watcher is attached below, so it triggers no
            // validatePassword call. The same holds for the name set above.
            passwordCustomTextInputLayout.getEditText().setText(ssoId);
        }

        // Set name text input change listener
        nameTextInputLayout.getEditText().addTextChangedListener(new CustomTextWatcher(nameTextInputLayout.getEditText()) {
            @Override
            public void onTextInputChanged(TextView editText, String input) {

                // Validate name
                presenter.validateName(input);
            }
        });


        // Set phone number text input change listener
        phoneNumberCustomTextInputLayout.getEditText().addTextChangedListener(new CustomTextWatcher(phoneNumberCustomTextInputLayout.getEditText()) {
            // Validation runs only for a non-empty parsed number, so clearing the field raises no
            // required error from here.
            @Override
            public void onTextInputChanged(TextView editText, String input) {

                // Get phone number
                String phoneNumber = phoneNumberCustomTextInputLayout.getPhoneNumber();

                // Check if phone number is null or empty
                if (phoneNumber != null && !phoneNumber.isEmpty()) {

                    // Validate phone
                    presenter.validatePhoneNumber(phoneNumberCustomTextInputLayout.getPhoneNumber(), phoneNumberCustomTextInputLayout.getCountry().getCode());
                }
            }
        });


        // Set password text input change listener
        passwordCustomTextInputLayout.getEditText().addTextChangedListener(new CustomTextWatcher(passwordCustomTextInputLayout.getEditText()) {
            @Override
            public void onTextInputChanged(TextView editText, String input) {

                // Validate password
                presenter.validatePassword(input);
            }
        });
    }


    /**
     * Position 0 means male and any other position means female. The text colours swap so the
     * selected side shows white. gender stays "male" until a non-zero position is reported.
     */
    @Override
    public void onToggle(int position) {

        // Check if position is 0
        if (position == 0) {

            // Set gender
            gender = "male";
            slidingToggleSwitchView.setLeftButtonTextColor("#FFFFFF");
            slidingToggleSwitchView.setRightButtonTextColor("#3354A0");

        } else {

            // Set gender
            gender = "female";
            slidingToggleSwitchView.setLeftButtonTextColor("#3354A0");
            slidingToggleSwitchView.setRightButtonTextColor("#FFFFFF");
        }
    }


    /**
     * Dismisses the dialog before teardown so its window is not leaked. Only the last dialog
     * stored in bottomSheetDialog is checked.
     */
    @Override
    protected void onDestroy() {

        // Check is bottom sheet is showing
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {

            bottomSheetDialog.dismiss();
        }

        // Detach presenter from view
        presenter.detachView();

        super.onDestroy();
    }


    /**
     * Blocks edits while the request runs. hideProgress must undo each setting made here.
     */
    @Override
    public void showProgress() {

        // Set text on register button
        registerBtn.setText(R.string.mde_creating_account);
        registerBtn.setEnabled(false);

        // Set disable touching on views
        nameTextInputLayout.getEditText().setClickable(false);
        nameTextInputLayout.getEditText().setFocusable(false);

        phoneNumberCustomTextInputLayout.getEditText().setClickable(false);
        phoneNumberCustomTextInputLayout.getEditText().setFocusable(false);

        passwordCustomTextInputLayout.getEditText().setClickable(false);
        passwordCustomTextInputLayout.getEditText().setFocusable(false);
    }


    /**
     * Each call replaces bottomSheetDialog. The dismiss callback acts on whatever dialog the field
     * holds when it is tapped.
     */
    @Override
    public void showNoNetworkAvailableError() {

        // Hide Keyboard
        hideKeyboard(getCurrentFocus());

        // Create bottom sheet
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> {

            // Dismiss dialog
            bottomSheetDialog.dismiss();
        });

        // Show bottom sheet
        bottomSheetDialog.show();
    }


    @Override
    public void hideProgress() {

        // Set text on register button
        registerBtn.setText(R.string.mde_create_account_btn);
        registerBtn.setEnabled(true);

        // Enable touching on views
        nameTextInputLayout.getEditText().setClickable(true);
        nameTextInputLayout.getEditText().setFocusable(true);
        // setFocusable(false) also clears focusable-in-touch-mode. Restoring focusable alone would
        // leave the field unable to take focus from a tap.
        nameTextInputLayout.getEditText().setFocusableInTouchMode(true);

        phoneNumberCustomTextInputLayout.getEditText().setClickable(true);
        phoneNumberCustomTextInputLayout.getEditText().setFocusable(true);
        phoneNumberCustomTextInputLayout.getEditText().setFocusableInTouchMode(true);

        passwordCustomTextInputLayout.getEditText().setClickable(true);
        passwordCustomTextInputLayout.getEditText().setFocusable(true);
        passwordCustomTextInputLayout.getEditText().setFocusableInTouchMode(true);
    }


    @Override
    public void showNameIsRequiredError() {

        // Show custom error on text input layout
        nameTextInputLayout.setError(getString(R.string.mde_field_is_required));

        // Set focus on text input layout
        nameTextInputLayout.requestFocus();

        // Remove check icon
        UserInterfaceUtil.removeCheckIcon(nameTextInputLayout.getEditText());
    }


    @Override
    public void showNameIsInvalidError() {

        // Show custom error on text input layout
        nameTextInputLayout.setError(getString(R.string.mde_invalid_name));

        // Set focus on text input layout
        nameTextInputLayout.requestFocus();

        // Remove check icon
        UserInterfaceUtil.removeCheckIcon(nameTextInputLayout.getEditText());
    }


    @Override
    public void showNameValidationSuccess() {

        // Set error on text input layout to null
        nameTextInputLayout.setError(null);

        // Show check icon
        UserInterfaceUtil.showCheckIcon(nameTextInputLayout.getEditText());
    }


    @Override
    public void showPhoneNumberIsRequiredError() {

        // Show custom error on to text input layout
        phoneNumberCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));

        // Remove check icon
        UserInterfaceUtil.removeCheckIcon(phoneNumberCustomTextInputLayout.getEditText());
    }


    @Override
    public void showPhoneNumberIsInvalidError() {

        // Show custom error on to text input layout
        phoneNumberCustomTextInputLayout.setError(getString(R.string.mde_invalid_phone_number));

        // Remove check icon
        UserInterfaceUtil.removeCheckIcon(phoneNumberCustomTextInputLayout.getEditText());
    }


    /**
     * Runs on every successful validation, so the stored number follows the latest typed text. It
     * stores the raw EditText text, not getPhoneNumber.
     */
    @Override
    public void showPhoneNumberValidationSuccess() {

        // Set error on to text input layout to null
        phoneNumberCustomTextInputLayout.setError(null);

        // Show check icon
        UserInterfaceUtil.showCheckIcon(phoneNumberCustomTextInputLayout.getEditText());

        // Set user phone number
        prefManager.setUserPhoneNumber(phoneNumberCustomTextInputLayout.getEditText().getText().toString());

        //set country code
        prefManager.setCountryISOCode(phoneNumberCustomTextInputLayout.getCountry().getCode());
    }


    @Override
    public void showPasswordIsRequiredError() {

        // Show custom error on text input layout
        passwordCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));
    }


    @Override
    public void showPasswordIsInvalidError() {

        // Show custom error on text input layout
        passwordCustomTextInputLayout.setError(getString(R.string.mde_invalid_password));
    }


    @Override
    public void showPasswordValidationSuccess() {

        // Set error on to text input layout to null
        passwordCustomTextInputLayout.setError(null);

    }


    @Override
    public void navigateToSelectOrganizationScreen() {

        // Start activity
        startActivity(new Intent(this, SelectOrganisationActivity.class));

        // Finish activity
        finish();
    }


    @Override
    public void showRegisterError(String error) {

        // Create bottom sheet dialog
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(getRegisterError(error)),
                getString(android.R.string.ok), false, () -> {

                    // Dismiss dialog
                    bottomSheetDialog.dismiss();
                });

        // Show dialog
        bottomSheetDialog.show();
    }

    /**
     * Maps server messages to string resources by substring. The first match wins, and unmatched
     * text gets the generic error. error must be non-null because contains is called on it.
     */
    private int getRegisterError(String error) {
        // Returns the respective error message
        if (error.contains("The sso id has already been taken.")) {
            return R.string.mde_account_already_exists;
        }
        if (error.contains("The selected organisation id is invalid")) {
            return R.string.mde_the_selected_organisation_id_is_invalid;
        }
        if (error.contains("The password must be at least 8 characters")) {
            return  R.string.mde_the_password_must_be_at_least_8;
        }

        if (error.contains("Already Exists")) {
            return R.string.mde_account_already_exists;
        } else {
            return R.string.unexpected_error_occurred;
        }
    }

    @Override
    public void showAgeIsRequiredError() {

        //Toast error when age range not selected
        Toast.makeText(this, R.string.mde_select_age_range, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onClick(View v) {

        // Check which view has been clicked
        if (v == backBtnImageView) {

            // Finish activity
            finish();

        } else if (v == registerBtn) {

            // Hide Keyboard
            hideKeyboard(getCurrentFocus());

            int regionId;
            // The age argument below is the spinner's item index, not a year. It is -1 when
            // nothing is selected.
            String countryIsoCode = phoneNumberCustomTextInputLayout.getCountry().getCode();
            // The ISO code is compared case-sensitively with lower-case "bj". The chosen value is
            // passed in the organisation_id position of register.
            if (countryIsoCode.equals("bj")) {
                //set region id to 2 for bj
                regionId = Constants.ACMA_ORG_ID;
            } else {
                //set region id to 42 otherwise
                regionId = Constants.FS_MASTER_ACCOUNT_ORG_ID;
            }

            // Register
            presenter.register(nameTextInputLayout.getEditText().getText().toString(), phoneNumberCustomTextInputLayout.getRawInput(),
                    countryIsoCode, passwordCustomTextInputLayout.getEditText().getText().toString(),
                    gender, spinner.getSelectedItemPosition(),regionId, ssoId);
        }
    }

    /**
     * Builds a yyyy-MM-dd string by subtracting a fixed number of years for age-range indexes 1 to
     * 5. Any other index, including 0, keeps the current year. Month and day are always today's.
     */
    private String getAgeRange(int select_age_range) {
        Calendar calendar = Calendar.getInstance();
        int present_year = calendar.get(Calendar.YEAR);
        int present_month = calendar.get(Calendar.MONTH);
        int present_day = calendar.get(Calendar.DAY_OF_MONTH);

        int year = present_year;
        // Calendar.MONTH is zero-based, hence the +1. March comes back as 2 and becomes "03".
        int month = present_month + 1;

        switch (select_age_range) {

            case 1:
                year = present_year - 20;
                break;
            case 2:
                year = present_year - 25;
                break;
            case 3:
                year = present_year - 32;
                break;
            case 4:
                year = present_year - 37;
                break;
            case 5:
                year = present_year - 40;
                break;
        }
        // checking the month to add 0 to get proper date format
        String chk_month = (month < 10) ? "0" + month : "" + month;


        // checking the day to add 0 to get proper date format
        String chk_Day = (present_day < 10) ? "0" + present_day : "" + present_day;
        // Example: with index 3, month 3 and day 7, the result is (current year minus 32) +
        // "-03-07".
        return year + "-" + chk_month + "-" + chk_Day;
    }
}
