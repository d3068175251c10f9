/*
 * Runs the tablet main screen's server work and hands each visible result to an attached view. It
 * reads session values from shared preferences and calls RemoteDataSource, passing itself as the
 * callback; replies come back through onSuccess or onFailure with an integer tag that chooses how
 * they are handled. Logout sends a tag-7 request, and doLogoutCheckSuccess clears preferences only
 * when the server answers skip_sync true. refresh starts the survey download on a background
 * thread while holding a wake lock; failures can lead to a retry dialog, and its "retry later"
 * button releases the lock and broadcasts completion. attachView must run before any method that
 * uses myView.
 */
package com.jalmevio.surveys.ui.MainActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseView;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.ServerRequestUtility;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Repository so it gets the database and context, and implements the remote callback
 * interface so it can pass itself to RemoteDataSource.
 */
public class TabletPresenter
        extends Repository
        implements TabletContract.Presenter, RemoteDataSource.RemoteDataSourceInterface {
    private final String TAG = TabletPresenter.class.getSimpleName();
    TabletContract.MyView myView;
    RemoteDataSource remoteDatasource;
    ConnectionDetector cd;
    private final Database db;
    /**
     * Sent with retry requests. The "retry later" button also reads it: 1 exits the process, and
     * any other value broadcasts completion.
     */
    private int isNew;
    /**
     * The values from token to ag_id are filled by refresh and read again by the retry button, so
     * a retry sends the values from the last refresh.
     */
    private String token;
    private String versionCode;
    private String androidVersion;
    private String imageUrl;
    private String url;
    private String deviceId;
    private String ag_id;
    private final Context context;
    /**
     * Created lazily by checkLogoutStatusFromServer or showProgress. checkException,
     * releaseWakeLock and the "retry later" button call isShowing on it, so one of those two
     * methods must have run first.
     */
    private ProgressDialog pDialog;
    private final PowerManager powerManager;
    private final Resources resources;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor edit;
    /**
     * Not reference-counted (see constructor), so acquire calls from several refreshes do not
     * stack, and one release frees it.
     */
    private final PowerManager.WakeLock wakeLock;
    @Inject
    JalmevioApplication app;


    /**
     * Opens the database as its last step, so the delegating getters work as soon as construction
     * returns.
     */
    @Inject
    public TabletPresenter(RemoteDataSource remoteDatasource, Database db, ConnectionDetector cd, Context context) {
        super(db, context);
        this.remoteDatasource = remoteDatasource;
        this.db = db;
        this.cd = cd;
        this.context = context;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        resources = context.getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        edit = prefs.edit();
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "tab:main");
        wakeLock.setReferenceCounted(false);
        // Replaces the injected ConnectionDetector with one built from the context.
        this.cd = new ConnectionDetector(context);
        // Overwrites the injected field with an instance from a newly created Dagger component.
        app = DaggerAppComponent.create().getMDApplication();

        this.db.open();
    }


    /**
     * The forceRefresh argument is not read. Each call re-reads the session values and starts a
     * new download.
     */
    @Override
    public void refresh(boolean forceRefresh) {

        ag_id = prefs.getString("aggregator_id", "");
        token = prefs.getString("user_token", "");
        url = StaticVariables.getServerUrl(context);
        deviceId = prefs.getString("device_id", "");
        androidVersion = prefs.getString("android_version", "");
        // A fixed version code, sent as the string "2069".
        versionCode = String.valueOf(2069L);
        // The 600000 ms timeout (ten minutes) lets the lock drop by itself if nothing releases it.
        wakeLock.acquire(600000L);

        // Defaults to 0 when no organisation id is stored.
        final int orgId = prefs.getInt("organisation_id", 0);

        // The outer thread only starts the inner one, so the download runs off the calling thread
        // and this method returns at once.
        new Thread(() -> {
            new Thread(() -> {
                //Task for survey downloads
                new ServerRequestUtility(context, true).init().getSurveyList(orgId);
            }).start();
        }).start();
    }

    @Override
    public void clear() {
        db.clear();
    }

    @Override
    public void loadFragmentRequested() {
        myView.loadFragmentRequested();
    }

    @Override
    public void checkPermission() {
        myView.checkPermission();
    }


    @Override
    public void checkLogoutStatusFromServer() {

        if (cd.isConnectingToInternet()) {
            if (pDialog == null) {
                pDialog = new ProgressDialog(context);
            }
            pDialog.setMessage("Logging out...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            myView.showProgress(pDialog, "Logging out...");

            // The "skip-sync" path is appended to the configured server URL.
            String serverUrl = StaticVariables.getServerUrl(context) + "skip-sync";
            String deviceID = getPhoneIME();

            // Tag 7 makes onSuccess pass the reply to doLogoutCheckSuccess.
            remoteDatasource.checkLogoutStatusFromServer(
                    context, deviceID, serverUrl, this, 7);
        } else {
            myView.showToast(context.getResources().getString(R.string.no_internet_msg));
        }
    }

    @Override
    public void doLogout() {
        // gcm_reg_id is read before the clear and written back after it. After logout the
        // preferences hold only gcm_reg_id and show_reference_warning=true.
        String gcm_reg_id = prefs.getString("gcm_reg_id", "");
        edit.clear();
        edit.commit();
        edit.putString("gcm_reg_id", gcm_reg_id);
        edit.commit();
        edit.putBoolean("show_reference_warning", true);
        edit.apply();
        final Intent loginActivity = new Intent(context, LoginActivity.class);
        // These flags clear the task, so the login screen becomes the only activity left.
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myView.logOut(loginActivity);
        edit.apply();
    }

    public int getNumCategories() {
        return db.getCategories().size();
    }

    public int getUnDownloadedSurveyCount() {
        return db.getUnDownloadedSurveyCount();
    }

    @Override
    public void checkHasOldData() {
        Log.e(TAG, "checkHasOldData: got here");
        // The view uses this flag to decide what the logout dialog warns about.
        boolean hasOldData = db.hasUnsyncedData();
        myView.showLogOutDialog(hasOldData);
    }

    String getPhoneIME() {
        return new JalmevioPreferenceManager(context).getString("device_id");
    }

    @Override
    public void attachView(BaseView baseView) {
        // Throws ClassCastException if the view does not implement TabletContract.MyView.
        myView = (TabletContract.MyView) baseView;
    }

    /**
     * Leaves myView set, so later callbacks still reach the old view.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void onRequestComplete(Exception requestException, Object result, int action) {
        //Do nothing
    }

    /**
     * Tags 4, 5 and 7 only close the dialog. Tag 3 also reports and logs the error. Any other tag
     * only hides the progress view.
     */
    @Override
    public void onFailure(Exception e, int requestTag, String message) {
        myView.hideProgress();
        switch (requestTag) {
            case 4:
            case 5:
            case 7:
                dismissProgress();
                break;
            case 3:
                // With tag 3, an IOException brings up retry dialog 1 and a no-internet toast. Any
                // other exception only shows the "unable to get responses" toast.
                checkException(e, 3);
                Log.e("Survey Exception", "Error 2", e);
                StaticVariables.saveErrorLogs(e);
                break;
        }
    }

    /**
     * Connection failures (IOException or ConnectionClosedException) always lead to retry dialog
     * 1. Other errors lead to dialog 2 unless which is 3, in which case only a toast is shown.
     */
    public void checkException(Exception e, int which) {
        boolean isIOExcept = e instanceof IOException;
        boolean isConnectionClosedException = e instanceof ConnectionClosedException;

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        if (isIOExcept || isConnectionClosedException) {
            showRetryDialog(1);
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
        } else {
            if (which == 3) {
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_get_responses),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_get_surveys),
                        Toast.LENGTH_LONG).show();
                showRetryDialog(2);
            }
        }
    }


    @Override
    public void onSuccess(JsonObject result, int action) {
        myView.hideProgress();
        // Only tag 7 is acted on; any other successful reply just hides the progress view.
        if (action == 7) {
            doLogoutCheckSuccess(result);
        }
    }

    void doLogoutCheckSuccess(JsonObject result) {
        System.out.println(result.toString());
        myView.hideProgress(pDialog);
        try {
            // Re-parses the Gson object with org.json. A reply without a boolean skip_sync throws
            // JSONException and ends in the "unable to logout" toast. For example,
            // {"skip_sync":true} logs out, while false shows "failed to logout".
            JSONObject obj = new JSONObject(result.toString());
            if (obj.getBoolean("skip_sync")) {
                doLogout();
            } else {
                myView.showToast(context.getResources().getString(R.string.failed_to_logout));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            myView.showToast(context.getResources().getString(R.string.unable_to_logout));
        }
    }

    public void updateSurveyDownloadAsDone(int surveyId) {
        db.updateSurvey(surveyId);
    }

    public void releaseWakeLock() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // The isHeld check means a call after the ten-minute timeout has already dropped the lock
        // does nothing.
        if (wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * Casts the context to Activity, so this needs an Activity context. The dialog is built on the
     * UI thread because failures can arrive from background threads.
     */
    public void showRetryDialog(final int which) {

        ((Activity) context).runOnUiThread(() -> {
            //Create functions for different dialog options
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, new ThemeSwitcher(context).setAlertDialogTheme());
            // which 1, 2 and 3 choose the title and message; any other value shows a dialog
            // without either.
            if (which == 1) {
                dialog.setTitle(context.getResources().getString(R.string.retry_dialog_title));
                dialog.setMessage(context.getResources().getText(R.string.retry_dialog));
            } else if (which == 2) {
                dialog.setTitle(context.getResources().getString(R.string.survey_retrieve_error_title));
                dialog.setMessage(context.getResources().getString(R.string.survey_retrieve_error));
            } else if (which == 3) {
                dialog.setTitle(context.getResources().getString(R.string.retry_dialog_title));
                dialog.setMessage(context.getResources().getString(R.string.unable_to_get_responses));
            }
            dialog.setCancelable(false);
            // Retry asks for the surveys again with tag 1, using the fields saved by the last
            // refresh.
            dialog.setPositiveButton(context.getResources().getString(R.string.retry),
                    (dialog1, id) -> remoteDatasource.getSurveyFromServer(
                            context, url, androidVersion, token, versionCode, ag_id, deviceId,
                            isNew, TabletPresenter.this,
                            1));

            dialog.setNegativeButton(context.getResources().getString(R.string.retry_later),
                    (dialog12, id) -> {
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // When isNew is 1 the process exits. Otherwise the completion broadcasts
                        // go out, and they release the lock again.
                        if (isNew == 1) {
                            System.exit(0);
                        } else {
                            sendRequestsDoneBroadcast();
                        }
                    });

            dialog.show();
        });
    }

    @Override
    public void updateProgressDialogText() {

        myView.updateProgressText();
    }

    public void dismissProgress() {
        myView.hideProgress(pDialog);
    }

    /**
     * The values reach updateProgress in the order count, total. Any failure is logged and
     * swallowed.
     */
    public void showProgress(final int total, final int count) {
        try {
            //Show progressbar
            if (pDialog == null) {
                // Kept in the field so later progress updates, checkException and releaseWakeLock
                // use the same dialog.
                pDialog = new ProgressDialog(context);
            }
            myView.updateProgress(pDialog, count, total);
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    public void sendRequestsDoneBroadcast() {
        // releaseWakeLock also dismisses pDialog, so this method needs a dialog to have been
        // created.
        releaseWakeLock();//Ensure our wakelock is released
        StaticVariables.RELOADING_REFERENCES = false;
        //Send the broadcast
        Intent intent = new Intent("com.jalmevio.surveys.REQUEST_UTILITY_JOB_DONE");
        // The two broadcasts carry "action" with different types: an int 1 here and the string
        // "completed_sync" below.
        intent.putExtra("action", 1);
        context.sendBroadcast(intent);

        Intent intent2 = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
        intent2.putExtra("action", "completed_sync");
        context.sendBroadcast(intent2);
    }

    /**
     * The survey and template getters pass straight to the database opened in the constructor.
     */
    @Override
    public Survey getSurvey(int surveyId) {
        return db.getSurvey(surveyId);
    }

    @Override
    public ArrayList<Integer> getReferencedChildSurveys(int surveyId) {
        return db.getReferencedChildSurveys(surveyId);
    }

    @Override
    public ArrayList<Integer> getReferencedQuestionsSurveys(int surveyId) {
        return db.getReferencedQuestionsSurveys(surveyId);
    }

    @Override
    public ArrayList<SurveyTemplate> getTemplates(int templateId) {
        return db.getTemplates(templateId);
    }

    /**
     * Both file-download callbacks do nothing, because this class starts no file downloads.
     */
    @Override
    public void onFileDownloadComplete(int action, ArrayList<ReferenceRespondent> respondents, int requestCode, File referenceFile) {
        //Do nothing
    }


    @Override
    public void onFileDownloadSuccess(String outputPath, final int requestCode) {
        //do nothing
    }
}
