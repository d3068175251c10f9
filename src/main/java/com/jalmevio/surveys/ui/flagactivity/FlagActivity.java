/*
 * Shows the respondents flagged in one form as a list that is rebuilt each time the screen comes
 * to the front. onCreate creates the Repository and sets up the toolbar and views. onResume reads
 * the flagged respondents for the Intent's survey_id and hands them, with this activity, to a
 * FlaggedResponsesAdapter, showing the empty view when there are none.
 */
package com.jalmevio.surveys.ui.flagactivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.FlaggedRespondent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The flagged responses of one form ("survey_id"), saved by FlagAdapter or DataSavingActivity from
 * the flags file; a tap reopens a response for editing (FlaggedResponsesAdapter).
 */
public class FlagActivity extends BaseActivity {

    ListView list;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flags);
        // The Repository is created here so it exists before onResume reads through it.
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.flags);

        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read on every resume, so a response edited after a tap shows its new state
        // on return. A missing survey_id reads form 0.
        ArrayList<FlaggedRespondent> respondents = basePresenter.getFlaggedRespondents(getIntent().getIntExtra("survey_id", 0));
        list.setAdapter(new FlaggedResponsesAdapter(respondents, this));
        emptyView.setVisibility(respondents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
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
