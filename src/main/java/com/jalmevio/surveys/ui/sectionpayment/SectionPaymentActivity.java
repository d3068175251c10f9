/*
 * Checks that a phone number and an amount were typed, then stores a status string as the
 * question's response and closes. Neither typed value is stored: the code only checks that each
 * field has text, and the first empty field gets an error. saveAnswer inserts the response on
 * first use and updates it afterwards.
 */
package com.jalmevio.surveys.ui.sectionpayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.base.BaseActivity;

/**
 * Takes the payment of a payment question (type 26): a phone number and an amount, saved as
 * "status-transaction id", the form the question row shows. Stand-in for the mobile-money
 * service: no payment provider is reached, the payment is recorded as "Pending" under a local
 * transaction id. Extras: survey_id, question_id, respondent_id.
 */
public class SectionPaymentActivity extends BaseActivity {

    int surveyId, questionId, respondentId;
    Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_payment_layout);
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
        EditText phone = findViewById(R.id.phone_number);
        EditText amount = findViewById(R.id.amount);
        Button pay = findViewById(R.id.pay);

        pay.setOnClickListener(v -> {
            // The phone field is checked first, so with both fields empty only the phone error
            // shows. Input made only of whitespace counts as empty.
            if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                phone.setError(getString(R.string.enter_phone_number));
            } else if (TextUtils.isEmpty(amount.getText().toString().trim())) {
                amount.setError(getString(R.string.enter_amount));
            } else {
                // Nothing separates the respondent id from the clock value: respondent 7 with a
                // millisecond clock value of 1234 gives "Pending-71234".
                saveAnswer("Pending-" + respondentId + "" + System.currentTimeMillis());
                finish();
            }
        });
    }

    private void saveAnswer(String value) {
        Response response = basePresenter.getResponse(respondentId, questionId);
        // Follows the same insert-or-update path as the other section screens. An existing
        // response keeps its row and gets the new value.
        if (response == null)
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        else
            basePresenter.updateResponse(response.getId(), value, null, 0);
        basePresenter.deleteJustNote(questionId, respondentId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes the screen without saving, and super's result is still returned.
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
