/*
 * Walks through the rows of a table question one fragment at a time. currentStep, starting at 1,
 * is the only navigation state. showStep builds a fresh SectionTableQuestionFragment for it, and a
 * receiver registered while the screen is in the foreground changes the step on "next" or
 * "previous". The screen closes on "finish", or on "previous" from the first row. This activity
 * saves no answers itself.
 */
package com.jalmevio.surveys.ui.sectiontable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.question.SectionTableQuestionFragment;

/**
 * Answers a table question (type 22): one SectionTableQuestionFragment a row (step). The
 * fragment's "next" (repeat the table) and "previous" broadcasts move between rows, "finish" ends
 * the table. Extras: survey_id, question_id, respondent_id.
 */
public class SectionTableActivity extends BaseActivity {

    /**
     * currentStep counts from 1 and has no upper bound. It is not kept in instance state, so a
     * recreated activity starts again at row 1.
     */
    int surveyId, questionId, respondentId, currentStep = 1;
    Question question;
    TableNavigationReceiver navigationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_activity_table_layout);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        surveyId = getIntent().getIntExtra("survey_id", 0);
        questionId = getIntent().getIntExtra("question_id", 0);
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        question = basePresenter.getQuestion(questionId);

        ((TextView) findViewById(R.id.question_number)).setText("" + question.getQuestionNumber());
        ((TextView) findViewById(R.id.question)).setText(question.getTitle());
        // The layout's done button is hidden, so the table is left through the fragment's
        // broadcasts or the back arrow.
        findViewById(R.id.done).setVisibility(android.view.View.GONE);

        showStep();
    }

    /**
     * Replaces whatever fragment is shown and fades between rows. Rows are not added to the back
     * stack, so system Back leaves the activity instead of returning to the previous row.
     */
    void showStep() {
        Bundle bundle = new Bundle();
        // The fragment gets the question's server id, while the question_id extra is the value
        // passed to getQuestion above.
        bundle.putInt("question_id", question.getServerId());
        bundle.putInt("survey_id", surveyId);
        bundle.putInt("respondent_id", respondentId);
        bundle.putInt("current_step", currentStep);
        // Tells the fragment it is on the first row, where "previous" closes the table.
        bundle.putBoolean("is_first", currentStep == 1);
        SectionTableQuestionFragment fragment = new SectionTableQuestionFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the same API 33 split as other screens: RECEIVER_NOT_EXPORTED where the
        // flag exists, the plain form before that.
        navigationReceiver = new TableNavigationReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(navigationReceiver, new IntentFilter("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(navigationReceiver, new IntentFilter("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST"));
    }

    @Override
    protected void onPause() {
        // Paired with onResume, so broadcasts sent while the screen is paused are not received.
        unregisterReceiver(navigationReceiver);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }

    private class TableNavigationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing or unknown actions are ignored.
            String action = intent.getStringExtra("action");
            if ("next".equals(action)) {
                currentStep++;
                showStep();
            } else if ("previous".equals(action)) {
                // From row 3, "previous" shows row 2; from row 1 it closes the screen.
                if (currentStep > 1) {
                    currentStep--;
                    showStep();
                } else {
                    finish();
                }
            } else if ("finish".equals(action)) {
                finish();
            }
        }
    }
}
