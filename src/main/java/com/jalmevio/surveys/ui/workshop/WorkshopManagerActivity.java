/*
 * Manages one workshop: it shows the workshop's title, opens its post-evaluation and offers the
 * sync options. The response id and title come from intent extras. onCreate passes its own intent
 * to onNewIntent, so a first launch and a later intent delivered to this instance take the same
 * path. startPostEvaluation forwards the id to PostEvaluationActivity, and syncWorkshop calls
 * BaseActivity's showSyncOptions.
 */
package com.jalmevio.surveys.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

/**
 * One workshop ("EXTRA_WORKSHOP_RESPONSE_ID_STRING", from WorkshopInfoActivity): its post-evaluation
 * (PostEvaluationActivity: images, comments, signature) and the sync of what was recorded.
 * WorkshopSignatureActivity comes back here once the evaluation is saved.
 */
public class WorkshopManagerActivity extends BaseActivity {

    /**
     * Holds the id from the last intent that carried one. An intent without an id leaves both this
     * field and the shown title unchanged.
     */
    String workshopResponseString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_manager);
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.manage_workshops);
        // Called after setContentView, because onNewIntent writes to the title view.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING") != null) {
            workshopResponseString = intent.getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");
            // A missing title is shown as empty text.
            String title = intent.getStringExtra("EXTRA_WORKSHOP_TITLE");
            ((TextView) findViewById(R.id.workshop_title)).setText(title == null ? "" : title);
        }
    }

    public void startPostEvaluation(View view) {
        // If no intent ever carried an id, null is passed on.
        startActivity(new Intent(this, PostEvaluationActivity.class).putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", workshopResponseString));
    }

    public void syncWorkshop(View view) {
        showSyncOptions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
