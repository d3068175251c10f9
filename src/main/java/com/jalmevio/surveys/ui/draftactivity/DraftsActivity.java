/*
 * Lists saved drafts. onCreate injects DraftsActivityPresenter through the Dagger component and
 * reads the optional form id. onResume fills the list and registers a receiver for the
 * draft-delete broadcast, and onPause unregisters it. The list therefore refreshes on every return
 * to the screen, and after each delete only while the screen is in the foreground. Each refresh
 * builds a new DraftAdapter from getDrafts and shows the empty view when nothing is returned.
 */
package com.jalmevio.surveys.ui.draftactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.DraftAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The saved drafts, of the form given as "survey_id" or of all forms; a tap resumes one, the
 * delete icon removes it (DraftAdapter), after which the list is read again.
 */
public class DraftsActivity extends BaseActivity {

    @Inject
    DraftsActivityPresenter presenter;
    ListView list;
    View emptyView;
    /**
     * A value of 0, which is the default when the extra is absent, selects the drafts of all forms
     * in getDrafts.
     */
    int surveyId;
    /**
     * A new instance is created on each resume; onPause must unregister that same instance.
     */
    DraftDeletedReceiver deletedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.drafts);

        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        surveyId = getIntent().getIntExtra("survey_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects drafts that changed while another screen
        // was open.
        showDrafts();
        deletedReceiver = new DraftDeletedReceiver();
        IntentFilter filter = new IntentFilter("com.jalmevio.surveys.DRAFT_DELETE_BROADCAST");
        // From Android 13, a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older versions take the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(deletedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(deletedReceiver, filter);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(deletedReceiver);
        super.onPause();
    }

    void showDrafts() {
        ArrayList<Draft> drafts = presenter.getDrafts(surveyId);
        list.setAdapter(new DraftAdapter(this, drafts));
        // The empty view is visible only for a list of size 0; otherwise it is GONE so it takes no
        // space.
        emptyView.setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen and still returns whatever the superclass reports.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }

    /**
     * An inner class, so that each delete broadcast can call showDrafts on this activity directly.
     */
    private class DraftDeletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDrafts();
        }
    }
}
