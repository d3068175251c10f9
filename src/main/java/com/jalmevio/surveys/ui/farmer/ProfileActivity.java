/*
 * Builds a read-only profile of one respondent. It injects through the component and reads the
 * respondent, form, context and optional date from the intent. Through the inherited Repository it
 * then gets the form title and the respondent's name from the form's title question. Each
 * section's questions are read in the order returned. Every question with a non-empty reference
 * response becomes one row in the answers layout, showing the question title and the formatted
 * answer.
 */
package com.jalmevio.surveys.ui.farmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.Section;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.ui.base.BaseActivity;

/**
 * A respondent's profile: the answers a respondent gave to a form, question by question, as the
 * reference responses of its context (1 saved on the device, 2 downloaded), named by the form's
 * title question. Extras: respondent_id, survey_id, respondent_context and optionally created_at.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_respondent_profile);
        // Injection must run before basePresenter is used below.
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extras default to 0; a missing created_at leaves the date label empty.
        int respondentId = getIntent().getIntExtra("respondent_id", 0);
        int surveyId = getIntent().getIntExtra("survey_id", 0);
        int context = getIntent().getIntExtra("respondent_context", 0);
        String createdAt = getIntent().getStringExtra("created_at");

        // When no form is found, the title falls back to the profile string, the name stays empty,
        // and sections are still looked up by the id.
        Survey survey = basePresenter.getSurvey(surveyId);
        getSupportActionBar().setTitle(survey != null ? survey.getTitle() : getString(R.string.profile));
        // The respondent's name is the response to the form's title question, looked up with the
        // same respondent and context as the answers.
        ReferenceQuestionResponse name = survey != null ? basePresenter.getReferenceQuestionResponse(survey.getQuestionTitleId(), respondentId, context) : null;
        ((TextView) findViewById(R.id.name)).setText(name != null ? name.getResponseText() : "");
        ((TextView) findViewById(R.id.date)).setText(createdAt != null ? createdAt : "");

        LinearLayout answers = findViewById(R.id.answers);
        LayoutInflater inflater = getLayoutInflater();
        // Rows come out section by section in the Repository's order, and within each section in
        // question order.
        for (Section section : basePresenter.getSections(surveyId)) {
            for (Question question : basePresenter.getSectionQuestions(surveyId, section.getServerId())) {
                ReferenceQuestionResponse response = basePresenter.getReferenceQuestionResponse(question.getServerId(), respondentId, context);
                // Skips unanswered questions, meaning a null response, null text or empty text, so
                // the profile shows only answered ones.
                if (response == null || response.getResponseText() == null || response.getResponseText().isEmpty())
                    continue;
                // Inflating with the parent but attachToRoot false applies the LinearLayout's
                // layout parameters; addView below attaches the row.
                View row = inflater.inflate(R.layout.profile_answer_item_layout, answers, false);
                ((TextView) row.findViewById(R.id.question)).setText(question.getTitle());
                ((TextView) row.findViewById(R.id.answer)).setText(basePresenter.getFormattedResponseText(question, response.getResponseText()));
                answers.addView(row);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both BaseActivity hooks are empty on this screen.
     */
    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
