/*
 * Shows one single-choice survey question as a drop-down list, restores any stored answer into it,
 * and saves the choice. With the flag argument the choice is saved as a flagged response,
 * otherwise as a normal response. The adapter's item id lands in selectedId, and the rest of the
 * code looks options up by it as a server id. Forward and proceed check for missing "other" text
 * and mandatory rules, then save, broadcast skip lists and tell the host through a questions
 * broadcast to move on. Answers are also saved when a save broadcast arrives, or on pause while
 * abruptDestroy is still set. The receiver registered in onResume is unregistered in onPause, so
 * the two must stay paired.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.CopiedResponse;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;

public class SpinnerFragment extends BaseFragment implements View.OnClickListener {
    Spinner spinner;
    /**
     * 0 means no choice and -1 means the question has no options; any other value is compared with
     * option server ids and passed to getOption.
     */
    int selectedId = 0;

    ArrayList<Option> options;

    ImageButton forward, back;
    TextView emptyTxt;
    int respondentId,questionId;
    Question question;
    int position;
    Button navProceedBtn, navCancelBtn;

    ScrollView answerProvidedLayout;
    TextView answerProvidedLabel, answerProvided;
    SpinnerAdapter adapter;

    Response oldResponse;
    FlaggedResponse oldFlaggedResponse;
    /**
     * True once a stored response exists, so saveResponse updates that row instead of inserting
     * another.
     */
    boolean hasOld =false;
    SaveDataBroadcast saveBroadcast;
    /**
     * Set by sendSkipQuestions and then passed to getNextAction, so it must be computed before the
     * next navigation type is asked for.
     */
    boolean fromPreview = false,skipChange=false;
    int surveyId;

    /**
     * Reset to true in onCreateView before the stored answer is restored, so the first
     * onItemSelected call after that is not treated as a user choice.
     */
    boolean initialSelection=true;
    /**
     * Copied from the chosen option on selection or restore and reset when the placeholder is
     * chosen; only compliance is passed on by saveResponse.
     */
    int compliance = 0;
    String complainceRemarks ="";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nq_spinner_layout, container, false);
        DaggerAppComponent.create().inject(this);
        inputMethodManager = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        spinner = v.findViewById(R.id.ettextSelectbox);

        emptyTxt = v.findViewById(R.id.empty_txt);
        emptyTxt.setTypeface(tf);
        emptyTxt.setVisibility(View.GONE);

        forward = v.findViewById(R.id.forward);
        back = v.findViewById(R.id.back);
        navProceedBtn = v.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = v.findViewById(R.id.nav_cancel_btn);
        answerProvidedLayout = v.findViewById(R.id.answer_provided_layout);
        answerProvidedLabel = v.findViewById(R.id.answer_provided_label);
        answerProvided = v.findViewById(R.id.answer_provided);

        answerProvided.setText("");
        answerProvidedLayout.setVisibility(View.GONE);
        answerProvidedLabel.setTypeface(tf,Typeface.BOLD);
        answerProvided.setTypeface(tf);

        Drawable right = getResources().getDrawable(R.drawable.chevron_back);
        Drawable left = getResources().getDrawable(R.drawable.chevron_back);
        right.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        left.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setImageDrawable(right);
        back.setImageDrawable(left);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);

        // Requires an arguments Bundle; missing int keys read as 0 and a missing flag as false.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id",0);
        surveyId = getArguments().getInt("survey_id",0);
        fromFlag = getArguments().getBoolean("flag",false);

        question = basePresenter.getQuestion(questionId);

        options = basePresenter.getOptions(question,fromFlag,respondentId,surveyId,questionId);
        // placeholder entry shown before anything is chosen
        options.add(0,new Option("- - -"));
        // Because the placeholder was inserted first, adapter position i is options.get(i), which
        // setOldData relies on when it selects by index.
        adapter = new SpinnerAdapter(options,requireActivity());
        spinner.setAdapter(adapter);
        initialSelection = true;
        // Flag mode also reveals the earlier-answer panel that setOldFlaggedData fills.
        if (fromFlag) {
            answerProvidedLayout.setVisibility(View.VISIBLE);
            setOldFlaggedData();
        } else {
            answerProvidedLayout.setVisibility(View.GONE);
            setOldData();
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedId = (int) id;
                // The first call comes from restoring the stored answer, not from the user.
                boolean restoring = initialSelection;
                initialSelection = false;
                // Index 0 is the placeholder, so there is nothing to look up. Compliance values
                // are reset to their defaults.
                if (selectedId == 0) {
                    compliance = 0;
                    complainceRemarks = "";
                    return;
                }
                // Compliance is read by id through the presenter, while the other-option check
                // below reads the adapter item at the selected position.
                compliance =  basePresenter.getOption(selectedId).getIsCompliance();
                complainceRemarks = basePresenter.getOption(selectedId).getComplianceRemarks();
                Option item = (Option) adapterView.getAdapter().getItem(position);
                // Only a real user choice of an option whose getOther() is 1 opens the dialog for
                // its free text; the restore call skips it.
                if (item.getOther() == 1 && !restoring) {
                    if (fromFlag)
                        showFlagOtherOptionDialog(item,questionId,respondentId);
                    else
                        showOtherOptionDialog(item,questionId,respondentId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedId = 0;
            }
        });

        // Size 1 means only the placeholder is present. The list is hidden and the empty text
        // shown. While selectedId stays -1, none of onClick's checks for 0 or above 0 match, so
        // forward goes straight to saving.
        if (options.size() == 1) {
            spinner.setVisibility(View.GONE);
            emptyTxt.setVisibility(View.VISIBLE);
            selectedId = -1;
        }

        fromPreview = getArguments().getBoolean("from_preview", false);
        // Preview mode hides back, and fromPreview is also passed on when choosing the next
        // navigation type.
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Every save method clears abruptDestroy, so this saves only if no save happened since
            // the flag was last set.
            if (abruptDestroy) {
                if (fromFlag)
                    saveFlaggedData();
                else
                    saveResponse();
            }
            // Pairs with the registration in onResume; any exception is logged and super.onPause
            // still runs.
            unregisterBroadcast();
        } catch (Exception e){
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored answer is restored again on each resume, after onCreateView has already done
        // so once.
        if (fromFlag)
            setOldFlaggedData();
        else
            setOldData();

        // A new receiver is created on each resume, which is why onPause must unregister the
        // previous one.
        saveBroadcast = new SaveDataBroadcast();
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"));
        Log.d("Survey Broadcast", " Broadcast Registered [Spinner]");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            // Only for a real choice: if that option needs "other" text and none is stored, the
            // dialog reopens instead of moving on.
            if (selectedId > 0 && !checkOtherOptionProvided()) {
                Option option = basePresenter.getOption(selectedId);
                if (fromFlag)
                    showFlagOtherOptionDialog(option,questionId,respondentId);
                else
                    showOtherOptionDialog(option,questionId,respondentId);
            } else if (question.getMandatory() == 1 && selectedId == 0) {
                // Mandatory value 1 blocks an empty answer with a toast and keeps the user on the
                // question.
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else if (question.getMandatory() == 2 && selectedId == 0) {
                if (!fromFlag) {
                    saveResponse();
                    if (basePresenter.getJustNote(questionId,respondentId) == null)
                       showJustificationNoteDialog(surveyId,respondentId,questionId,position,fromPreview);
                    else {
                        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        intent.putExtra("position", position);
                        intent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(intent);
                    }
                }
            } else {

                // Skip lists go first because sendSkipQuestions sets skipChange, which
                // getNextAction reads below. Saving then removes any justification note, since an
                // answer now exists.
                sendSkipQuestions();
                if (fromFlag) {
                    saveFlaggedData();
                    basePresenter.deleteServerJustNote(questionId,respondentId);
                } else {
                    saveResponse();
                    basePresenter.deleteJustNote(questionId,respondentId);
                }
                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                intent.putExtra("position", position);
                intent.putExtra("type", basePresenter.getNextAction(fromPreview,skipChange));
                requireActivity().sendBroadcast(intent);

            }
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            sendSkipQuestions();
            requireActivity().onBackPressed();
        }

    }

    @Override
    protected void onPermissionGranted() {

    }

    public void setOldData(){
        try {
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            if (oldResponse != null) {
                hasOld = true;
                // The stored value is parsed as an option id. A non-number or an unknown option
                // throws and is only logged, leaving the list unrestored.
                selectedId = Integer.parseInt(oldResponse.getReponseValue());
                compliance =  basePresenter.getOption(selectedId).getIsCompliance();
                complainceRemarks = basePresenter.getOption(selectedId).getComplianceRemarks();
                // ix counts positions in options, placeholder included, so it matches the spinner
                // index; if several options share the id, the last match wins.
                int ix = 0;
                for (Option o : options) {
                    if (o.getServerId() == selectedId)
                        spinner.setSelection(ix);
                    ix++;
                }
            }
        } catch (Exception e){e.printStackTrace(); StaticVariables.saveErrorLogs(e);}
    }

    public void saveResponse(){
        // Stored as text, so no choice is saved as "0" and an option-less question as "-1".
        String value = String.valueOf(selectedId);
        if (hasOld){
            basePresenter.updateResponse(oldResponse.getId(), value,null,0);
        } else {
           // The first save inserts a row and then reloads it, so later saves take the update
           // branch with its id.
           basePresenter.saveResponse(surveyId,respondentId,questionId,
                           0, value,
                   question.getQuestionType(),0,0,compliance,"",0,0,"",1,0,"",0,0
                       );
           oldResponse = basePresenter.getResponse(respondentId, questionId);
           hasOld = oldResponse != null;
        }

            // Only the first option with a matching server id passes its title on as a reference
            // answer; 0 and -1 pass nothing unless an option carries that id.
            for (Option o : options)
                if (o.getServerId() == selectedId) {
                    basePresenter.saveReferenceQuestionResponse(o.getTitle(), question, respondentId,surveyId,questionId);
                    break;
                }


        saveCopiedResponse();
        abruptDestroy = false;
    }

    public void setOldFlaggedData(){
        try {
            // Looked up by the question's server id, while saveFlaggedData saves with questionId.
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId,surveyId, question.getServerId());
            if (oldFlaggedResponse != null) {
                selectedId = Integer.parseInt(oldFlaggedResponse.getResponseValue());
                compliance =  basePresenter.getOption(selectedId).getIsCompliance();
                complainceRemarks = basePresenter.getOption(selectedId).getComplianceRemarks();
                int ix = 0;
                for (Option o : options) {
                    if (o.getServerId() == selectedId)
                        spinner.setSelection(ix);

                    // Shows the title of the earlier answer.
                    if (String.valueOf(o.getServerId()).equals(oldFlaggedResponse.getOldResponseValue()))
                        answerProvided.setText(o.getTitle());
                    ix++;
                }
            }

        } catch (Exception e){e.printStackTrace(); StaticVariables.saveErrorLogs(e);}
    }

    public void saveFlaggedData(){
        String value = String.valueOf(selectedId);

        // With no stored flagged row, this inserts one and reloads it, so later saves update it by
        // the reloaded response id.
        if (oldFlaggedResponse == null) {
        basePresenter.saveFlaggedResponse(surveyId,respondentId,questionId,
                0, value,
                question.getQuestionType());
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId,surveyId, question.getServerId());
        } else basePresenter.updateFlaggedQuestionResponse(value, questionId,oldFlaggedResponse.getResponseId());
        abruptDestroy = false;
    }

    public void unregisterBroadcast(){
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is caught and logged here.
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            Log.d("Survey Broadcast", " Broadcast received [Radio]");
            // Senders must include a type extra. Any value other than "unregister" saves the
            // current choice in the current mode.
            if (!arg1.getStringExtra("type").contentEquals("unregister")) {
                if (fromFlag)
                    saveFlaggedData();
                else
                    saveResponse();
            }
            // Cleared even for "unregister", so a later onPause will not save again.
            abruptDestroy = false;
        }
    }

    public void sendSkipQuestions(){

        // skip numbers of the chosen option go to "put_ids", those of all other options to "pop_ids"
        ArrayList<Integer> when_true = new ArrayList<>(),when_false = new ArrayList<>();
        String[] splitted;
        // Walks the question's own options, not the spinner list, so the placeholder never takes
        // part. Each skip entry must be a bare integer for parseInt. For example, if the chosen
        // option has "4,5" and another has "6", put_ids is [4, 5] and pop_ids is [6].
        for (Option o : question.getOptions()){
            if (!TextUtils.isEmpty(o.getSkipQuestionNumbers())) {
                splitted = o.getSkipQuestionNumbers().split(",");
               if (o.getServerId() == selectedId){
                   for (String s : splitted)
                       when_true.add(Integer.parseInt(s));
               }
               else for (String s : splitted)
                       when_false.add(Integer.parseInt(s));
            }

        }
        // No broadcast is sent when no option carries skip numbers.
        if (when_false.size() > 0 || when_true.size() > 0){
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("type", "skip");
            intent.putIntegerArrayListExtra("put_ids", when_true);
            intent.putIntegerArrayListExtra("pop_ids", when_false);
            requireActivity().sendBroadcast(intent);
        }


        // True when an unchosen option carries skip numbers or the question is a show-if question.
        // With no choice (0 or -1), every option's numbers land in pop_ids.
        if (when_false.size() > 0 || basePresenter.isShowIfQuestion(questionId))
            skipChange = true;
        else skipChange = false;

    }

    public void saveCopiedResponse(){
        // Only for copied questions. Stores the chosen option's title, or an empty string when
        // getOption returns null; it inserts the first time and updates afterwards.
        if (basePresenter.copiedQuestion(questionId)) {
            CopiedResponse oldCopiedResponse = basePresenter.getCopiedResponse(respondentId, 1,questionId);
            Option opt = basePresenter.getOption(selectedId);
            String responseVal = opt == null ? "" : opt.getTitle();
            if (oldCopiedResponse == null)
                basePresenter.saveCopiedResponse(surveyId,respondentId,questionId,responseVal);
            else basePresenter.updateCopiedResponse(oldCopiedResponse.getId(), responseVal);

        }
    }
    /**
     * Returns false only when the chosen option needs "other" text and no other-option response is
     * stored for it in the current mode. onClick calls it only when selectedId is above 0.
     */
    public boolean checkOtherOptionProvided(){
        boolean state = true;
        if (basePresenter.getOption(selectedId).getOther() == 1) {
            if (fromFlag) {
                if (basePresenter.getFlagOtherOptionResponse(questionId,respondentId,selectedId) == null)
                    state = false;
            } else if (basePresenter.getOtherOptionResponse(questionId,respondentId,selectedId) == null)
                state = false;
        }
        return state;
    }
}
