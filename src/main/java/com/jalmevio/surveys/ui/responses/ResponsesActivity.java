/*
 * Lists one form's responses as plain text rows. onCreate injects the presenter, reads the
 * "survey_id" extra (0 when absent) and turns each Respondent the presenter returns into a
 * two-line string: the title answer from ResponsesPresenter.getTitle, then the start timestamp and
 * a sent or unsent label. The rows go to a stock ArrayAdapter, so the list is read-only. The empty
 * view is switched from the same row list.
 */
package com.jalmevio.surveys.ui.responses;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The responses collected with one form ("survey_id", from the form's statistics in the forms
 * list): when each was started, its title answer, and whether it has been sent.
 */
public class ResponsesActivity extends BaseActivity {

    @Inject
    ResponsesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_simple_list);
        // Injection has to happen before the presenter is used below; until then the presenter
        // field is null.
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.responses);

        ArrayList<String> rows = new ArrayList<>();
        for (Respondent respondent : presenter.getResponses(getIntent().getIntExtra("survey_id", 0))) {
            String title = presenter.getTitle(respondent);
            // Only a sent status of exactly 1 reads as sent, and every other value shows as
            // unsent. A respondent with no title answer gets an empty first line.
            rows.add(title + "\n" + respondent.getStartTimeStamp() + " · "
                    + getString(respondent.getSentStatus() == 1 ? R.string.sent_responses : R.string.unsent_responses));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Visible only when the form has no completed responses; hidden otherwise.
        findViewById(R.id.empty_view).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BaseActivity hooks that this list screen leaves empty.
     */
    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
