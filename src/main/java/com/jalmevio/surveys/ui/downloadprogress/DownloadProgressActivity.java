/*
 * The download runs on a background thread and reports back through the InitCallback methods, each
 * of which moves to the UI thread before touching views. Forms are downloaded first and responses
 * second, and each phase drives the same bar as a whole-number percentage. A finished flag is
 * cleared on every start and set by the first onSuccess. It keeps success from running twice and
 * stops a late error from replacing the success screen.
 */
package com.jalmevio.surveys.ui.downloadprogress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.utility.ServerRequestUtility;

/**
 * Downloads an organisation's forms (extra "org_id", else the stored "organisation_id") through
 * ServerRequestUtility, showing its progress; reached after choosing an organisation
 * (WelcomePageActivity, PermissionRequestActivity) and from a full refresh (BaseActivity). When the
 * run completes the data counts as downloaded and MainActivityFirst opens; a failure shows the
 * error layout and its Retry.
 */
public class DownloadProgressActivity extends AppCompatActivity implements ServerRequestUtility.InitCallback {

    SharedPreferences prefs;
    ProgressBar progressBar;
    TextView downloadInfo;
    RelativeLayout container, errorLayout;
    int orgId;
    boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_progress);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        progressBar = findViewById(R.id.progress_indicator);
        downloadInfo = findViewById(R.id.text_download_info);
        container = findViewById(R.id.container);
        errorLayout = findViewById(R.id.error_layout);

        // An explicit extra wins; without it the last stored organisation is used, or 0 when none
        // was saved.
        orgId = getIntent().getIntExtra("org_id", prefs.getInt("organisation_id", 0));
        startDownload();
    }

    void startDownload() {
        finished = false;
        container.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        downloadInfo.setText(R.string.downloading_forms);
        // A fresh ServerRequestUtility is built for every attempt, so Retry starts the whole list
        // download over for orgId, away from the main thread.
        new Thread(() -> new ServerRequestUtility(this, true).init(this).getSurveyList(orgId)).start();
    }

    public void retryDownload(View view) {
        startDownload();
    }

    private void showProgress(int textId, int total, int current) {
        runOnUiThread(() -> {
            downloadInfo.setText(textId);
            // The percentage uses integer division: 3 of 8 gives 300 / 8 = 37. A total of 0 shows
            // 0 instead of dividing by zero.
            progressBar.setProgress(total > 0 ? current * 100 / total : 0);
        });
    }

    @Override
    public void onSurveyDownloadStart(int count) {
        showProgress(R.string.downloading_forms, count, 0);
    }

    @Override
    public void onSurveyDownloadProgress(int totalCount, int currentProgress) {
        showProgress(R.string.downloading_forms, totalCount, currentProgress);
    }

    @Override
    public void onSurveyDownloadEnd() {
        // Passing 1 and 1 fills the bar to 100% whatever the real count was.
        showProgress(R.string.downloading_forms, 1, 1);
    }

    @Override
    public void onResponseDownloadStart(int count) {
        showProgress(R.string.looking_for_responses, count, 0);
    }

    @Override
    public void onResponseDownloadProgress(int totalCount, int currentProgress) {
        showProgress(R.string.looking_for_responses, totalCount, currentProgress);
    }

    @Override
    public void onResponseDownloadEnd() {
        showProgress(R.string.completed, 1, 1);
    }

    @Override
    public void onSuccess() {
        runOnUiThread(() -> {
            if (finished) return;
            finished = true;
            // Storing orgId makes it the default for later launches that arrive without the extra.
            prefs.edit().putBoolean("is_all_data_downloaded", true).putInt("organisation_id", orgId).apply();
            startActivity(new Intent(this, MainActivityFirst.class));
            finish();
        });
    }

    @Override
    public void onError(Throwable t) {
        runOnUiThread(() -> {
            // Once success has been handled, errors no longer switch the screen to the error
            // layout.
            if (finished) return;
            container.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onError(Throwable t, String type) {
        // The type string is ignored, so both error forms show the same layout.
        onError(t);
    }
}
