/*
 * Logs in again without user input, using the credentials and device details that
 * LoginPresenter.logUser saved, and passes them to MainActivityFirstPresenter.reAuthenticate. The
 * no-argument hideProgress callback shows completion and closes the screen after about a second.
 * onError swaps the loading container for the error layout, whose actions call retryDownload to
 * send the same request again or cancel to close.
 */
package com.jalmevio.surveys.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstContract;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import javax.inject.Inject;

public class ReAuthenticateActivity extends BaseActivity implements MainActivityFirstContract.MyView {


    TextView dataDownloadInfo;
    RelativeLayout container, errorLayout;
    ProgressBar progressBar;


    @Inject
    MainActivityFirstPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_loading);

        // Must run before attachView, since it is what fills the presenter field.
        DaggerAppComponent.create().inject(this);

        // Sets the inherited helpers directly, replacing any value injection gave basePresenter.
        basePresenter = new Repository(this);
        preferenceManager = new JalmevioPreferenceManager(this);

        dataDownloadInfo = findViewById(R.id.text_download_info);
        container = findViewById(R.id.container);
        errorLayout = findViewById(R.id.error_layout);
        progressBar = findViewById(R.id.progress_indicator);

        presenter.attachView(this);
        reAuth();


    }

    /**
     * Reads exactly the keys written by LoginPresenter.logUser; the two constant strings match
     * those that logUser sends.
     */
    void reAuth() {
        String userName = preferenceManager.getString("username");
        String password = preferenceManager.getString("password");
        String deviceId = preferenceManager.getString("device_id");
        String deviceModel = preferenceManager.getString("device_medel");
        String androidVersion = preferenceManager.getString("android_version");
        String gcmCode = preferenceManager.getString("gcm_code");

        presenter.reAuthenticate(androidVersion, "2069",
                "7.3.5", userName, password, deviceId, deviceModel, gcmCode);
    }


    /**
     * Keeps the screen open on failure and shows the error layout in place of the progress
     * container.
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        StaticVariables.saveErrorLogs(throwable.getMessage());
        showToast(getString(R.string.auth_failed));
        errorLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void onReAuthenticationSuccess() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean isToFinish) {

    }

    @Override
    public void hideProgress(boolean cancelable) {

    }

    @Override
    public void hideProgress() {
        // Updates the label and toast at once on the calling thread.
        dataDownloadInfo.setText(R.string.auth_complete);
        Toast.makeText(this, getString(R.string.auth_complete), Toast.LENGTH_SHORT).show();

        // The one-second pause runs on a background thread so the completion text stays visible
        // without blocking the UI thread; finish() is then called from that thread.
        Thread thread = new Thread(() -> {


            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        });

        thread.start();

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void showDialog() {

    }

    /**
     * Restores the loading layout before retrying so that a second failure can swap it out again
     * through onError.
     */
    public void retryDownload(View view) {
        errorLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        reAuth();
    }

    public void cancel(View view) {
        finish();
    }



}
