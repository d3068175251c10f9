/*
 * Shows a month question: a spinner holding a placeholder and twelve month names copies the chosen
 * name into a text field, and that text is what gets stored. onCreateView reads the survey,
 * respondent and question ids from the arguments, loads the question and restores an earlier
 * answer. That answer comes from the flagged responses when the "flag" argument is set, and from
 * ordinary responses otherwise. Saving happens on the proceed controls, on a save broadcast
 * received while resumed, or in onPause while abruptDestroy is still set, and each save clears
 * that flag. getMonth must fill the list before any restore, because restoring looks the stored
 * text up in that list to choose a spinner position.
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
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The inputMethodManager, tf, fromFlag and abruptDestroy fields used below are not declared here,
 * so they are inherited from BaseFragment.
 */
public class DateMonthFragment extends BaseFragment implements View.OnClickListener {

    EditText dateAnswer;
    TextView view;
    Spinner spinnerMonths;
    ImageButton forward, back;
    Button navProceedBtn, navCancelBtn;

    TextView answerProvided, answerProvidedLabel;
    ScrollView answerProvidedLayout;

    //Database objects
    Database db;
    //SharedPreferences
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Index 0 is the placeholder and indexes 1 to 12 are January to December, so a month's index
     * equals its calendar number.
     */
    ArrayList<String> monthArrayList;

    int surveyId, respondentId, questionId, position;
    Question question;
    FlaggedResponse oldFlaggedResponse;
    Response oldResponse;
    /**
     * Also set by setOldFlaggedData, but saveFlaggedData chooses between insert and update by
     * checking oldFlaggedResponse instead.
     */
    boolean hasOld = false;
    boolean fromPreview = false;

