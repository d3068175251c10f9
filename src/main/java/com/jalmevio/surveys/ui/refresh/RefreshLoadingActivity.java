/*
 * Runs a form-list download on a background thread and shows its outcome. startRefresh resets the
 * finished flag, shows the progress container, and starts ServerRequestUtility.getSurveyList for
 * the stored organisation, with this activity as the InitCallback. Callbacks from that thread
 * switch to the UI thread before touching views. onSuccess broadcasts REQUEST_UTILITY_JOB_DONE and
 * closes. onError swaps in the error layout, whose retry calls startRefresh again.
 */
package com.jalmevio.surveys.ui.refresh;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.utility.ServerRequestUtility;
import com.jalmevio.surveys.utility.StaticVariables;

/**
 * A partial refresh (BaseActivity.dataRefresh when responses are saved): the organisation's form
 * list and changed forms are fetched again without clearing the database. When it completes the
 * screens are told (REQUEST_UTILITY_JOB_DONE) and this one closes; a failure offers Retry.
 */
public class RefreshLoadingActivity extends AppCompatActivity implements ServerRequestUtility.InitCallback {

    TextView downloadInfo;
    RelativeLayout container, errorLayout;
    ProgressBar progressBar;
    /**
     * Only onSuccess sets this, and it is read only on the UI thread. A second success cannot
     * broadcast twice, and a late error cannot replace a screen that is already closing.
     */
    boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_loading);
        downloadInfo = findViewById(R.id.text_download_info);
        container = findViewById(R.id.container);
        errorLayout = findViewById(R.id.error_layout);
        progressBar = findViewById(R.id.progress_indicator);
        startRefresh();
    }

    void startRefresh() {
        finished = false;
        container.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        downloadInfo.setText(R.string.refreshing_forms);
        // A missing organisation id reads as 0 and is passed on as 0.
        int orgId = PreferenceManager.getDefaultSharedPreferences(this).getInt("organisation_id", 0);
        // Keeps the network work off the UI thread. Each retry starts a new thread and a new
        // ServerRequestUtility.
        new Thread(() -> new ServerRequestUtility(this, false).init(this).getSurveyList(orgId)).start();
    }

    public void retryDownload(View view) {
        startRefresh();
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public void onSurveyDownloadStart(int count) {
    }

    @Override
    public void onSurveyDownloadProgress(int totalCount, int currentProgress) {
    }

    @Override
    public void onSurveyDownloadEnd() {
    }

    @Override
    public void onResponseDownloadStart(int count) {
        // Only the start of the response phase changes the text; the other progress callbacks
        // leave the screen as it is.
        runOnUiThread(() -> downloadInfo.setText(R.string.looking_for_responses));
    }

    @Override
    public void onResponseDownloadProgress(int totalCount, int currentProgress) {
    }

    @Override
    public void onResponseDownloadEnd() {
    }

    @Override
    public void onSuccess() {
        runOnUiThread(() -> {
            if (finished) return;
            finished = true;
            // setPackage limits delivery of the broadcast to receivers inside this app.
            sendBroadcast(new Intent(StaticVariables.REQUEST_UTILITY_JOB_DONE).setPackage(getPackageName()));
            finish();
        });
    }

    @Override
    public void onError(Throwable t) {
        runOnUiThread(() -> {
            if (finished) return;
            container.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The typed variant shows the same error screen and ignores type.
     */
    @Override
    public void onError(Throwable t, String type) {
        onError(t);
    }
}
