/*
 * Runs the sign-in screen. It sets up a username and password form with a show-password toggle, a
 * QR-code scan entry and a Google sign-in client, and hands every login attempt to the injected
 * LoginPresenter. The presenter calls back through the LoginContract.MyView methods (getValues,
 * onImeiRetrieved, initiateLogin, dismissDialog, startNewActivity). The login button only asks the
 * presenter for the device identifier. Credentials are read and sent later, when getValues runs.
 * QR and Google results come back through onActivityResult and go to presenter.logUser or
 * presenter.logUserGoogle. Broadcast receivers are live only between onResume and onPause, and the
 * fingerprint callbacks record availability flags in the default shared preferences.
 */
package com.jalmevio.surveys.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.resetpassword.PincodeResetActivity;
import com.jalmevio.surveys.ui.resetpassword.SetNewPasswordActivity;
import com.jalmevio.surveys.ui.resetpassword.UsernameResetActivity;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import javax.inject.Inject;

/**
 * Serves both as the presenter's view and as the FingerPrintAuthHelper callback target. Several
 * interface methods the screen does not need are left with empty bodies.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.MyView, FingerPrintAuthCallback {

    TextView tvLoginTest, welcomeTxt, signWithQR;
    ImageView showPassword;
    EditText userName, password;
    Button loginBtn;
    Typeface tf;
    Drawable showPasswordImg, hidePasswordImg;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    DataSyncBroadcastReceiver dataSyncBroadcastReceiver;
    InputMethodManager inputMethodManager;
    LinearLayout loginWithGoogle;
    /**
     * autoLogin repeats this literal instead of reading the constant, so the two must be kept in
     * step.
     */
    public static final String ACCOUNT_TYPE = "com.jalmevio.surveys";
    private AccountManager accountManager;
    @Inject
    LoginPresenter presenter;
    /**
     * onActivityResult matches this code to route the Google result. It must stay distinct from 1
     * (QR scanner) and 300.
     */
    private static final int RC_SIGN_IN = 200;
    GoogleSignInClient mGoogleSignInClient;

    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    /**
     * Starts false, which matches the password field's initial masked state.
     */
    boolean isPasswordShowing = false;
    @Inject
    JalmevioPreferenceManager preferenceManager;
    ProceedLoginReceiver proceedLoginReceiver;
    /**
     * getValues fills the two credential strings, and onImeiRetrieved fills phoneIME.
     * ProceedLoginReceiver and the login methods read them later. autoLogin runs in onCreate
     * before any assignment, so phoneIME is still null there.
     */
    String userNameString, passwordString, phoneIME, testValue;
    private static final String TAG = "LoginActivity";

    String[] coords = new String[]{
            "68.510633,-15.911150",
            "68.576187,-13.906717",
            "68.735666,-15.099033",
            "6.9183323,-14.687776",
            "6.9183323,-14.687776",
            "6.9281049,-1.508547",
            "6.9347027,-14.869856",
            "6.9395630,-13.873510",
            "6.9483328,-14.235648",
            "6.9485183,-15.077853",
            "6.9535020,-13.988460",
            "6.9575000-15.056584",
            "7,-14.530626",
            "6.9750009,-14.748932",
            "69.768300,-13.993117",
            "69.770780,-13.991090",
            "70.063451,-13.033420",
            "70.163535,-13.449831",
            "70.166667,-14.333333",
            "70.215235,-13.118767",
            "70.342300,-14.904486",
            "70.342741,-14.512861",
            "70.606799,-14.666200",
            "70.720083,-13.921450",
            "70.837731,-14.262084",
            "70.863881,-15.622233",
            "70.881333,-14.707350",
            "70.921068,-13.084216",
            "71.127083,-14.263367",
            "71.190133,-14.667050",
            "70.262989,-15.288026",
            "69.039399,-14.359271",
            "69.426053,-15.644057",
            "69.725602,-12.788261",
            "71.527853,-13.948686",
            "71.232601,-13.956862",
            "71.211043,-13.937944",
            "69.706492,-14.989109",
            "69.677802,-14.453303",
            "69.835345,-14.727894",
            "70.840012,-13.198456",
            "72.175383,-15.385885",
            "69.910757,-13.820961",
            "72.580248,-14.231152",
            "6.982014,-13.500706",
            "70.416272,-13.774399",
            "69.848159,-12.698721",
            "69.806515,-12.706938",
            "69.892721,-12.854957",
            "70.957527,-14.501002",
            "72.090875,-14.214555",
            "71.933903,-13.350207",
            "72.533708,-14.024351",
            "72.493682,-14.035083",
            "71.262806,-1.397022",
            "71.262806,-1.397022",
            "68.722852,-12.785536",
            "71.943705,-13.968825",
            "70.503173,-15.215659",
            "70.470754,-14.991525",
            "68.933989,-15.036963",
            "69.909466,-14.740909",
            "7.067591,-14.557452",
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A translucent status bar is requested only from KitKat on. Keep-screen-on applies to
        // every version.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.login);

        // Publishes this activity and the application context through static fields. onDestroy
        // clears permissionRequestActivity only while it still points here, so a later activity
        // that replaced it stays registered.
        StaticVariables.permissionRequestActivity = LoginActivity.this;
        StaticVariables.mContext = getApplicationContext();


        accountManager = AccountManager.get(this);
        // Injection must come before presenter.attachView and autoLogin, both of which use the
        // injected presenter. It also fills preferenceManager.
        DaggerAppComponent.create().inject(this);
        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // showPasswordImg is the icon while the password is masked, and hidePasswordImg while it
        // is visible. The toggle in onClick swaps between them.
        showPasswordImg = getResources().getDrawable(R.drawable.show_password);
        hidePasswordImg = getResources().getDrawable(R.drawable.eye_open);


        showPassword = findViewById(R.id.show_password);
        showPassword.setImageDrawable(showPasswordImg);

        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setBackgroundDrawable(new ThemeSwitcher(this).setButtonColorPrimary());


        tvLoginTest = findViewById(R.id.login_test);
        welcomeTxt = findViewById(R.id.welcome);
        welcomeTxt.setTypeface(tf, Typeface.BOLD);


        userName = findViewById(R.id.username);
        password = findViewById(R.id.password);
        signWithQR = findViewById(R.id.sign_with_qr);
        loginWithGoogle = findViewById(R.id.login_with_google);
        pDialog = new ProgressDialog(this);

        loginBtn.setOnClickListener(this);
        showPassword.setOnClickListener(this);
        signWithQR.setTypeface(tf);
        signWithQR.setOnClickListener(this);
        loginWithGoogle.setOnClickListener(this);


        // Whatever text the login_test view holds is saved under "screen" in the preferences
        // below.
        testValue = tvLoginTest.getText().toString();
        proceedLoginReceiver = new ProceedLoginReceiver();
        dataSyncBroadcastReceiver = new DataSyncBroadcastReceiver();

        // The editor is kept as a field because the fingerprint callbacks reuse it. Both apply
        // calls go through the same editor, so the three flags in the second batch are written as
        // well. They are reset every time this screen is created.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        edit.putString("screen", testValue);
        edit.putInt("phone_screen", 1);
        edit.apply();
        edit.putBoolean("requires_fresh_refresh", false);
        edit.putBoolean("farmer_profile_retrieved", true);
        edit.putBoolean("checked_all_requirements", true);
        edit.apply();

        StaticVariables.mContext = getApplicationContext();

        // The view must be attached before autoLogin, which may call the presenter straight away.
        presenter.attachView(this);


        // The helper takes this activity as both context and callback. onPause calls stopAuth on
        // it.
        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);

        /// Automatically Login
        autoLogin();
        /// Login setup
        setupGoogleLogin();
    }

    /**
     * Looks up accounts of this app's type on the device. If any exist, it signs in through the
     * Google path with the first one's name and an empty account id. With none, nothing happens
     * and the form waits for manual entry.
     */
    private void autoLogin() {
        AccountManager am = AccountManager.get(this);
        Account a[] = am.getAccountsByType("com.jalmevio.surveys");

        if (a.length > 0) {
            Account account = a[0];
            String email = account.name;
            presenter.logUserGoogle(email, phoneIME, "");
        }
    }


    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration here is paired with unregistration in onPause, so broadcasts arrive only
        // while the screen is in the foreground. The pairing must stay balanced, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(proceedLoginReceiver,
                new IntentFilter("com.jalmevio.surveys.PROCEED_TO_REGISTER_USER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(dataSyncBroadcastReceiver,
                new IntentFilter("com.jalmevio.surveys.broadcast"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(proceedLoginReceiver);
        unregisterReceiver(dataSyncBroadcastReceiver);

        // The null check protects against a helper that was never created, since onPause can run
        // whenever the activity leaves the foreground.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mFingerPrintAuthHelper != null) {
                mFingerPrintAuthHelper.stopAuth();
            }
        }
        super.onPause();
    }

    @Override
    public void closeView() {

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. The login branch does not read the form itself;
        // it starts the chain that ends in getValues and initiateLogin.
        int i = view.getId();
        if (i == R.id.login_btn) {
            presenter.getImei();

        } else if (i == R.id.show_password) {
            // The masked state uses TYPE_TEXT_VARIATION_PASSWORD and the visible state uses
            // VARIATION_NORMAL. Both keep TYPE_CLASS_TEXT. The tint is always applied to
            // showPasswordImg, whichever icon ends up displayed.
            if (isPasswordShowing) {
                showPasswordImg.setColorFilter(getResources().getColor(R.color.secondary_text), PorterDuff.Mode.SRC_ATOP);
                showPassword.setImageDrawable(showPasswordImg);
                isPasswordShowing = false;
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            } else {
                showPasswordImg.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                showPassword.setImageDrawable(hidePasswordImg);
                isPasswordShowing = true;
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            }

        } else if (i == R.id.sign_with_qr) {
            // The scanner gets type "2" and request code 1. onActivityResult uses that code to
            // treat the returned value as a login code.
            Intent scanner = new Intent(this, ScannerActivity.class);
            scanner.putExtra("type", "2");
            startActivityForResult(scanner, 1);

        } else if (i == R.id.login_with_google) {
        }
    }


    /**
     * Requesting the email is what lets handleSignInResult read account.getEmail(). This must run
     * before signInWithGoogle, which uses mGoogleSignInClient.
     */
    private void setupGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    public void signInWithGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * For a QR scan (code 1), only RESULT_OK is handled, so a cancelled scan does nothing. A
     * non-empty code starts a QR login with the current phoneIME, and an empty one shows the
     * invalid-code dialog. The Google result is passed on whatever the resultCode, because
     * failures surface as an ApiException in handleSignInResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("scanner_result");
                if (code.isEmpty() == false) {
                    initiateLogin(code, phoneIME);
                } else {
                    showInvalidQRCodeDialog();
                }
            }
        } else if (requestCode == RC_SIGN_IN) {
            final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

        } else if (requestCode == 300) {
            Log.d(TAG, "onActivityResult: " + data.toString());
        }
    }

    /**
     * getResult(ApiException.class) throws if sign-in did not succeed, which sends control to the
     * error dialog. On success, the email and the Google account id go to presenter.logUserGoogle
     * together with phoneIME.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String email = account.getEmail();
            String name = getResources().getString(R.string.web_client_id);
            String accountId = account.getId();
            presenter.logUserGoogle(email, phoneIME, accountId);

        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code= " + e.getMessage());
            e.printStackTrace();
            showGoogleSignInErrorDialog();
        }
    }

    /**
     * The dialog has only a dismiss button. The user returns to the form to retry or use another
     * method.
     */
    void showGoogleSignInErrorDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.google_sign_in));
        alert.setMessage(getResources().getString(R.string.google_signin_error));
        alert.setPositiveButton(getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss());
        alert.show();
    }

    /**
     * Shown when the scanner returns an empty string. OK just closes it, and no login is
     * attempted.
     */
    private void showInvalidQRCodeDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);


        alert.setTitle(getResources().getString(R.string.invalid_code));
        alert.setMessage(getResources().getString(R.string.invalid_qr_code));
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }


    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void showDialog() {

    }


    @Override
    public void showProgress(ProgressDialog pDialog) {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Returns early below Marshmallow, because runtime permissions do not exist there. The dialog
     * is not cancelable, so the only way out is OK, which dismisses it and then asks the presenter
     * to check permissions.
     */
    public void customPermissionRationale() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Phone Permission");
        String message = "Phone permission is used to uniquely identify this device. " +
                "To do this, Jalmevio needs the phone permission. " +
                "Please allow the phone permission in the next dialog.";


        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


                presenter.checkPermissions();

            }
        });

        builder.show();

    }


    /**
     * The username is trimmed but the password is not, so leading or trailing spaces stay part of
     * the password. If either field is empty, a toast is shown and no login starts. Example:
     * username "  ana " becomes "ana".
     */
    @Override
    public void getValues() {
        userNameString = userName.getText().toString().trim();
        passwordString = password.getText().toString();
        if (userNameString.contentEquals("")) {
            Toast.makeText(this, getResources().getString(R.string.username_error), Toast.LENGTH_LONG).show();

        } else if (passwordString.contentEquals("")) {
            Toast.makeText(this, getResources().getString(R.string.username_error), Toast.LENGTH_LONG).show();
        } else {
            initiateLogin();
        }
    }

    /**
     * Every later login call uses this stored identifier, including the QR path and
     * ProceedLoginReceiver.
     */
    @Override
    public void onImeiRetrieved(String IME) {
        this.phoneIME = IME;
    }


    /**
     * The non-cancelable progress dialog is shown before the connectivity check. When offline it
     * is closed again right away and a toast explains why. When online, it stays up until the
     * presenter calls dismissDialog.
     */
    @Override
    public void initiateLogin() {
        pDialog.setMessage(getResources().getString(R.string.logging_in));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        if (new ConnectionDetector(this).isConnectingToInternet()) {

            presenter.registerGcm(userNameString, passwordString, phoneIME);
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(this, getResources().getText(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as initiateLogin, but for the QR path. The scanned code takes the place of the
     * credentials and goes to presenter.logUser.
     */
    public void initiateLogin(String qrCode, String imei) {
        pDialog.setMessage(getResources().getString(R.string.logging_in));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        if (new ConnectionDetector(this).isConnectingToInternet()) {
            presenter.logUser(qrCode, imei);
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(this, getResources().getText(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToast() {

    }

    @Override
    public void dismissDialog() {
        // Guarded so it is harmless when the dialog was never shown or is already closed.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void startNewActivity(Intent activityToStart, boolean finishCurrent) {
        // The new activity is started before finish, so this screen is removed only after the next
        // one has been launched.
        startActivity(activityToStart);
        if (finishCurrent) {
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Listens for the proceed-to-register broadcast. It retries logUser with the credentials and
     * identifier already stored in the fields. When offline it only shows a toast and leaves the
     * progress dialog untouched.
     */
    private class ProceedLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            if (new ConnectionDetector(LoginActivity.this).isConnectingToInternet()) {
                presenter.logUser(userNameString, passwordString, phoneIME);
            } else {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stores false under "fingerprint_available". The same key is also written by
     * onBelowMarshmallow.
     */
    @Override
    public void onNoFingerPrintHardwareFound() {
        edit.putBoolean("fingerprint_available", false);
        edit.apply();
    }

    @Override
    public void onNoFingerPrintRegistered() {
        // Uses a separate key from the hardware check, so "hardware present but nothing enrolled"
        // stays distinguishable.
        edit.putBoolean("fingerprints_registered", false);
        edit.apply();
    }

    @Override
    public void onBelowMarshmallow() {
        // Devices below Marshmallow are recorded exactly like devices without fingerprint
        // hardware.
        edit.putBoolean("fingerprint_available", false);
        edit.apply();
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {

    }

    @Override
    protected void onDestroy() {

        // Dismissing the dialog here keeps a dialog window from outliving the destroyed activity.
        // detachView then drops the presenter's reference to this view.
        if (null != pDialog && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (StaticVariables.permissionRequestActivity == LoginActivity.this) {
            StaticVariables.permissionRequestActivity = null;
        }
        presenter.detachView();
        super.onDestroy();
    }


    public void forgotPassword(View view) {

        // Level 2 opens the pin-code screen and level 3 the set-new-password screen. Any other
        // stored value opens the username reset screen, for example 0 or 1.
        int passwordResetLevel = preferenceManager.getInt("password_reset_level");
        if (passwordResetLevel == 2) {
            startActivity(new Intent(this, PincodeResetActivity.class));

        } else if (passwordResetLevel == 3) {
            startActivity(new Intent(this, SetNewPasswordActivity.class));

        } else {
            startActivity(new Intent(this, UsernameResetActivity.class));
        }
    }
}
