/*
 * Drives the login screen. It sets the server radio buttons and collects device details. It then
 * sends a username and password, a single key or a Google auth code to RemoteDataSource, and gets
 * the replies back through the RemoteDataSourceInterface callbacks it implements. For password
 * login, registerGcm runs first so that a Firebase messaging token can be stored under
 * "gcm_reg_id" before logUser reads it. A login reply is parsed in onSuccess and its tokens and
 * profile are saved to the default SharedPreferences. getOrganisations then sends a second
 * request, and its reply is stored before PinCodeActivity starts. attachView must run before any
 * flow starts, because the offline branches call the view without a null check.
 */
package com.jalmevio.surveys.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseView;
import com.jalmevio.surveys.ui.pincode.PinCodeActivity;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Serves as the screen's presenter and also as the callback object passed as `this` to every
 * RemoteDataSource call, so the requestCode is the only way to tell which request a reply or
 * failure belongs to.
 */
public class LoginPresenter implements LoginContract.Presenter, RemoteDataSource.RemoteDataSourceInterface {

    /**
     * Set by attachView and cleared by detachView; the async callbacks check it for null so late
     * replies are dropped once the screen is gone.
     */
    LoginContract.MyView myView;
    ConnectionDetector connectionDetector;
    RemoteDataSource remoteDataSource;
    Context context;
    SharedPreferences prefs;
    /**
     * One editor is shared by every write in this class; each batch ends with apply(), which
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    SharedPreferences.Editor edit;


    private static final String TAG = "LoginPresenter";



    @Inject
    JalmevioApplication jalmevioApplication;

    @Inject
    public LoginPresenter(Database database, Context context, RemoteDataSource remoteDataSource, ConnectionDetector connectionDetector) {

        this.connectionDetector = connectionDetector;
        this.remoteDataSource = remoteDataSource;
        this.context = context;

        // Takes the application object from a newly built component, replacing whatever field
        // injection set on this field.
        jalmevioApplication = DaggerAppComponent.create().getMDApplication();

        prefs= PreferenceManager.getDefaultSharedPreferences(context);
        edit= prefs.edit();

        Log.d(TAG, "LoginPresenter: LoginPresenter created");
    }

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    /**
     * Written as 001, an octal literal whose value is 1; it tags login requests so that onSuccess
     * and onFailure can route their replies.
     */
    private static final int LOGIN_REQUEST_CODE = 001;


    private static final int GOOGLE_LOGIN_CODE = 200;
    /**
     * Tags the organisations request sent after a successful login.
     */
    private static final int REQUEST_ORGANISATIONS_CODE = 102;


    @Override
    public void detachView() {
        myView = null;
    }

    @Override
    public void attachView(BaseView view) {
        myView = (LoginContract.MyView) view;
    }


    /**
     * Maps the saved server name onto the radio group; a string other than the three cases leaves
     * the widgets untouched. Only the "custom" branch prefills the domain field and leaves the
     * keyboard as it is.
     */
    public void displayViews(String server, RadioButton radioMaster, RadioButton radioDev, RadioButton radioCustom, EditText editText, InputMethodManager imm) {
        switch (server) {
            case "master":
                setMasterSelected(radioMaster, radioDev, radioCustom, editText, imm);
                break;
            case "dev":
                setDevSelected(radioMaster, radioDev, radioCustom, editText, imm);
                break;
            case "custom":
                setCustomSelected(true, radioMaster, radioDev, radioCustom, editText);
                break;
        }
    }

    /**
     * Checks only the master radio and hides the custom-domain field together with its keyboard,
     * then logs whatever URL StaticVariables now resolves.
     */
    public void setMasterSelected(RadioButton radioMaster, RadioButton radioDev, RadioButton radioCustom, EditText editTextCustomDomain, InputMethodManager imm) {
        radioMaster.setChecked(true);
        radioDev.setChecked(false);
        radioCustom.setChecked(false);
        editTextCustomDomain.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(editTextCustomDomain.getWindowToken(), 0);
        Log.d("Survey", "Server Url: " + StaticVariables.getServerUrl(context));
    }

