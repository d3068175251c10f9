/*
 * Login-method chooser screen. Each button either opens another login activity, starts Google or
 * Facebook sign-in, or launches a QR scanner, and the Google, Facebook and scanner results are all
 * turned into calls on LoginPreferencePresenter. Google results arrive in onActivityResult under
 * Constants.REQUEST_CODE_GOOGLE_SIGN_IN. Facebook results arrive through the injected
 * CallbackManager, which onActivityResult also feeds, and scanner results arrive through
 * activityResultLauncher. The presenter answers through the LoginPreferenceContract.View methods,
 * which either navigate away or show a bottom-sheet dialog. Only the latest dialog is tracked, in
 * bottomSheetDialog, and onDestroy dismisses it if it is still showing.
 */
package co.altaria.education.ui.loginpreference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.UIUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;

import dagger.android.AndroidInjection;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

import timber.log.Timber;

public class LoginPreferenceActivity extends BaseActivity implements LoginPreferenceContract.View, View.OnClickListener {

    @Inject
    PrefManager prefManager;
    @Inject
    LoginPreferencePresenter presenter;
    @Inject
    Gson gson;
    @Inject
    NetworkUtil networkUtil;
    /**
     * Holds the most recent dialog created by showError,
     * showUserNotRegisteredWithOauthProviderError or showNoNetworkAvailableError. Each new dialog
     * replaces the reference, and the dismiss lambdas read this field when clicked, so they
     * dismiss whatever dialog it points to at that moment.
     */
    private BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.image_view_back_btn)
    ImageView backBtnImageView;
    @BindView(R.id.image_view_logo)
    ImageView imageLogo;
    @BindView(R.id.btn_facebook_login)
    Button facebookLoginBtn;
    @BindView(R.id.btn_google_login)
    Button googleLoginBtn;
    @BindView(R.id.btn_phone_number_login)
    Button phoneNumberLoginBtn;
    @BindView(R.id.btn_username_login)
    Button userNameLoginBtn;
    @BindView(R.id.linear_layout_sign_up)
    LinearLayout signupLayout;
    @BindView(R.id.coordinator_layout_login_preference)
    CoordinatorLayout loginPreferenceCoordinatorLayout;
    @BindView(R.id.relative_layout_progress)
    RelativeLayout progressBarLayout;
    @BindView(R.id.text_view_progress_text)
    TextView progressTextView;
    @BindView(R.id.btn_qr_code_login)
    Button qrCodeLogin;
    /**
     * Counts taps on the logo; see the image_view_logo case in onClick for how it is used and
     * reset.
     */
    private int logoClicked = 0;
    @Inject
    GoogleSignInClient googleSignInClient;
    @Inject
    CallbackManager callbackManager;



    /**
     * Registered as a field initialiser, so registration happens before the activity starts, as
     * the Activity Result API requires. A null result intent is ignored. A non-empty
     * scanner_result string is passed to presenter.qrLogin, and an empty one shows a login error.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (data != null){
                    String qrResult = data.getStringExtra("scanner_result");
                    if (!qrResult.isEmpty()){
                        presenter.qrLogin(qrResult);
                    }else {
                        showError("Unable to login");
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so all injected fields, the presenter included,
        // are set before anything later in onCreate uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        enableFullScreen();
        DataBindingUtil.setContentView(this, R.layout.activity_login_preference);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; every listener set below depends on those bound fields.
        ButterKnife.bind(this);
        backBtnImageView.setOnClickListener(this);
        facebookLoginBtn.setOnClickListener(this);
        googleLoginBtn.setOnClickListener(this);
        signupLayout.setOnClickListener(this);
        phoneNumberLoginBtn.setOnClickListener(this);
        userNameLoginBtn.setOnClickListener(this);
        qrCodeLogin.setOnClickListener(this);
        imageLogo.setOnClickListener(this);
        // The QR button gets its listener but starts hidden.
        qrCodeLogin.setVisibility(View.GONE);
        // The presenter receives this view only after every widget is bound, so its callbacks find
        // the fields they touch already set.
        presenter.attachView(this);

        Timber.e("Key Hash");
        HelperUtil.getFacebookDeveloperKeyHash(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, so its window is
        // not left attached to a dead activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    private void googleLogin() {
        // Both sign-in flows check connectivity before showing progress and return early, so no
        // progress overlay is left on screen when offline.
        if (!networkUtil.isNetworkAvailable()) {
            showNoNetworkAvailableError();
            return;
        }
        showProgress();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The outcome comes back in onActivityResult under this request code.
        startActivityForResult(signInIntent, Constants.REQUEST_CODE_GOOGLE_SIGN_IN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Facebook CallbackManager first, which is how the callback
        // registered in facebookLogin receives its outcome; the Google branch then handles only
        // its own request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_GOOGLE_SIGN_IN) {
            try {
                //task is resolved if user selects on of the accounts available on the device
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block. On success, the account id and email go to the
                // presenter with the provider name google.
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                Timber.e("Account Id: %s", acct.getId());
                Timber.i("Account Email: %s", acct.getEmail());
                Timber.i("Account Display Name: %s", acct.getDisplayName());
                hideProgress();
                presenter.oauthLogin("google", acct.getId(), acct.getEmail());
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                e.printStackTrace();
                Timber.e("Error " + e.getMessage());
                hideProgress();

                // A cancellation is told apart from other failures by looking for that status code
                // in the exception message. Any other message, or a null one, shows the generic
                // Google failure text.
                if (e.getMessage() != null && e.getMessage().contains("12501"))
                    showError(getString(R.string.login_canceled));
                else
                    showError(getString(R.string.login_google_failed));
            }
        }

    }

    private void facebookLogin() {
        if (!networkUtil.isNetworkAvailable()) {
            showNoNetworkAvailableError();
            return;
        }
        showProgress();
        // The callback is registered on each tap before the login call below, so the result that
        // callbackManager delivers reaches it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Bundle parameters = new Bundle();
                // Only the email field is requested from the me request; id and email are then
                // both read from the returned JSON object.
                parameters.putString("fields", "email");
                Timber.i("LoginResult: %s", loginResult);
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            hideProgress();
                            Timber.i("Returned!");
                            Timber.i("%s", object);
                            try {
                                // If either field is missing, getString throws JSONException and
                                // the presenter is never called; progress has already been hidden
                                // above.
                                String id = object.getString("id");
                                String email = object.getString("email");
                                Timber.e("ID %s", id);
                                presenter.oauthLogin("facebook", id, email);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                hideProgress();
                showError(getString(R.string.mde_facebook_login_cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error);
                hideProgress();
                showError(getString(R.string.login_facebook_failed));
            }
        });
        // Starts Facebook login with email and public_profile read permissions; the outcome
        // returns through onActivityResult and callbackManager to the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }


    private void showError(String message) {
        // The OK button only dismisses the dialog, and it does so through the bottomSheetDialog
        // field rather than a local reference.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, message, getString(android.R.string.ok), false, () -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_back_btn:
                onBackPressed();
                break;

            case R.id.btn_google_login:
                googleLogin();
                break;

            case R.id.btn_facebook_login:
                facebookLogin();
                break;

            case R.id.linear_layout_sign_up:
                navigateToRegisterScreen();
                break;

            case R.id.btn_phone_number_login:
                Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_qr_code_login:
                Timber.e("qr clicked");
                Intent scannerIntent = new Intent(this, ScannerActivity.class);
                // The scanner is started with type "2", and its answer is handled in the
                // activityResultLauncher callback declared above.
                scannerIntent.putExtra("type", "2");
                activityResultLauncher.launch(scannerIntent);
                break;
            case R.id.btn_username_login:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;

            case R.id.image_view_logo:
                Timber.e("Clicked Logo");
                // Hidden trigger. The first five taps only count up from 0 to 5. The sixth tap,
                // made with the counter at 5, opens the custom URL dialog and resets the count to
                // 0. Choosing a URL in that dialog then shows the test mode banner.
                if (logoClicked == 5) {
                    UIUtil.INSTANCE.showCustomUrlDialog(this, prefManager, App.getInstance(), () -> {
                        displayTestModeBanner();
                    });
                    logoClicked = 0;
                } else {
                    logoClicked += 1;
                }

        }


    }



    @Override
    public void showProgress() {
        progressBarLayout.setVisibility(View.VISIBLE);
        progressTextView.setVisibility(View.VISIBLE);
        // The text is made visible here, but hideProgress hides only the surrounding layout.
        progressTextView.setText(R.string.mde_logging_in);
    }

    @Override
    public void hideProgress() {
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateToSelectOrganizationScreen() {
        Intent intent = new Intent(this, SelectOrganisationActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing Back from organization selection does not return
        // here.
        this.finish();
    }

    @Override
    public void showUserNotRegisteredWithOauthProviderError() {
        // Unlike showError, this dialog's button goes to registration instead of only dismissing.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.mde_account_not_found), getString(R.string.mde_register), false, () -> {
            navigateToRegisterScreen();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void showOauthLoginError(String message) {
        // Both providers are signed out before the error is shown, so the next attempt starts a
        // fresh sign-in instead of reusing the last account. The message argument is not
        // displayed; a fixed string is shown instead.
        googleSignInClient.signOut();
        LoginManager.getInstance().logOut();
        showError(getString(R.string.temporarirly_unable_to_login));
    }

    @Override
    public void showNoNetworkAvailableError() {
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    private void navigateToRegisterScreen() {
        Intent intent = new Intent(this, RegisterPreferenceActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears the whole task before registration opens, so
        // pressing Back from there does not come back to these login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public interface Callback {
        void onCustomUrlSelected();
    }

    private Function0<Unit> fine() {
        return null;
    }
}
