/*
 * Opens ScannerActivity for one question. When it returns RESULT_OK, the returned text is stored
 * as the response and the screen closes. The current answer, if any, is shown on opening. A
 * cancelled scan leaves the stored answer and the screen unchanged.
 */
package com.jalmevio.surveys.ui.sectionscanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;

/**
 * Answers a scanner question (24 bar code, 25 QR code, 27 capture) with the code that
 * ScannerActivity reads. Extras: survey_id, question_id, respondent_id.
 */
public class SectionScannerActivity extends BaseActivity {

    /**
     * Ties the ScannerActivity result back to onActivityResult; results with any other request
     * code are ignored here.
     */
    private static final int SCAN_REQUEST = 400;
    int surveyId, questionId, respondentId;
    Question question;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_scanner_layout);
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
        result = findViewById(R.id.result);
        Button scan = findViewById(R.id.scan);

        Response old = basePresenter.getResponse(respondentId, questionId);
        // Shows the earlier answer, so the user can see what a new scan would replace.
        if (old != null) result.setText(old.getReponseValue());

        // Only type 24 asks for a bar code ("1"). Types 25, 27 and any other type open the scanner
        // in QR mode ("2").
        scan.setOnClickListener(v -> startActivityForResult(new Intent(this, ScannerActivity.class)
                .putExtra("type", question.getQuestionType() == 24 ? "1" : "2"), SCAN_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks matter: a different request code, a cancelled scan or a missing result
        // intent each save nothing.
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            // ScannerActivity only returns RESULT_OK with trimmed, non-empty text under
            // scanner_result.
            String value = data.getStringExtra("scanner_result");
            Response response = basePresenter.getResponse(respondentId, questionId);
            // Inserts a response on the first scan and updates the existing one on a rescan.
            if (response == null)
                basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
            else
                basePresenter.updateResponse(response.getId(), value, null, 0);
            basePresenter.deleteJustNote(questionId, respondentId);
            result.setText(value);
            finish();
        }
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
}
