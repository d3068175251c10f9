package com.jalmevio.surveys.ui.finish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.ui.base.BaseActivity;

/**
 * Shown once a response is submitted from the preview: the form's title and the saved message;
 * "New response" starts the same form again, "Done" closes. Extras: survey_id, respondent_id
 * (and the certification extras, whose scheme is named).
 */
public class FinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        DaggerAppComponent.create().inject(this);

        int surveyId = getIntent().getIntExtra("survey_id", 0);
        Survey survey = basePresenter.getSurvey(surveyId);

        TextView title = findViewById(R.id.title);
        TextView message = findViewById(R.id.message);
        Button newResponse = findViewById(R.id.new_response);
        Button done = findViewById(R.id.done);

        if (survey != null) title.setText(survey.getTitle());
        if (getIntent().getBooleanExtra("is_from_certification", false)) {
            message.setText(getString(R.string.certification_response_saved, getIntent().getStringExtra("certification_scheme")));
        } else {
            message.setText(R.string.response_saved);
        }

        newResponse.setOnClickListener(v -> startSurvey(surveyId, true, false, null, false));
        done.setOnClickListener(v -> finish());
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
