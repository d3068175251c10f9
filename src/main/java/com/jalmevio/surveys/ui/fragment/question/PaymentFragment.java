/*
 * Lets the interviewer enter a phone number and an amount for a payment question, and records a
 * payment status string as the answer. onCreateView reads the arguments and loads the question.
 * onResume reloads any stored answer into the status line. Pay writes a "Pending-" value through
 * saveResponse, which inserts or updates the response and then re-reads it. Next moves on only
 * when the question is not mandatory or a response is already stored, so on a mandatory question
 * Pay must come before Next.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;

/**
 * A payment question (26) in the question pager: a phone number and an amount; Pay records the
 * payment as "status-transaction id", as SectionPaymentActivity does. Stand-in for the
 * mobile-money service: no provider is reached, the payment stands as "Pending" under a local
 * transaction id. Arguments: position, question_id, survey_id, respondent_id, from_preview.
 * Next sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener {
    ImageButton forward, back;
    Button pay;
    EditText phone, amount;
    TextView status;
    int position, respondentId, questionId, surveyId;
    Question question;
    Response oldResponse;
    /**
     * Set from the from_preview argument; when true it hides Back and makes Next send type
     * "preview" instead of "question".
     */
    boolean fromPreview = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_payment_layout, container, false);
        DaggerAppComponent.create().inject(this);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        pay = v.findViewById(R.id.pay);
        phone = v.findViewById(R.id.phone_number);
        amount = v.findViewById(R.id.amount);
        status = v.findViewById(R.id.payment_status);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        pay.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        fromPreview = getArguments().getBoolean("from_preview", false);
        question = basePresenter.getQuestion(questionId);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that oldResponse decides between update and insert in
        // saveResponse; the status shows empty when nothing is stored.
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        status.setText(oldResponse != null ? oldResponse.getReponseValue() : "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay) {
            if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                phone.setError(getString(R.string.enter_phone_number));
            } else if (TextUtils.isEmpty(amount.getText().toString().trim())) {
                amount.setError(getString(R.string.enter_amount));
            } else {
                // The phone and amount only gate this step and are not part of the stored value.
                // The respondent id and the current milliseconds are joined with no separator, so
                // respondent 12 at 345 ms gives "Pending-12345".
                saveResponse("Pending-" + respondentId + "" + System.currentTimeMillis());
                status.setText(oldResponse.getReponseValue());
            }
        } else if (id == R.id.forward) {
            // The check looks at the stored response, not the fields, so a phone number typed
            // without pressing Pay does not count as an answer.
            if (question.getMandatory() == 1 && oldResponse == null) {
                Toast.makeText(requireActivity(), getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                intent.putExtra("position", position);
                intent.putExtra("type", fromPreview ? "preview" : "question");
                requireActivity().sendBroadcast(intent);
            }
        } else if (id == R.id.back) {
            requireActivity().onBackPressed();
        }
    }

    void saveResponse(String value) {
        // An existing row is updated in place, so pressing Pay again replaces the status instead
        // of adding a second response.
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), value, null, 0);
        else
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        // A saved payment answers the question, so any justification note kept for leaving it
        // empty is removed.
        basePresenter.deleteJustNote(questionId, respondentId);
        // Re-read so Pay can show the stored value and the next save updates this row.
        oldResponse = basePresenter.getResponse(respondentId, questionId);
    }

    @Override
    protected void onPermissionGranted() {
    }
}
