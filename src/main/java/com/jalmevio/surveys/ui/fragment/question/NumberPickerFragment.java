/*
 * Shows a text field for an integer, decimal or phone answer to one survey question, fills it from
 * any stored or flagged answer when the page resumes, and writes the trimmed text back through
 * basePresenter. onCreateView reads the arguments and the question and sets the keyboard by
 * question type. onResume fills the field and registers a receiver for the in-fragment save
 * broadcast, and onPause saves if nothing else has, then unregisters it. Next checks the mandatory
 * rule and, for a non-empty answer, validated, before saving. Every save path clears abruptDestroy
 * so onPause does not write a second time.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import android.text.InputType;
import android.widget.EditText;

/**
 * A number question: an integer (8), a decimal (9) or a phone number (10).
 * Arguments: position, question_id, survey_id, respondent_id, from_preview, and flag (re-answer a
 * flagged answer: the flagged response is read and written, and the earlier answer is shown).
 * Next saves and sends QUESTIONS_BROADCAST with the position; the host moves on.
 */
public class NumberPickerFragment extends BaseFragment implements View.OnClickListener {
    ImageButton forward, back;
    Button navProceedBtn, navCancelBtn;
    View answerProvidedLayout;
    TextView answerProvided;
    int position, respondentId, questionId, surveyId;
    Question question;
    Response oldResponse;
    FlaggedResponse oldFlaggedResponse;
    boolean fromPreview = false;
    SaveDataBroadcast saveBroadcast;
    /**
     * The trimmed text of this field is the answer; an empty field means no answer.
     */
    EditText answer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_number_layout, container, false);
        DaggerAppComponent.create().inject(this);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        navProceedBtn = v.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = v.findViewById(R.id.nav_cancel_btn);
        answerProvidedLayout = v.findViewById(R.id.answer_provided_layout);
        answerProvided = v.findViewById(R.id.answer_provided);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);
        fromPreview = getArguments().getBoolean("from_preview", false);
        question = basePresenter.getQuestion(questionId);

        answer = v.findViewById(R.id.answer);
        // tf is built earlier in onCreateView from the font asset, so it is ready here.
        answer.setTypeface(tf);
        int type = question.getQuestionType();
        // Type 9 allows a sign and a decimal point, type 10 opens a phone keypad, and every other
        // type gets signed whole numbers. Whatever the keyboard allows, validated still parses the
        // text before it is accepted.
        if (type == 9)
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        else if (type == 10)
            answer.setInputType(InputType.TYPE_CLASS_PHONE);
        else
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        answerProvidedLayout.setVisibility(fromFlag ? View.VISIBLE : View.GONE);
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes oldResponse or oldFlaggedResponse, so later saves
        // update the loaded row by its id.
        if (fromFlag)
            setOldFlaggedData();
        else
            setOldData();
        saveBroadcast = new SaveDataBroadcast();
        IntentFilter filter = new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST");
        // On API 33 and up, RECEIVER_NOT_EXPORTED keeps the receiver to this app's own broadcasts,
        // as those versions require an explicit choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(saveBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            requireActivity().registerReceiver(saveBroadcast, filter);
    }

    @Override
    public void onPause() {
        // Errors from saving or from unregisterReceiver are logged, and super.onPause always runs.
        try {
            // Leaving without Next or Back still keeps what was entered.
            if (abruptDestroy) {
                if (fromFlag)
                    saveFlaggedData();
                else
                    saveResponse();
            }
            requireActivity().unregisterReceiver(saveBroadcast);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            String value = getValue();
            if (question.getMandatory() == 1 && value.isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else if (question.getMandatory() == 2 && value.isEmpty() && !fromFlag) {
                saveResponse();
                if (basePresenter.getJustNote(questionId, respondentId) == null)
                    showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                else
                    sendNext();
            } else if (value.isEmpty() || validated(value)) {
                if (fromFlag) {
                    saveFlaggedData();
                } else {
                    saveResponse();
                    // A real answer makes any earlier justification note for this question
                    // unnecessary, so it is deleted.
                    basePresenter.deleteJustNote(questionId, respondentId);
                }
                sendNext();
            }
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            requireActivity().onBackPressed();
        }
    }

    /**
     * The answer as it is stored, "" when none is given.
     */
    String getValue() {
        // Trimming means a field holding only spaces counts as no answer.
        return answer.getText().toString().trim();
    }

    /**
     * Shows a stored answer in the input.
     */
    void showValue(String value) {
        // The stored string is shown exactly as saved.
        answer.setText(value);
    }

    /**
     * The checks of the answer, with a toast on the first that fails.
     */
    boolean validated(String value) {
        // Phone answers (type 10) pass as typed. Other types must parse as a double, so "12" and
        // "-3.5" pass while "1,5" fails. Failures go to the field through setError.
        if (question.getQuestionType() != 10) {
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                answer.setError(getString(R.string.enter_valid_number));
                return false;
            }
            // The question's value rule, e.g. "greater than 15".
            if (question.getValueOperator() != 0 && !basePresenter.valueValidation(question.getValueOperator(), question.getValueParameter(), value, false)) {
                // Reached only when an operator is set and valueValidation rejects the text; an
                // operator of 0 skips the rule.
                answer.setError(getString(R.string.value_out_of_range));
                return false;
            }
        }
        return true;
    }

    void sendNext() {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        // The type extra separates preview pages from the normal question flow for the host.
        intent.putExtra("type", fromPreview ? "preview" : "question");
        requireActivity().sendBroadcast(intent);
    }

    public void setOldData() {
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        if (oldResponse != null && oldResponse.getReponseValue() != null)
            showValue(oldResponse.getReponseValue());
    }

    public void setOldFlaggedData() {
        // The flagged row is found by the question's server id; the local questionId is used only
        // when writing.
        oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        if (oldFlaggedResponse != null) {
            answerProvided.setText(oldFlaggedResponse.getOldResponseValue());
            // The field is filled only once the flagged answer has been edited (1); until then it
            // stays empty beside the earlier answer.
            if (oldFlaggedResponse.getResponseEdited() == 1)
                showValue(oldFlaggedResponse.getResponseValue());
        }
    }

    public void saveResponse() {
        String value = getValue();
        // An existing row is updated by id; otherwise a new response is inserted, even with an
        // empty value.
        if (oldResponse != null)
            basePresenter.updateResponse(oldResponse.getId(), value, null, 0);
        else
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        // The row is read back so a second save updates it instead of inserting a duplicate.
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        abruptDestroy = false;
    }

    public void saveFlaggedData() {
        String value = getValue();
        if (oldFlaggedResponse == null)
            basePresenter.saveFlaggedResponse(surveyId, respondentId, questionId, 0, value, question.getQuestionType());
        else
            basePresenter.updateFlaggedQuestionResponse(value, questionId, oldFlaggedResponse.getResponseId());
        oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        abruptDestroy = false;
    }

    @Override
    protected void onPermissionGranted() {
    }

    /**
     * Receives the in-fragment save broadcast while the page is resumed and saves through the same
     * paths Next uses.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every type but "unregister" saves; either way onPause then saves nothing more.
            if (!"unregister".equals(intent.getStringExtra("type"))) {
                if (fromFlag)
                    saveFlaggedData();
                else
                    saveResponse();
            }
            abruptDestroy = false;
        }
    }
}