    SaveDataBroadcast saveBroadcast;
    /**
     * Text of the current spinner choice; displayDate turns the placeholder into an empty string
     * so it is never written into the answer field.
     */
    String month = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app-wide handler only when another kind is in place, so repeated fragment
        // creation does not wrap a new handler each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));

        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        edit = prefs.edit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nq_date_month_layout, container, false);

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        dateAnswer = root.findViewById(R.id.date);

        forward = root.findViewById(R.id.forward);
        back = root.findViewById(R.id.back);
        navProceedBtn = root.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = root.findViewById(R.id.nav_cancel_btn);
        spinnerMonths = root.findViewById(R.id.months);

        view = root.findViewById(R.id.view);
        view.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        view.setTypeface(tf);
        answerProvidedLayout = root.findViewById(R.id.answer_provided_layout);
        answerProvidedLabel = root.findViewById(R.id.answer_provided_label);
        answerProvided = root.findViewById(R.id.answer_provided);

        // The previous-answer panel starts hidden and empty; it is shown only in flagged mode
        // further down.
        answerProvided.setText("");
        answerProvidedLayout.setVisibility(View.GONE);

        answerProvidedLabel.setTypeface(tf, Typeface.BOLD);
        answerProvided.setTypeface(tf);

        Drawable nextDrawable = getResources().getDrawable(R.drawable.chevron_back);
        Drawable backDrawable = getResources().getDrawable(R.drawable.chevron_back);
        // Both chevrons are tinted with the theme accent; SRC_ATOP keeps each icon's own
        // transparency and replaces only its colour.
        nextDrawable.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        backDrawable.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(nextDrawable);
        back.setImageDrawable(backDrawable);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);


        // The arguments bundle must be supplied by whoever creates this fragment, since every
        // argument read here dereferences it directly.
        fromPreview = getArguments().getBoolean("from_preview", false);
        fromFlag = getArguments().getBoolean("flag", false);
        // In preview mode the back arrow is hidden, so the user can only move forward.
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        monthArrayList = new ArrayList<>();
        // Must run before setOldData below, which calls indexOf on this list to select the
        // restored month.
        getMonth();
        spinnerMonths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes monthArrayList directly, e.g. position 3 gives the
                // March string; position 0 gives the placeholder, which displayDate ignores.
                month = monthArrayList.get(position);
                displayDate();
                ((TextView) view).setGravity(Gravity.CENTER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Index of this question in the host's sequence, sent back in QUESTIONS_BROADCAST so the
        // host knows which question to advance from.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        questionId = getArguments().getInt("question_id", 0);
        surveyId = getArguments().getInt("survey_id", 0);
        // This connection is used only for loading the question and the restore, and it is closed
        // again before returning.
        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);

        // Flagged mode shows the previous-answer panel and restores from the flagged responses;
        // normal mode keeps the panel hidden.
        if (fromFlag) {
            answerProvidedLayout.setVisibility(View.VISIBLE);
            setOldFlaggedData();
        } else {
            answerProvidedLayout.setVisibility(View.GONE);
            setOldData();
        }

        db.close();
        Log.d("Survey is mandatory", "" + question.getMandatory());
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Every save path in this class clears abruptDestroy, so this writes the answer only
            // when nothing has saved it since the flag was last set.
            if (abruptDestroy) {

                if (fromFlag) saveFlaggedData();
                else saveResponse();
            }

            // Pairs with the registration in onResume, so the save receiver is active only while
            // the fragment is resumed.
            unregisterBroadcast();

        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored answer on every resume, so on first display the restore runs twice,
        // once here and once in onCreateView.
        if (fromFlag) setOldFlaggedData();
        else setOldData();

        saveBroadcast = new SaveDataBroadcast();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; a new receiver object
        // is created on each resume.
        requireActivity().registerReceiver(saveBroadcast,
                new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"),
                Context.RECEIVER_NOT_EXPORTED);
        Log.d("Survey Broadcast", " Broadcast Registered [Textbox]");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward:
            case R.id.nav_proceed_btn:

                // Mandatory level 1 blocks an empty answer with a toast; level 2 accepts an empty
                // answer but needs a justification note; any other case saves and moves on.
                if (question.getMandatory() == 1 && dateAnswer.getText().toString().isEmpty()) {

                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                } else {

                    if (question.getMandatory() == 2 && dateAnswer.getText().toString().isEmpty()) {

                        // Flagged questions check the server-side note table; ordinary questions
                        // check the local one.
                        if (fromFlag) {

                            saveFlaggedData();
                            JustNote note = db.getServerJustNote(questionId, respondentId);

                            // Without a note, the justification dialog is shown instead of
                            // advancing.
                            if (note == null)
                                showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                            else {
                                // Tells the host screen to move past this question; setPackage
                                // restricts delivery to this app.
                                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                                intent.setPackage(requireActivity().getPackageName());
                                intent.putExtra("position", position);
                                intent.putExtra("type", fromPreview ? "preview" : "question");
                                requireActivity().sendBroadcast(intent);
                            }

                        } else {

                            // The empty answer is stored before the note lookup, so it is recorded
                            // whether or not the dialog follows.
                            saveResponse();
                            db.open();
                            JustNote justNote = db.getJustNote(questionId, respondentId);
                            db.close();

                            if (justNote == null)
                                showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                            else {
                                Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                                intent.setPackage(requireActivity().getPackageName());
                                intent.putExtra("position", position);
                                intent.putExtra("type", fromPreview ? "preview" : "question");
                                requireActivity().sendBroadcast(intent);
                            }
                        }

                    } else {


                        // Reaching here means an answer was entered or the question is not level
                        // 2, so a note left over from an earlier empty answer is removed.
                        if (fromFlag) {

                            saveFlaggedData();
                            db.deleteServerJustNote(questionId, respondentId);
                        } else {

                            saveResponse();
                            db.deleteJustNote(questionId, respondentId);
                        }

                        // Closes the connection that saveFlaggedData or saveResponse opened.
                        db.close();

                        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                        intent.setPackage(requireActivity().getPackageName());
                        intent.putExtra("position", position);
                        intent.putExtra("type", fromPreview ? "preview" : "question");
                        requireActivity().sendBroadcast(intent);
                    }
                }
                break;

            case R.id.back:
            case R.id.nav_cancel_btn:
                // Both the arrow and the cancel button hand off to the activity's normal back
                // handling.
                requireActivity().onBackPressed();
                break;
        }
    }

    /**
     * Stores the text field's content rather than the spinner position, so what is saved is the
     * month name as displayed.
     */
    public void saveResponse() {
        db.open();
        String response = dateAnswer.getText().toString();

        // hasOld is set by setOldData or setOldFlaggedData finding a stored row, or by the insert
        // below. It decides between updating that row and inserting a new one.
        if (hasOld)
            db.updateResponse(oldResponse.getId(), response, null, 0);

        else {
            // Question type and compliance come from the loaded question; the remaining arguments
            // are fixed values for a new row.
            db.saveResponse(surveyId,
                    respondentId,
                    questionId,
                    0,
                    response,
                    question.getQuestionType(),
                    0, 0,
                    question.getCompliance(),
                    "",
                    0, 0, "",
                    1,0,"",0, 0);
            // Re-reads the inserted row so its id is known and later saves update it instead of
            // inserting duplicates.
            oldResponse = db.getResponse(respondentId, questionId, false);
            hasOld = oldResponse != null;
        }

        abruptDestroy = false;
    }

    public void setOldData() {

        try {
            db.open();
            oldResponse = db.getResponse(respondentId, questionId, false);

            if (oldResponse != null) {

                hasOld = true;
                // The stored text must match a month name in monthArrayList exactly for the
                // spinner to follow it, because the lookup uses indexOf.
                month = oldResponse.getReponseValue().trim();
                dateAnswer.setText(month);

                spinnerMonths.setSelection(monthArrayList.indexOf(month));

            } else if (question.getDefaultValue().contentEquals("1")) {

                // Calendar.MONTH is zero-based: in March it returns 2, and adding 1 below selects
                // index 3, the March entry. This local month shadows the field, which is only
                // updated once onItemSelected fires.
                String month = ("" + Calendar.getInstance().get(Calendar.MONTH)).trim();
                int monthPos = Integer.parseInt(month);
                // skip the placeholder entry at index 0
                spinnerMonths.setSelection(monthArrayList.indexOf(monthArrayList.get(monthPos + 1)));
            }


            db.close();

        } catch (Exception e) {
            // Any failure is logged and the connection is still closed, so the screen opens
            // without a restored answer.
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            db.close();
        }
    }

    public void setOldFlaggedData() {

        db.open();

        // Looks up by the question's server id, while saveFlaggedData inserts under the local
        // questionId.
        oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());

        if (oldFlaggedResponse != null) {

            hasOld = true;

            month = oldFlaggedResponse.getResponseValue().trim();
            dateAnswer.setText(month);

            spinnerMonths.setSelection(monthArrayList.indexOf(month));

            // Fills the panel with the value the respondent gave before the question was flagged.
            answerProvided.setText(oldFlaggedResponse.getOldResponseValue());
        }

        db.close();
    }

    public void saveFlaggedData() {

        db.open();

        // Inserts the first time and then re-reads the row so that later saves take the update
        // branch.
        if (oldFlaggedResponse == null) {
            db.saveFlaggedResponse(surveyId, respondentId, questionId, 0, dateAnswer.getText().toString(), question.getQuestionType());
            oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        } else
            db.updateFlaggedQuestionResponse(dateAnswer.getText().toString(), questionId, oldFlaggedResponse.getResponseId());

        abruptDestroy = false;
    }

    @Override
    protected void onPermissionGranted() {

    }

    public void unregisterBroadcast() {
        // unregisterReceiver throws when the receiver is not registered; that is caught and logged
        // so onPause can finish.
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * Saves on any broadcast whose type is not "unregister", and clears abruptDestroy in both
     * cases so onPause does not save again.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Broadcast", " Broadcast received [Radio]");

            String from = intent.getStringExtra("type");
            if (!from.contentEquals("unregister")) {

                if (fromFlag) saveFlaggedData();
                else saveResponse();
            }

            abruptDestroy = false;
        }
    }

    /**
     * The order of the adds sets the index-to-month mapping that setOldData relies on, with the
     * placeholder first.
     */
    public void getMonth() {
        monthArrayList.add("- - - - - -");
        monthArrayList.add(requireActivity().getResources().getString(R.string.january));
        monthArrayList.add(requireActivity().getResources().getString(R.string.february));
        monthArrayList.add(requireActivity().getResources().getString(R.string.mar));
        monthArrayList.add(requireActivity().getResources().getString(R.string.april));
        monthArrayList.add(requireActivity().getResources().getString(R.string.may));
        monthArrayList.add(requireActivity().getResources().getString(R.string.june));
        monthArrayList.add(requireActivity().getResources().getString(R.string.july));
        monthArrayList.add(requireActivity().getResources().getString(R.string.august));
        monthArrayList.add(requireActivity().getResources().getString(R.string.september));
        monthArrayList.add(requireActivity().getResources().getString(R.string.october));
        monthArrayList.add(requireActivity().getResources().getString(R.string.november));
        monthArrayList.add(requireActivity().getResources().getString(R.string.december));

        ArrayAdapter adapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, monthArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonths.setAdapter(adapter);
    }

    /**
     * Copies the chosen month into the answer field; picking the placeholder clears month but
     * leaves the field untouched, so an existing answer survives.
     */
    public void displayDate() {

        Log.d("Survey month empty", month);
        if (month.contentEquals("- - - - - -")) month = "";
        if (!month.isEmpty()) {
            dateAnswer.setText(month);
        }
    }

}