    public void setDevSelected(RadioButton radioMaster, RadioButton radioDev, RadioButton radioCustom, EditText editTextCustomDomain, InputMethodManager imm) {
        radioMaster.setChecked(false);
        radioDev.setChecked(true);
        radioCustom.setChecked(false);
        editTextCustomDomain.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(editTextCustomDomain.getWindowToken(), 0);
        Log.d("Survey", "Server Url: " + StaticVariables.getServerUrl(context));
    }

    /**
     * With isPrefill false, the text the user already typed stays, so toggling back to custom does
     * not overwrite it with the value saved under "custom_domain".
     */
    public void setCustomSelected(boolean isPrefill, RadioButton radioMaster, RadioButton radioDev, RadioButton radioCustom, EditText editTextCustomDomain) {
        radioMaster.setChecked(false);
        radioDev.setChecked(false);
        radioCustom.setChecked(true);
        editTextCustomDomain.setVisibility(View.VISIBLE);
        if (isPrefill) {
            editTextCustomDomain.setText(prefs.getString("custom_domain", ""));
        }
        Log.d("Survey", "Server Url: " + StaticVariables.getServerUrl(context));
    }


    /*- Firebase FCM Registration */
    void registerGcm(String userName, String password, String imei) {
        // Entry point for password login; an empty stored id means no token has been saved yet, so
        // one is fetched before logging in.
        String gcmCode = prefs.getString("gcm_reg_id", "");
        if (gcmCode.contentEquals("")) {
            regFCM(userName, password, imei);
        } else {
            Log.d("GCMID", "registerGcm: " + gcmCode);
            logUser(userName, password, imei);
        }
    }

