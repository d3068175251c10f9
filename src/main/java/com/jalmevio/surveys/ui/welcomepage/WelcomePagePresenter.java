/*
 * Backs the welcome screen. It sends the chosen organisation id to the server through
 * RemoteDataSource, stores the returned tokens and device id in JalmevioPreferenceManager, and
 * hands the response data back to the attached view. It also starts the survey download on a new
 * thread through ServerRequestUtility and forwards that utility's progress and error callbacks to
 * the view. Every call into the view first checks that one is attached, so callbacks arriving
 * before attachView or after detachView are dropped.
 */
package com.jalmevio.surveys.ui.welcomepage;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseView;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.ServerRequestUtility;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePagePresenter implements WelcomePageContract.Presenter,
        RemoteDataSource.RemoteDataSourceInterface, ServerRequestUtility.InitCallback {

    private static final String TAG = "WelcomePagePresenter";

    /**
     * Request codes are passed with each remote call and returned to onSuccess and onFailure; only
     * REQUEST_SET_ORGANISATION is handled there.
     */
    private static final int REQUEST_SET_ORGANISATION = 101;
    private static final int REQUEST_PROFILE_IMAGE_DOWNLOAD = 201;
    private final RemoteDataSource remoteDataSource;
    private final ConnectionDetector connectionDetector;
    private final JalmevioPreferenceManager preferenceManager;
    private WelcomePageContract.MyView myView;
    private final Context context;
    Database db;
    public static final String ACCOUNT_TYPE = "com.jalmevio.surveys";

    @Inject
    public WelcomePagePresenter(Context context, RemoteDataSource remoteDataSource,
                                ConnectionDetector connectionDetector) {
        this.remoteDataSource = remoteDataSource;
        this.connectionDetector = connectionDetector;
        this.context = context;
        this.db = new Database(context);
        this.preferenceManager = new JalmevioPreferenceManager(context);
        // The database is opened once, when the presenter is built.
        db.open();
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws unless the view implements WelcomePageContract.MyView.
        myView = (WelcomePageContract.MyView) view;
    }

    @Override
    public void detachView() {
        myView = null;
    }

    public void setOrganisation(int id) {
        // The endpoint is the configured server URL with "organisations" appended.
        String server_url = StaticVariables.getServerUrl(context) + "organisations";
        String os_version = String.valueOf(Build.VERSION.SDK_INT);
        String gcm_id = preferenceManager.getString("gcm_reg_id", "");
        String device_id = preferenceManager.getString("device_id", "");
        // gcm_code falls back to the gcm_reg_id value, and that value falls back to "", when they
        // are not stored.
        String gcm_code = preferenceManager.getString("gcm_code", gcm_id);

        // The result comes back to this presenter's onSuccess or onFailure tagged with
        // REQUEST_SET_ORGANISATION.
        remoteDataSource.setOrganisations(os_version, "2069", "7.3.5", device_id, StaticVariables.getDeviceName(), gcm_code, context, server_url, id, this, REQUEST_SET_ORGANISATION);
    }

    public void initDataDownload(Context context) {
        // Reads the organisation id that the welcome screen stored when an organisation was
        // picked.
        int organisation_id = preferenceManager.getInt("organisation_id");
        // getSurveyList runs on a new thread; its progress and errors come back through the
        // InitCallback methods below.
        new Thread(() -> new ServerRequestUtility(context, true).init(this).getSurveyList(organisation_id)).start();
    }

    public void downloadProfileImage(String uri, String path) {
        // An empty uri means there is no image to fetch, so no request is made.
        if(uri.isEmpty()) return;
        remoteDataSource.downloadProfileImage(uri, path, context, this, REQUEST_PROFILE_IMAGE_DOWNLOAD);
    }

    /**
     * Adds an account of ACCOUNT_TYPE named by the email and stores token under the "full_access"
     * auth token type.
     */
    public void createAccount(String email, String name, String token) {
        Account account = new Account(email, ACCOUNT_TYPE);
        AccountManager mAccountManager = AccountManager.get(context);
        mAccountManager.addAccountExplicitly(account, name, null);
        mAccountManager.setAuthToken(account, "full_access", token);
    }


    @Override
    public void onRequestComplete(Exception e, Object o, int requestCode) {

    }

    @Override
    public void onFailure(Exception e, int requestCode, String url) {
        // Only a failed organisation request is reported to the user.
        if(requestCode == REQUEST_SET_ORGANISATION) {
            if (myView != null)
                myView.showToast(context.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccess(JsonObject response, int requestCode) {
        if(requestCode == REQUEST_SET_ORGANISATION) {
            try {

                // The Gson JsonObject is parsed again as org.json through its string form. A
                // missing key in data, auth_token, pivot or device throws JSONException, which
                // ends in the network-error toast.
                JSONObject data = new JSONObject(response.toString());
                JSONObject mDatum = data.getJSONObject("data");
                JSONObject auth_token = mDatum.getJSONObject("auth_token");
                JSONObject pivot = mDatum.getJSONObject("pivot");
                JSONObject device = mDatum.getJSONObject("auth_token").getJSONObject("device");

                String user_auth_token = auth_token.getString("auth-token");
                String user_token = auth_token.getString("user-token");
                String org_token = auth_token.getString("org-token");
                String bearer_token = pivot.getString("token");
                preferenceManager.getString("email");
                // permission_id is a comma-separated list; an exact "42" entry turns on
                // sync_before_logout.
                String[] permissions = mDatum.getString("permission_id").split(",");

                preferenceManager.put("auth_token", user_auth_token);
                preferenceManager.put("user_request_token", user_token);
                preferenceManager.put("org_token", org_token);
                preferenceManager.put("device_uid", device.getString("id"));
                preferenceManager.put("bearer_token", bearer_token);

                boolean allow_manual_upload = false;
                for(String permission : permissions) {
                    if(permission.equals("42")) {
                        allow_manual_upload = true;
                        break;
                    }
                }
                // The flag is rewritten on every success, so it is cleared when a later
                // organisation lacks the permission.
                if(allow_manual_upload) {
                    preferenceManager.put("sync_before_logout", "ACTIVATED");
                } else {
                    preferenceManager.put("sync_before_logout", "");
                }
                if(myView != null){
                    // The view then chooses the next screen from its own stored selection.
                    myView.moveToNextActivity(mDatum);
                }

            } catch (JSONException e) {
                StaticVariables.saveErrorLogs(e);
                e.printStackTrace();
                if (myView != null)
                    myView.showToast(context.getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void updateProgressDialogText() {

    }

    @Override
    public void onSurveyDownloadStart(int max) {
        if(myView == null) return;
        myView.onSurveyDownloadStart(max);
    }

    @Override
    public void onResponseDownloadStart(int max) {
        if(myView == null) return;
        myView.onResponseDownloadStart(max);
    }

    @Override
    public void onSurveyDownloadEnd() {
        if(myView == null) return;
        myView.onSurveyDownloadEnd();
    }

    @Override
    public void onResponseDownloadEnd() {
        if(myView == null) return;
        myView.onResponseDownloadEnd();
    }

    @Override
    public void onError(Throwable t) {
        if(myView == null) return;
        myView.onError(t);
    }

    @Override
    public void onFileDownloadSuccess(String string, int requestCode) {

    }

    @Override
    public void onError(Throwable t, String message) {
        if(myView == null) return;
        myView.onError(t, message);
    }

    @Override
    public void onFileDownloadComplete(int id, ArrayList<ReferenceRespondent> arrayList, int requestCode, File file) {

    }

    @Override
    public void onSurveyDownloadProgress(int totalCount, int currentProgress) {
        // The int totalCount and currentProgress values widen to the view's double parameters.
        if(myView == null) return;
        myView.onSurveyDownloadProgress(totalCount, currentProgress);
    }

    @Override
    public void onResponseDownloadProgress(int totalCount, int currentProgress) {
        if(myView == null) return;
        myView.onResponseDownloadProgress(totalCount, currentProgress);
    }
}
