/*
 * Shows the numbered questions of the form whose id comes in the "survey_id" extra, and an empty
 * view when the form has none.
 */
package com.jalmevio.surveys.ui.questionlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.question.QuestionAdapter;

import java.util.ArrayList;

/**
 * The questions of one form ("survey_id", from the form's statistics in the forms list), numbered.
 */
public class QuestionsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_simple_list);
        // The Repository is built here directly, not through DaggerAppComponent, so basePresenter
        // is set before getQuestionsLabels runs below.
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.questions);

        // A missing extra asks for form 0. The same list feeds both the adapter and the empty-view
        // check.
        ArrayList<Question> questions = basePresenter.getQuestionsLabels(getIntent().getIntExtra("survey_id", 0));
        ((ListView) findViewById(R.id.list)).setAdapter(new QuestionAdapter(this, questions));
        findViewById(R.id.empty_view).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and returns true, so the superclass does not handle it.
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
