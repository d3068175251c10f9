/*
 * Shows one single-choice survey question as a list of radio buttons, loads any earlier answer
 * from the local Repository, and stores the chosen option's server id as the answer. The "flag"
 * argument switches between two modes: normal answers (Response rows, justification notes,
 * other-option text) and flagged answers (FlaggedResponse rows and flag other-option text).
 * selectedId is the shared state. It is loaded from storage in onCreateView and onResume, changed
 * by the radio listener, and read by the save methods, the skip rules and the navigation.
 * Navigation and skip rules go to the host as package-scoped QUESTIONS_BROADCAST intents. A
 * receiver registered in onResume lets the host ask for a save, and onPause saves only if no save
 * has happened yet.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.CopiedResponse;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;
import java.util.Locale;

public class RadioFragment extends Fragment implements View.OnClickListener {

    RadioGroup radioGroup;
    ImageButton forward,back;
    Button navProceedBtn, navCancelBtn;

    /**
     * Every option loaded for the question, in list order; filterOptions holds only those now
     * shown, so a button's index in radioGroup indexes filterOptions, not this list.
     */
    ArrayList<Option> options;
    int position;
    Question question;
    int respondentId, surveyId, questionId;
    InputMethodManager inputMethodManager;
    Typeface typeface;
    /**
     * Server id of the chosen option; 0 means nothing chosen, and -1 is set when the question has
     * no options, which makes onClick fall through to its last branch and move on.
     */
    int selectedId = 0;
    Repository basePresenter;
    Response oldResponse;
    /**
     * hasOld picks update over insert in saveResponse; fromPreview changes the navigation type
     * sent; skipChange is set by sendSkipQuestions and read by getNextAction.
     */
    boolean hasOld = false, fromPreview=false, fromFlag = false, skipChange = false;
    RelativeLayout searchLayout;
    TextView emptyTxt, showAnswerProvided;
    EditText searchText;
    ArrayList<Option> filterOptions;

    SaveDataBroadcast saveBroadcast;
    FlaggedResponse oldFlaggedResponse;
    AlertDialog dialog;
    int restore = 0;
    /**
     * Copied from the chosen option in the radio listener and written into new Response rows by
     * saveResponse.
     */
    int compliance = 0;
    String complainceRemarks;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Stays true until a save path or a host broadcast runs, so onPause writes the answer only
     * when nothing else already has.
     */
    boolean abruptDestroy = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof check installs the app-wide handler once, instead of replacing it each
        // time a question fragment is created.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        edit = prefs.edit();
    }

    /**
     * Builds the screen in a set order: read arguments, load options, load the stored answer, then
     * build one button per option. The buttons must come after the stored answer so the matching
     * one can start checked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nq_radio_layout, container, false);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        typeface = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        forward = view.findViewById(R.id.forward);
        back = view.findViewById(R.id.back);
        navProceedBtn = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);

        radioGroup = view.findViewById(R.id.radioGroup);
        emptyTxt = view.findViewById(R.id.empty_txt);
        emptyTxt.setTypeface(typeface);
        emptyTxt.setVisibility(View.GONE);
        showAnswerProvided = view.findViewById(R.id.show_answer_provided);
        searchLayout = view.findViewById(R.id.search_layout);
        searchText = view.findViewById(R.id.search_txt);
        showAnswerProvided.setTypeface(typeface, Typeface.BOLD);
        showAnswerProvided.setVisibility(View.GONE);

        Drawable d = getResources().getDrawable(R.drawable.chevron_back);
        Drawable d2 = getResources().getDrawable(R.drawable.chevron_back);

        d.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        d2.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(d);
        back.setImageDrawable(d2);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);
        showAnswerProvided.setOnClickListener(this);

        // question_id defaults to 0 when absent; the other ids have no default in the call.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);
        basePresenter = new Repository(requireActivity());
        question = basePresenter.getQuestion(questionId);
        if (fromFlag)
            question.getParentQuestionId();
        // filterOptions starts as a full copy, so button indexes map correctly before any search
        // has run.
        options = basePresenter.getOptions(question, fromFlag, respondentId, surveyId, questionId);
        filterOptions = new ArrayList<>();
        filterOptions.addAll(options);

        // The stored answer must be in selectedId before the loop below, which checks the button
        // whose option matches it.
        if (fromFlag) {
            showAnswerProvided.setVisibility(View.VISIBLE);
            setOldFlaggedData();
        } else {
            showAnswerProvided.setVisibility(View.GONE);
            setOldData();
        }

        radioGroup.removeAllViews();

        int index = 0;

        // A button starts checked when its option is the stored choice, or when the question has
        // mandatory 1, has exactly one option and nothing has been chosen yet.
        for (Option op : options) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(op.getTitle());
            radioGroup.addView(radioButton, index++);
            if (op.getServerId() == selectedId || (options.size() == 1 && question.getMandatory() == 1 && selectedId == 0)) {
                radioButton.setChecked(true);
                options.get(0).setSelected(true);
                selectedId = options.get(0).getServerId();
            }
        }

        // With no options, the empty text replaces the list and selectedId becomes -1, so forward
        // neither shows the mandatory toast nor asks for a justification note.
        if (options.size() == 0) {
            radioGroup.setVisibility(View.GONE);
            emptyTxt.setVisibility(View.VISIBLE);
            selectedId = -1;
        }

        // The checked button's index within the group is looked up in filterOptions, because after
        // a search the group holds only matching options. Example: the search shows options 3 and
        // 7, and the user checks the second button; index 1 gives filterOptions.get(1), which is
        // option 7. Compliance and its remarks follow the chosen option.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int radioId = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            Option option = filterOptions.get(radioId);
            // A search re-checks the current choice; only a new choice asks for the other text.
            boolean changed = option.getServerId() != selectedId;
            selectedId = option.getServerId();
            compliance = option.getIsCompliance();
            complainceRemarks = option.getComplianceRemarks();
            if (option.getOther() == 1 && changed) {
                if (fromFlag) {
                    showFlagOtherOptionDialog(option);
                } else {
                    showOtherOptionDialog(option);
                }
            }
        });

        // From preview there is no cancel button, so navigation is only forward or back.
        fromPreview = getArguments().getBoolean("from_preview", false);
        navCancelBtn.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        navCancelBtn.setVisibility(fromPreview? View.GONE: View.VISIBLE);

        // Search appears only above 10 options: 11 options show the search box, 10 hide it.
        if (options.size() > 10) {
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d("SCH", "afterTextChanged: " + s);
                    int pos = 0;
                    filterOptions.clear();
                    radioGroup.removeAllViews();
                    for (Option op : options) {
                        if (op.getTitle().toLowerCase(Locale.ROOT).contains(s.toString().toLowerCase(Locale.ROOT))) {
                            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
                            radioButton.setText(op.getTitle());
                            radioGroup.addView(radioButton, pos++);
                            filterOptions.add(op);
                            if (op.getServerId() == selectedId) {
                                radioButton.setChecked(true);
                            }
                        }
                    }
                }
            });
        } else
            searchLayout.setVisibility(View.GONE);

        return view;
    }

    /**
     * Checking the first button runs the radio listener and sets selectedId; the forward click is
     * posted 500 ms later on this thread's looper, so it runs after that state change.
     */
    public void performItemAutoSelect()
    {
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        new Handler().postDelayed(() -> forward.performClick(), 500);
    }

    @Override
    public void onDestroy() {
        // The views go away with the fragment, so the buttons are only detached here; nothing is
        // saved.
        super.onDestroy();
        if (radioGroup != null)
            radioGroup.removeAllViews();
    }

    /**
     * Saves in the current mode unless an explicit save or a host broadcast already did. The
     * receiver registered in onResume is then removed. Any exception is logged so that
     * super.onPause still runs.
     */
    @Override
    public void onPause() {
        try {
            if(abruptDestroy) {
                if (fromFlag) {
                    saveFlaggedData();
                } else {
                    saveResponse();
                }
            }
            unregisterBroadcast();
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        super.onPause();
    }

    /**
     * Reloads the stored answer each time the fragment returns, so selectedId matches what onPause
     * last wrote. The save receiver is not exported, so only broadcasts from within the app reach
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(fromFlag) {
            setOldFlaggedData();
        }
        else {
            setOldData();
        }
        saveBroadcast = new SaveDataBroadcast();
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Forward checks its cases in order: a chosen "other" option without saved text reopens its
     * dialog; mandatory 1 with nothing chosen shows a toast; mandatory 2 with nothing chosen saves
     * and needs a justification note. Any other case applies the skip rules, saves, deletes a
     * leftover note and moves on.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.forward || v.getId()==R.id.nav_proceed_btn) {
            // The selectedId > 0 guard means checkOtherOptionProvided only looks up an option that
            // exists, never id 0 or -1.
            if (selectedId > 0 && !checkOtherOptionProvided()) {
                if (fromFlag) {
                    showFlagOtherOptionDialog(basePresenter.getOption(selectedId));
                } else {
                    showOtherOptionDialog(basePresenter.getOption(selectedId));
                }
            } else if (question.getMandatory() == 1 && selectedId == 0) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
            } else if (question.getMandatory() == 2 && selectedId == 0) {
                // With a note already stored the host moves on at once; otherwise the dialog
                // collects one, and saveJustificationNote sends the same broadcast after saving
                // it.
                if(fromFlag) {
                    saveFlaggedData();
                    if(basePresenter.getServerJustNote(questionId, respondentId) != null) {
                        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        intent.setPackage(requireActivity().getPackageName());
                        intent.putExtra("position", position);
                        intent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(intent);
                    }
                    else {
                        showJustificationNoteDialog();
                    }
                }
                else
                {
                    saveResponse();
                    if (basePresenter.getJustNote(questionId, respondentId) == null) {
                        showJustificationNoteDialog();
                    } else {
                        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        intent.setPackage(requireActivity().getPackageName());
                        intent.putExtra("position", position);
                        intent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(intent);
                    }
                }
            } else {
                // The skip rules go first because getNextAction reads the skipChange they set.
                sendSkipQuestions();
                if(fromFlag) {
                    saveFlaggedData();
                    basePresenter.deleteServerJustNote(questionId, respondentId);
                }
                else
                {
                    saveResponse();
                    basePresenter.deleteJustNote(questionId, respondentId);
                }
                // Only this branch adds question_id and respondent_id to the navigation broadcast.
                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                intent.putExtra("position", position);
                intent.putExtra("type", getNextAction());
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                intent.setPackage(requireActivity().getPackageName());
                requireActivity().sendBroadcast(intent);
            }
        }
        else if (v.getId()==R.id.back || v.getId()==R.id.nav_cancel_btn) {
            // Back sends the skip rules but saves nothing here; onPause saves if abruptDestroy is
            // still true.
            sendSkipQuestions();
            requireActivity().onBackPressed();
        }
        else if (v.getId()==R.id.show_answer_provided) {
            // Shows the title of the option whose server id equals the old flagged value, which
            // Integer.parseInt requires to be numeric.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
            builder.setTitle(requireActivity().getResources().getString(R.string.answer_provided));
            builder.setCancelable(true);
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
            if (oldFlaggedResponse != null && oldFlaggedResponse.getOldResponseValue() != null) {
                for (Option op : options) {
                    if (op.getServerId() == Integer.parseInt(oldFlaggedResponse.getOldResponseValue())) {
                        builder.setMessage(op.getTitle());
                        break;
                    }
                    builder.setMessage(requireActivity().getResources().getString(R.string.no_answer_provided));
                }
            } else {
                builder.setMessage(requireActivity().getResources().getString(R.string.no_answer_provided));
            }
            builder.setPositiveButton(requireActivity().getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
            builder.show();
        }

    }

    /**
     * Stores selectedId as text, so option 42 becomes "42" and no choice becomes "0". An existing
     * row is updated, and a flagged row that has an old value is updated to match. The first save
     * inserts, then reads the row back and sets hasOld, so later saves update instead of inserting
     * again. After that the chosen title goes to the reference response and the copied response,
     * and the fragment is marked as saved.
     */
    public void saveResponse() {
        String responseValue = String.valueOf(selectedId);
        if (hasOld) {
            basePresenter.updateResponse(oldResponse.getId(), responseValue, null, 0);
            FlaggedResponse flaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, questionId);
            if(flaggedResponse != null) {
                if(flaggedResponse.getOldResponseValue()!= null)
                    basePresenter.updateFlaggedResponse(flaggedResponse.getResponseId(), responseValue);
            }
        } else {
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, responseValue, question.getQuestionType(), 0, 0, compliance, "", 0, 0, "", 1, 0, "", 0, 0);
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            hasOld = oldResponse != null;
        }
        for (Option op : options) {
            if (op.getServerId() == selectedId) {
                basePresenter.saveReferenceQuestionResponse(op.getTitle(), question, respondentId, surveyId, questionId);
                break;
            }
        }
        saveCopiedResponse();
        abruptDestroy = false;
    }

    /**
     * Fills selectedId, compliance and remarks from the stored Response. A stored value that does
     * not parse is logged and leaves the fields as they were.
     */
    public void setOldData() {
        try {
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            if (oldResponse != null) {
                hasOld = true;
                selectedId = Integer.parseInt(oldResponse.getReponseValue());
                compliance = oldResponse.getCompliance();
                complainceRemarks = oldResponse.getCorrectiveAction();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Unlike setOldData this has no try block, so a non-numeric stored value throws from
     * Integer.parseInt.
     */
    public void setOldFlaggedData() {
        oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        if (oldFlaggedResponse != null) {
            selectedId = Integer.parseInt(oldFlaggedResponse.getResponseValue());
        }
    }
    /**
     * The first save inserts, then reads the row back into oldFlaggedResponse, so later saves take
     * the update branch.
     */
    public void saveFlaggedData() {
        String flagValue = String.valueOf(selectedId);
        if (oldFlaggedResponse == null) {
            basePresenter.saveFlaggedResponse(surveyId, respondentId, questionId, 0, flagValue,question.getQuestionType());
            oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        } else {
            basePresenter.updateFlaggedQuestionResponse(flagValue, questionId,oldFlaggedResponse.getResponseId());
        }
        abruptDestroy = false;
    }

    /**
     * Returns false only when the chosen option has other equal to 1 and no other-text row exists
     * for the current mode. getOption(selectedId) must return an option, which onClick ensures by
     * calling this only for ids above 0.
     */
    public boolean checkOtherOptionProvided() {
        int other = basePresenter.getOption(selectedId).getOther();
        boolean isOtherAvailable = true;
        if(other == 1) {
            if(fromFlag && basePresenter.getFlagOtherOptionResponse(questionId, respondentId, selectedId) == null)
                isOtherAvailable = false;
            else if(!fromFlag && basePresenter.getOtherOptionResponse(questionId, respondentId, selectedId) == null)
                isOtherAvailable = false;
        }
        return isOtherAvailable;
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; this is caught and logged, so
     * onPause cannot fail here.
     */
    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * Each option's skip list is a comma-separated list of question ids. The chosen option's ids
     * go to put_ids and all other options' ids go to pop_ids. Example: chosen A has "5,6" and B
     * has "7", which gives put [5,6] and pop [7]. Each piece must be a plain integer, because
     * Integer.parseInt throws otherwise.
     */
    public void sendSkipQuestions() {
        ArrayList<Integer> putId = new ArrayList<>();
        ArrayList<Integer> popId = new ArrayList<>();

        for(Option op : question.getOptions()) {
            if (!op.getSkipQuestionNumbers().isEmpty()) {
                String[] skipIdList = op.getSkipQuestionNumbers().split(",");
                if (op.getServerId() == selectedId) {
                    for (String str : skipIdList)
                        putId.add(Integer.parseInt(str));
                } else {
                    for (String str : skipIdList)
                        popId.add(Integer.parseInt(str));
                }
            }
        }

        // The broadcast is sent only when some option carries skip ids.
        if(popId.size() > 0 || putId.size() > 0) {
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("type", "skip");
            intent.putIntegerArrayListExtra("put_ids", putId);
            intent.putIntegerArrayListExtra("pop_ids", popId);
            intent.setPackage(requireActivity().getPackageName());
            requireActivity().sendBroadcast(intent);
        }
        // Marks a skip change when any id was popped or the question is a show-if question;
        // getNextAction reads it.
        skipChange= popId.size() > 0 || basePresenter.isShowIfQuestion(questionId);
    }

    /**
     * Runs only for copied questions. It writes the chosen option's title, or an empty string when
     * selectedId matches no option, and inserts or updates the copied row depending on whether one
     * exists.
     */
    public void saveCopiedResponse()
    {
        if(basePresenter.copiedQuestion(questionId)) {
            CopiedResponse copiedResponse = basePresenter.getCopiedResponse(respondentId, 1, questionId);
            Option option = basePresenter.getOption(selectedId);
            String value = option==null ? "" : option.getTitle();
            if (copiedResponse == null)
                basePresenter.saveCopiedResponse(surveyId, respondentId, questionId, value);
            else
                basePresenter.updateCopiedResponse(copiedResponse.getId(), value);
        }
    }

    /**
     * Returns "preview" only when opened from preview and the last sendSkipQuestions set no skip
     * change; every other case returns "question".
     */
    public String getNextAction() {
        if(fromPreview && skipChange) {
            return "question";
        }
        else if(fromPreview) {
            return "preview";
        }
        return "question";
    }

    /**
     * Save needs non-empty text; it then hides the keyboard, stores the note and lets
     * saveJustificationNote move on. Cancel only closes the dialog, so the user stays on this
     * question.
     */
    public void showJustificationNoteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = view.findViewById(R.id.header);
        EditText reason = view.findViewById(R.id.reason);
        TextInputLayout answerLayout = view.findViewById(R.id.answer_til);
        TextView description = view.findViewById(R.id.description);
        TextView note = view.findViewById(R.id.note);
        Button save = view.findViewById(R.id.save);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(typeface, Typeface.BOLD);
        reason.setTypeface(typeface);
        description.setTypeface(typeface);
        save.setTypeface(typeface);
        note.setTypeface(typeface);
        cancel.setTypeface(typeface);

        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            String value = reason.getText().toString();
            if(!value.isEmpty()) {
                if(reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                saveJustificationNote(value);
                dialog.dismiss();
            }
            else {
                answerLayout.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });

    }

    /**
     * The field is prefilled with any saved text for this option. Save inserts or updates that
     * row, and empty text shows an error and keeps the dialog open. The dialog field holds the
     * most recently shown dialog.
     */
    public void showOtherOptionDialog(Option option)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = view.findViewById(R.id.header);
        EditText reason = view.findViewById(R.id.reason);
        TextInputLayout answerLayout = view.findViewById(R.id.answer_til);
        TextView description = view.findViewById(R.id.description);
        Button save = view.findViewById(R.id.save);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(typeface, Typeface.BOLD);
        reason.setTypeface(typeface);
        description.setTypeface(typeface);
        save.setTypeface(typeface);
        cancel.setTypeface(typeface);

        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionId, respondentId, option.getServerId());
        reason.setText(otherResponse==null ? "" : otherResponse.getResponseValue());

        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            String value = reason.getText().toString();
            if(!value.isEmpty()) {
                if(reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                if(otherResponse == null)
                    basePresenter.saveOtherOptionResponse(respondentId, questionId, value, option.getServerId());
                else
                    basePresenter.updateOtherOptionResponse(otherResponse.getId(), value);
                dialog.dismiss();
            }
            else {
                answerLayout.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });

    }
    /**
     * Same flow as showOtherOptionDialog, but it reads and writes the flag other-option rows.
     */
    public void showFlagOtherOptionDialog(Option option)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = view.findViewById(R.id.header);
        EditText reason = view.findViewById(R.id.reason);
        TextInputLayout answerLayout = view.findViewById(R.id.answer_til);
        TextView description = view.findViewById(R.id.description);
        Button save = view.findViewById(R.id.save);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(typeface, Typeface.BOLD);
        reason.setTypeface(typeface);
        description.setTypeface(typeface);
        save.setTypeface(typeface);
        cancel.setTypeface(typeface);

        OtherResponse otherResponse = basePresenter.getFlagOtherOptionResponse(questionId, respondentId, option.getServerId());
        reason.setText(otherResponse==null ? "" : otherResponse.getResponseValue());

        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            String value = reason.getText().toString();
            if(!value.isEmpty()) {
                if(reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                if(otherResponse == null)
                    basePresenter.saveFlagOtherOptionResponse(respondentId, questionId, value, option.getServerId());
                else
                    basePresenter.updateFlagOtherOptionResponse(otherResponse.getId(), value);
                dialog.dismiss();
            }
            else {
                answerLayout.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });

    }
    /**
     * The toast and the navigation broadcast happen only when the repository reports success;
     * otherwise the dialog has already closed and the user stays on this question.
     */
    public void saveJustificationNote(String note)
    {
        boolean result = basePresenter.saveJustificationNote(surveyId,respondentId,questionId,note,0,0,0);
        if(result)
        {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.setPackage(requireActivity().getPackageName());
            intent.putExtra("position", position);
            intent.putExtra("type", fromPreview ? "preview" : "question");
            requireActivity().sendBroadcast(intent);
        }
    }

    // Lets the host save this question's answer on request
    private class SaveDataBroadcast extends BroadcastReceiver {

        /**
         * Any type other than "unregister" saves in the current mode. Every broadcast, including
         * "unregister", clears abruptDestroy, so onPause will not save afterwards.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!intent.getStringExtra("type").contentEquals("unregister"))
            {
                if(fromFlag) {
                    saveFlaggedData();
                }
                else {
                    saveResponse();
                }
            }
            abruptDestroy = false;
        }
    }
}