    /**
     * The token fetch is asynchronous. Both its success and failure listeners continue to logUser,
     * so a failed fetch still logs in, with whatever was stored under "gcm_reg_id" (empty on first
     * run).
     */
    private void regFCM(String userName, String password, String imei) {
        FirebaseApp.initializeApp(context);

        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(s -> {
                        edit.putString("gcm_reg_id", s);
                        edit.apply();
                        String newToken = s;
                        Log.d("newToken", newToken);

                        // Runs later on the listener thread; the view check stops a login from
                        // starting after the screen has been detached.
                        if (myView != null) logUser(userName, password, imei);

                    })
                    .addOnFailureListener(e -> {
                        StaticVariables.saveErrorLogs(e);
                        if (myView != null) logUser(userName, password, imei);
                    });

        } catch (NullPointerException e) {
            StaticVariables.saveErrorLogs(e);
            edit.putString("gcm_reg_id", "");
            edit.apply();
            logUser(userName, password, imei);
        }

    }



    /**
     * Builds the device profile and stores it under the keys that ReAuthenticateActivity.reAuth
     * reads back later, including the spelling "device_medel", so key names must stay in step. The
     * device id is the imei argument, or ANDROID_ID when that is null or empty.
     */
    void logUser(String userName, String password, String imei) {
        String android_version = String.valueOf(Build.VERSION.SDK_INT);
        String gcmCode = prefs.getString("gcm_reg_id", "");
        String deviceId;
        if (TextUtils.isEmpty(imei)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId = imei;
        }
        Log.d("Survey", "Username: " + userName);
        Log.d("Survey", "Device Id: " + deviceId);
        Log.d("Survey", "Device Model: " + getDeviceName());
        Log.d("Survey", "Android Version: " + android_version);
        Log.d("Survey", "GCM Code: " + gcmCode);
        Log.d("Survey", "Version Code: " + "2069");
        Log.d("Survey", "Version Name: " + "7.3.5");
        edit.putString("username", userName);
        edit.putString("email", userName);
        edit.putString("password", password);
        edit.putString("device_id", deviceId);
        edit.putString("device_medel", getDeviceName());
        edit.putString("android_version", "" + android_version);
        edit.putString("gcm_code", gcmCode);
        edit.apply();
        // Offline, no request is sent; the dialog is closed and the no-internet message is shown.
        if (connectionDetector.isConnectingToInternet()) {
            remoteDataSource.logUser(android_version, "2069",
                    "7.3.5",
                    userName, password, deviceId, getDeviceName(), gcmCode, context, this, LOGIN_REQUEST_CODE);
        } else {
            myView.dismissDialog();
            myView.showToast(context.getResources().getString(R.string.no_internet_msg));
        }

    }

    /**
     * Key-based login: it stores the key under "qr_login_token" and does not touch the "username"
     * or "password" keys, then sends only the key to the server.
     */
    public void logUser(String key, String imei) {
        String android_version = String.valueOf(Build.VERSION.SDK_INT);
        String gcmCode = prefs.getString("gcm_reg_id", "");
        String deviceId;
        if (TextUtils.isEmpty(imei)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId = imei;
        }

        Log.d("Survey", "Username: " + key);
        Log.d("Survey", "Device Id: " + deviceId);
        Log.d("Survey", "Device Model: " + getDeviceName());
        Log.d("Survey", "Android Version: " + android_version);
        Log.d("Survey", "GCM Code: " + gcmCode);
        Log.d("Survey", "Version Code: " + "2069");
        Log.d("Survey", "Version Name: " + "7.3.5");
        edit.putString("device_id", deviceId);
        edit.putString("qr_login_token", key);
        edit.putString("device_medel", getDeviceName());
        edit.putString("android_version", "" + android_version);
        edit.putString("gcm_code", gcmCode);
        edit.apply();
        if (connectionDetector.isConnectingToInternet()) {
            remoteDataSource.logUser(key,  context, this, LOGIN_REQUEST_CODE);
        } else {
            myView.dismissDialog();
            myView.showToast(context.getResources().getString(R.string.no_internet_msg));
        }

    }

    /**
     * Google login stores the auth code under "webClientId" and, unlike the other two login paths,
     * sends the request without checking connectivity first.
     */
    void logUserGoogle(String acct, String imei, String googleAuthCode) {
        String android_version = String.valueOf(Build.VERSION.SDK_INT);
        String gcmCode = prefs.getString("gcm_reg_id", "");
        String deviceId;

        deviceId = TextUtils.isEmpty(imei) ?
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;

        Log.d("Survey", "Username: " + acct);
        Log.d("Survey", "Device Id: " + deviceId);
        Log.d("Survey", "Device Model: " + getDeviceName());
        Log.d("Survey", "Android Version: " + android_version);
        Log.d("Survey", "GCM Code: " + gcmCode);
        Log.d("Survey", "Version Code: " + "2069");
        Log.d("Survey", "Version Name: " + "7.3.5");
        Log.d("Survey", "WebClicnet Id: " + googleAuthCode);
        edit.putString("username", acct);
        edit.putString("email", acct);
        edit.putString("webClientId", googleAuthCode);
        edit.putString("device_id", deviceId);
        edit.putString("device_medel", getDeviceName());
        edit.putString("android_version", "" + android_version);
        edit.putString("gcm_code", gcmCode);
        edit.apply();

        remoteDataSource.logUserGoogle(googleAuthCode, acct, deviceId, gcmCode, context, this, LOGIN_REQUEST_CODE);

    }

    /**
     * Avoids repeating the brand: manufacturer "samsung" with model "SM-G950F" gives "Samsung
     * SM-G950F", while "Google" with "Google Pixel" matches startsWith and gives just "Google
     * Pixel". The check is case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character and leaves the rest as is; null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    public void updateProgressDialogText() {

    }

    /**
     * Ignored once the view is detached. For login failures, network exceptions are checked first,
     * then an errorCode of "401", and anything else gets the generic message.
     */
    @Override
    public void onFailure(Exception exception, int requestCode, String errorCode) {
        if (myView == null) return;
        myView.dismissDialog();
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (exception instanceof IOException || exception instanceof TimeoutException) {
                    myView.showToast(context.getResources().getString(R.string.no_internet_msg));
                } else if ("401".equals(errorCode)) {
                    myView.showToast(context.getString(R.string.wrong_username_password));
                } else {
                    myView.showToast(context.getResources().getString(R.string.unable_to_login));
                }

                Log.e("Survey Exception", "Error", exception);
                break;
            case REQUEST_ORGANISATIONS_CODE:
                myView.showToast(context.getResources().getString(R.string.unable_to_login));
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestComplete(Exception exception, Object object, int requestCode) {

    }

    /**
     * Login replies must hold a "data" object with "auth_tokens" containing "auth-token" and
     * "user-token"; "bearer-token" may be JSON null and then becomes "". Any other missing
     * required field throws and ends in the catch below with the unable-to-login message.
     */
    @Override
    public void onSuccess(JsonObject object, int requestCode) {
        if (myView == null) return;
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                try {

                    JSONObject json = new JSONObject(object.getAsJsonObject("data").toString());
                    if (json.has("auth_tokens")) {
                        JSONObject auth_token = json.getJSONObject("auth_tokens");
                        String authToken;
                        String userRequestToken;
                        String bearerToken;

                        authToken = auth_token.getString("auth-token");
                        userRequestToken = auth_token.getString("user-token");
                        bearerToken = auth_token.isNull("bearer-token") ? "" : auth_token.getString("bearer-token");


                        // A present but empty auth token is treated like a missing one.
                        if (!authToken.isEmpty()) {
                            edit.putString("user_status", "old");
                            // Records which messaging token was current at this login.
                            edit.putString("gcm_code_full_refresh", prefs.getString("gcm_reg_id", ""));
                            Log.d("gcm_code_full_refresh", prefs.getString("gcm_code_full_refresh", ""));
                            edit.putString("aggregator_id", json.getString("id"));
                            System.out.println(json.getString("id"));

                            edit.putString("user_login_json", json.toString());
                            edit.putString("user_name", json.getString("username"));
                            edit.putString("username", json.getString("username"));
                            edit.putString("organisation_name", json.getString("name"));
                            edit.putString("user_full_name", json.getString("name"));
                            edit.putString("user_phone_number", json.getString("phone_number"));
                            edit.putString("profile_image", json.getString("profile_image"));
                            // The email falls back to the username when the field is absent or
                            // JSON null.
                            if (json.has("email") && !json.isNull("email")) {
                                edit.putString("email", json.getString("email"));
                            } else {
                                edit.putString("email", json.getString("username"));
                            }
                            edit.putString("user_request_token", userRequestToken);
                            edit.putString("auth_token", authToken);
                            edit.putString("main_bearer_token", bearerToken);
                            edit.putString("user_code", json.getString("external_id_string"));
                            edit.apply();
                            // The dialog stays open here; it is closed in receiveOrganisations, or
                            // in onFailure if the second request fails.
                            getOrganisations();
                        } else {
                            myView.dismissDialog();
                            myView.showToast(context.getResources().getString(R.string.auth_token_error));
                        }

                    } else {
                        myView.dismissDialog();
                        myView.showToast(context.getResources().getString(R.string.auth_token_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myView.dismissDialog();
                    myView.showToast(context.getResources().getString(R.string.unable_to_login));
                    StaticVariables.saveErrorLogs(e);
                }
                break;
            case REQUEST_ORGANISATIONS_CODE:
                receiveOrganisations(object);
                break;
            default:
                break;
        }
    }

    public void getOrganisations() {
        remoteDataSource.getuserOrganisations(context, this, REQUEST_ORGANISATIONS_CODE);
    }

    /**
     * Stores the whole response as a string, then replaces this screen with PinCodeActivity (true
     * asks the view to finish the current one).
     */
    public void receiveOrganisations(JsonObject object) {
        String organisationsJson = object.toString();
        edit.putString("organisations_json", organisationsJson); //receive organisations response
        edit.apply();
        myView.dismissDialog();
        Intent intent = new Intent(context, PinCodeActivity.class);
        myView.startNewActivity(intent, true);
    }

    @Override
    public void onFileDownloadComplete(int position, ArrayList<ReferenceRespondent> listRespondentFiles, int requestCode, File file) {
        if (position + 1 == listRespondentFiles.size()) {
            onFileDownloadSuccess(file.getName(), requestCode);
        }
    }

    @Override
    public void onFileDownloadSuccess(String message, int requestCode) {

    }

    /**
     * Grants nothing itself; it goes straight to getImei.
     */
    public void checkPermissions() {
        getImei();
    }


    /**
     * Reads ANDROID_ID, not a hardware identifier. The order is fixed: the view first receives the
     * id, then the files are created, then the view is asked for its values.
     */
    public void getImei() {
        String imei = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        myView.onImeiRetrieved(imei);
        StaticVariables.createFiles();

        myView.getValues();
    }

}
