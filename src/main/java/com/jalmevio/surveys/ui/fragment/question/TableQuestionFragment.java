/*
 * Presents one table question as a stack of rows, one per child question, and lets the user answer
 * them for the entry numbered tableStep. When the rows are done it tells the host whether to
 * repeat the table, move on or go back. displayViews inflates every row once, with child index
 * equal to list index. changeTableQuestionsState then expands only the row at currentPosition, and
 * each press of forward, back or a row label runs saveResponseText on that row before moving.
 * saveResponseText reads the row's widget, writes or updates the answer in Database keyed by
 * respondent, question server id and tableStep, then rebuilds skipList and blanks the answers of
 * skipped questions. The date rows share the year, month, day and monthValue fields, and the three
 * receivers registered in onResume must be released on pause or when the table is left.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.MonthAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.LoadResponseOption;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;
import com.jalmevio.surveys.utility.ExpandableHeightListView;
import com.jalmevio.surveys.utility.Org;
import com.jalmevio.surveys.utility.SquareImageView;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Members used here but not declared, such as tf, inputMethodManager, basePresenter,
 * organisationId, fromFlag, builder, dialog, dpToPx, createNotificationDialog and
 * showJustificationNoteDialog, come from BaseFragment or its supertypes, since
 * View.OnClickListener declares none of them.
 */
public class TableQuestionFragment extends BaseFragment implements View.OnClickListener {

    Button setDate, navCancelBtn,
            navProceedBtn;
    StaticVariables staticVariables;
    Question question;
    LinearLayout tableContainer;
    TableItemSetOldDataBroadcastReceiver tableItemSetOldDataBroadcastReceiver;
    SaveDataBroadcast saveBroadcast;
    OtherOptionSelectedBroadcast selectedBroadcast;
    ImageButton forward, back;
    TextView skipBtn, rowCounter;
    /**
     * Holds the server ids of table questions that the answers saved so far hide. moveForward,
     * moveBack, onClick and the row labels step over them, changeTableQuestionsState draws them as
     * skipped, and checkMandatoryQuestions ignores them. clearSkippedTableQuestionResponses blanks
     * their stored answers. The add helpers can add one id several times, while removeAll drops
     * every copy, so a single removal is enough to show a row again.
     */
    ArrayList<Integer> skipList;
    Database db;
    /**
     * questionId is the server id of the table question itself, used to load its rows and to key
     * the repeat count. tableStep is the entry number that every response lookup and save in this
     * class is keyed by, and it is 1 when the argument is missing. position is only echoed back to
     * the host in the broadcasts.
     */
    int questionId, surveyId, respondentId, position, tableStep;
    /**
     * currentPosition indexes tableQuestions and tableContainer alike. It can reach
     * tableQuestions.size() or drop to -1 when every later or earlier row is skipped, which is why
     * onClick, validateCurrentQuestion and dismissKeyboardIfShowing clamp it before use.
     * monthValue is the numeric month 1 to 12 chosen in a date row, or 0 when none is chosen.
     */
    int monthValue, currentPosition = 0;
    /**
     * year, month and day hold the spinner choices of whichever date row is being edited. They are
     * shared by all rows, so moveBack and a successful date save reset them to empty before
     * another row uses them. imagePath is the file behind the image row being edited.
     */
    String imagePath = "", year = "", month = "", day = "";
    private String currentAnswer;
    /**
     * canContinue is cleared by saveResponseText while a year-month-day date fails its checks;
     * moveForward then does nothing until a later save sets it again. hasOldDate records that the
     * old-data receiver restored a stored or default date.
     */
    boolean canContinue = true, hasOldDate = false;

    /**
     * Both come from the arguments and decide what happens on the last row. autoStep broadcasts
     * "repeat". autoContinue stores tableStep as the repeat count and broadcasts "question". With
     * neither set, the repeat dialog asks the user. Either flag also makes the row counter show
     * the total number of entries.
     */
    boolean autoStep, autoContinue;
    /**
     * imageFile is either the camera target created in displayActionDialog or the image now
     * attached to the row. jalmevioImages is the folder that stored image answers, which are bare
     * file names, are resolved against.
     */
    File imageFile, jalmevioImages;
    ArrayList<Question> tableQuestions;
    /**
     * These are the image and name views of the image row whose pick button was pressed last.
     * onActivityResult, setSelectedImage and the crop dialog write into them, because an activity
     * result carries no reference to the row that asked for it.
     */
    ImageView currentImageView;
    TextView currentImageNameView;
    int currentQuestionPosition = 0;
    /**
     * When set, the repeat dialog's proceed action broadcasts "preview" instead of "question". It
     * is also passed on to the justification note dialog.
     */
    boolean fromPreview;
    SharedPreferences prefs;
    String currentFileName;
    RelativeLayout currentCropLayout;
    JalmevioApplication application;
    int dayPosition = 0;
    /**
     * validValue is written by getConvertedResponseValue and is false when any compound field is
     * empty. isBackButton is true while the latest navigation went backwards, and it makes the
     * short text and conditionally mandatory branches of saveResponseText skip writing. isCropped
     * is set once a crop has been saved.
     */
    boolean isFirst = false, validValue = true, isBackButton = false, isCropped = false;
    /**
     * forwardDirection records the direction of the latest step taken by moveForward or moveBack.
     */
    boolean forwardDirection = true, hasOld = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs GlobalExceptionHandler as the default handler only when the current default is
        // not already one. Creating this fragment again therefore keeps the installed handler
        // instead of replacing it with a fresh instance on every onCreate.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }
        application = (JalmevioApplication) requireActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tq_main_layout, container, false);
        DaggerAppComponent.create().inject(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // tf is the typeface applied to the error texts, labels and dialog texts that this
        // fragment builds later.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        staticVariables = new StaticVariables(requireActivity());

        // Stored image answers are only file names. This folder is joined with them to find the
        // files again, both when a row is drawn and when a crop is renamed into place.
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");

        // The receiver is only created here. onResume registers it and onPause unregisters it, so
        // the broadcast sent when a row is expanded reaches it only while the fragment is resumed.
        tableItemSetOldDataBroadcastReceiver = new TableItemSetOldDataBroadcastReceiver();

        tableContainer = rootView.findViewById(R.id.table_container);
        forward = rootView.findViewById(R.id.forward);
        back = rootView.findViewById(R.id.back);
        navProceedBtn = rootView.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = rootView.findViewById(R.id.nav_cancel_btn);
        skipBtn = rootView.findViewById(R.id.skip);
        rowCounter = rootView.findViewById(R.id.row_counter);

        skipBtn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setSkipHeader());
        skipBtn.setOnClickListener(this);

        // Both arrows use the chevron_back resource and are tinted with the theme's accent colour.
        Drawable fwdImg = getResources().getDrawable(R.drawable.chevron_back);
        Drawable bkImg = getResources().getDrawable(R.drawable.chevron_back);

        fwdImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        bkImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(fwdImg);
        back.setImageDrawable(bkImg);

        // Argument defaults are question_id 0, current_step 1 and false for every flag. position,
        // respondent_id and survey_id fall back to getInt's default of 0.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        tableStep = getArguments().getInt("current_step", 1);
        autoStep = getArguments().getBoolean("auto_step", false);
        autoContinue = getArguments().getBoolean("auto_continue", false);
        isFirst = getArguments().getBoolean("is_first", false);
        fromPreview = getArguments().getBoolean("from_preview", false);
        fromFlag = getArguments().getBoolean("flag", false);

        // The database is opened only for these two reads and closed again. Every later method
        // reopens it around its own queries.
        db = new Database(requireActivity());
        db.open();
        // The order of tableQuestions is the on-screen order of the rows and the index used by
        // every position variable in the class.
        question = db.getQuestion(questionId);
        tableQuestions = db.getTableQuestions(questionId);

        db.close();

        // The skip button appears only on the first table question of the flow, on entry 1, and
        // when the table question has mandatory value 0. Pressing it broadcasts "question" without
        // saving any row.
        if (isFirst && tableStep == 1 && question.getMandatory() == 0) {
            skipBtn.setVisibility(View.VISIBLE);
        } else {
            skipBtn.setVisibility(View.GONE);
        }

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);

        // Like the other receivers, this one is registered in onResume and is released in
        // unregisterBroadcast.
        selectedBroadcast = new OtherOptionSelectedBroadcast();

        // Starts empty for each fragment instance; ids are added only as rows are saved and the
        // skip helpers run.
        skipList = new ArrayList<>();
        // Every row is built here, before any is expanded. No row opens until onResume schedules
        // changeTableQuestionsState.
        displayViews();

        return rootView;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Forward saves the current row with isBack false and moves only if the save succeeds; a
        // skipped row is left without saving. When currentPosition already equals
        // tableQuestions.size(), because every later row was skipped, moveForward runs directly
        // and finishes the table.
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {

            isBackButton = false;
            if (currentPosition < tableQuestions.size()) {
                if (skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                    moveForward();
                } else {
                    if (saveResponseText(currentPosition, false)) {
                        moveForward();
                    }
                }
            } else {
                moveForward();
            }


        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {

            // Back saves with isBack true, which relaxes the emptiness checks, so a half-answered
            // row does not trap the user. The clamp turns a position past the end into the last
            // index. For an empty table it gives -1, and moveBack is called at once, which
            // broadcasts "reverse".
            isBackButton = true;
            currentPosition = Math.min(currentPosition, tableQuestions.size() - 1);

            if (currentPosition < 0) {
                moveBack();
            } else {
                if (skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                    moveBack();
                } else {
                    if (saveResponseText(currentPosition, true)) {
                        moveBack();
                    }
                }
            }


        } else if (id == R.id.skip) {

            // Leaves the whole table without saving the current row; the host receives type
            // "question".
            sendNextTableActions("question");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Save data broadcast
        saveBroadcast = new SaveDataBroadcast();
        // The save and other-option receivers are unregistered in unregisterBroadcast, on pause
        // and when the table is left; the old-data receiver is unregistered in onPause.
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);

        requireActivity().registerReceiver(tableItemSetOldDataBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);

        //other options
        requireActivity().registerReceiver(selectedBroadcast, new IntentFilter("com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);

        // The first expansion waits 500 ms. It must come after the registrations above, because
        // expanding a row sends the old-data broadcast that restores date spinners.
        new Handler().postDelayed(() -> changeTableQuestionsState(currentPosition), 500);

        application.refreshGallery();
    }

    /**
     * Rewrites the row counter text. With autoStep or autoContinue the total is the stored repeat
     * count, so tableStep 2 with a stored count of 5 reads "Completing 2 of 5 Entries". Otherwise
     * only the entry number is shown.
     */
    void updateProgressbarProgress(int progress) {
        int tableRepeats = db.open().getTableRepeatCount(respondentId, questionId);

        if (autoStep)
            rowCounter.setText("Completing " + tableStep + " of " + tableRepeats + " Entries");
        else if (autoContinue)
            rowCounter.setText("Completing " + tableStep + " of " + tableRepeats + " Entries");
        else
            rowCounter.setText("Completing entry " + tableStep);
    }

    @Override
    public void onPause() {
        // The old-data receiver is released directly. The other two go through
        // unregisterBroadcast, whose catch absorbs the error raised when sendNextTableActions or
        // the repeat dialog has already released them.
        requireActivity().unregisterReceiver(tableItemSetOldDataBroadcastReceiver);
        unregisterBroadcast();
        super.onPause();
    }


    public void moveForward() {
        // validateCurrentQuestion only reformats decimal numbers. The answer itself is normally
        // saved by the caller before moveForward runs.
        if (validateCurrentQuestion(currentPosition)) {
            // On the last row, or past it, the table is finished only if canContinue is still set.
            // Every non-skipped mandatory row must also have an answer, and every conditionally
            // mandatory row either an answer or a justification note.
            if (currentPosition >= tableQuestions.size() - 1) {

                dismissKeyboardIfShowing();

                if (canContinue) {

                    if (checkMandatoryQuestions()) {

                        if (autoStep) {

                            sendNextTableActions("repeat");

                        } else if (autoContinue) {
                            // The finished entry number is stored as the table's repeat count
                            // before the host is told to move to the next question.
                            db.open().updateTableRepeatCount(respondentId, questionId, tableStep);
                            sendNextTableActions("question");
                            db.close();

                        } else {

                            // With neither autoStep nor autoContinue set, the user chooses between
                            // another entry and moving on.
                            displayRepeatStatusDialog();
                        }
                    }
                }

            } else {

                if (canContinue) {

                    forwardDirection = true;

                    // Advances past skipped rows. With rows 0 to 3, currentPosition 0 and rows 1
                    // and 2 skipped, the loop stops at 2 and row 3 is expanded. If every later row
                    // is skipped, the loop stops at the last index and the position becomes
                    // tableQuestions.size(). No row is then shown expanded, and the next forward
                    // press finishes the table.
                    while (currentPosition < tableQuestions.size() - 1 && skipList.contains(tableQuestions.get(currentPosition + 1).getServerId())) {
                        currentPosition++;
                    }

                    changeTableQuestionsState(currentPosition + 1);
                }

            }
        }
    }

    public void moveBack() {

        // At row 0 there is nothing earlier in the table, so the host is told to go back with
        // "reverse".
        if (currentPosition > 0) {
            dismissKeyboardIfShowing();

            forwardDirection = false;

            // Mirrors the forward loop. If every earlier row is skipped, the position becomes -1,
            // and the next back press, through the clamp in onClick, sends "reverse".
            while (currentPosition > 0 && skipList.contains(tableQuestions.get(currentPosition - 1).getServerId())) {
                currentPosition--;
            }

            changeTableQuestionsState(currentPosition - 1);

        } else {
            dismissKeyboardIfShowing();
            sendNextTableActions("reverse");
        }

        // The shared date state is cleared on every back step, so the next date row does not
        // inherit the previous row's year, month or day.
        year = "";
        month = "";
        day = "";
        monthValue = 0;
        dayPosition = 0;
    }

    /**
     * Inflates one row per table question, fills its answer widget from the stored response for
     * this entry, and adds it to tableContainer at index i. The rest of the class finds a row with
     * getChildAt(position), so rows must be added in list order and never removed.
     */
    public void displayViews() {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (tableQuestions != null) {

            for (int i = 0; i < tableQuestions.size(); i++) {

                Question question = tableQuestions.get(i);

                // Each row reads its own stored answer for the current entry. A null response
                // leaves the widget empty or on its first choice.
                Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                db.close();

                View tableItemView = inflater.inflate(R.layout.tq_item_layout, null);

                RelativeLayout relativeLayoutAnswer = tableItemView.findViewById(R.id.answer);
                TextView textView = tableItemView.findViewById(R.id.question);
                // The title appears twice: question is the label shown while the row is collapsed,
                // and question_ is the header of the expanded row. The selected, unselected and
                // skipped methods switch between them.
                TextView textViewCopy = tableItemView.findViewById(R.id.question_);

                textView.setText(question.getQuestionNumber() + ". " + question.getTitle());
                textViewCopy.setText(question.getQuestionNumber() + ". " + question.getTitle());
                final int q = i;
                // Tapping a collapsed label saves the open row with isBack true, so an empty
                // mandatory answer does not block the jump, and then expands the tapped row. A row
                // whose id is in skipList cannot be opened this way.
                textView.setOnClickListener(v -> {
                    boolean skipQuestion = skipList.contains(question.getServerId());

                    if (!skipQuestion) {
                        isBackButton = false;
                        if (saveResponseText(currentPosition, true)) {
                            changeTableQuestionsState(q);
                        }
                    }
                });

                View answerView;

                // The question type selects the answer widget. saveResponseText reads each widget
                // back with the same type switch and the same view ids, so the two switches must
                // change together.
                switch (question.getQuestionType()) {

                    case 1: {

                        answerView = inflater.inflate(R.layout.tq_spinner_layout, null);

                        Spinner spinner = answerView.findViewById(R.id.spinner);
                        // The spinner offers only the options left after getFilteredOptions has
                        // applied the parent question's answer for this entry.
                        ArrayList<Option> arrayListSpinner = getFilteredOptions(question);
                        SpinnerAdapter adapter = new SpinnerAdapter(arrayListSpinner, requireActivity());
                        spinner.setAdapter(adapter);

                        TextView errorTxt = answerView.findViewById(R.id.empty_txt);
                        errorTxt.setTypeface(tf);
                        errorTxt.setVisibility(View.GONE);

                        int selectedValue = 0;
                        // Only a numeric stored value selects an option. A stored "12" selects the
                        // option whose server id is 12; with no match the spinner stays on its
                        // first item.
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedValue = Integer.parseInt(response.getReponseValue());
                        }
                        currentAnswer = String.valueOf(selectedValue);

                        int selection = 0;
                        for (Option o : arrayListSpinner) {
                            if (o.getServerId() == selectedValue) {
                                spinner.setSelection(selection);
                            }
                            selection++;
                        }

                        // With no options, the spinner is hidden and the empty-options text is
                        // shown instead; saveResponseText then stores "-1".
                        if (arrayListSpinner.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            errorTxt.setVisibility(View.VISIBLE);
                        }


                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                currentAnswer = String.valueOf(id);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        break;
                    }
                    // Radio buttons are added in option order, so a button's index in the group is
                    // its option's index in arrayListRadio. The listener below and
                    // saveResponseText both rely on that mapping.
                    case 2: {

                        answerView = inflater.inflate(R.layout.tq_radiobutton_layout, null);

                        RadioGroup radioGroup = answerView.findViewById(R.id.radioGroup);
                        TextView errorTxt = answerView.findViewById(R.id.empty_txt);
                        errorTxt.setTypeface(tf);
                        errorTxt.setVisibility(View.GONE);

                        radioGroup.removeAllViews();

                        ArrayList<Option> arrayListRadio = getFilteredOptions(question);

                        int selectedValue = 0;
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedValue = Integer.parseInt(response.getReponseValue());
                        }

                        int selectedIndex = 0;
                        for (Option option : arrayListRadio) {

                            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
                            radioButton.setText(option.getTitle());
                            radioGroup.addView(radioButton, selectedIndex++);

                            if (option.getServerId() == selectedValue) {
                                radioButton.setChecked(true);
                            }

                        }


                        if (arrayListRadio.size() == 0) {
                            radioGroup.setVisibility(View.GONE);
                            errorTxt.setVisibility(View.VISIBLE);
                        }

                        // Choosing an option marked as other (getOther 1) opens the free-text
                        // dialog at once. saveResponseText also refuses to save until that text
                        // exists.
                        radioGroup.setOnCheckedChangeListener((radioGroup1, optionState) -> {
                            RadioButton checkedButton = radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
                            int selectedOption = radioGroup1.indexOfChild(checkedButton);
                            Option option = arrayListRadio.get(selectedOption);

                            if (option.getOther() == 1) {
                                showOtherOptionDialog(option);
                            }
                        });

                        break;
                    }
                    case 3: {

                        answerView = inflater.inflate(R.layout.tq_checkbox_layout, null);

                        ExpandableHeightListView checkboxList = answerView.findViewById(R.id.checkbox_list);
                        TextView errorTxt = answerView.findViewById(R.id.empty_txt);
                        errorTxt.setTypeface(tf);
                        errorTxt.setVisibility(View.GONE);

                        ArrayList<Option> arrayListCheckbox = getFilteredOptions(question);

                        // The stored value is a JSON array of option server ids, so "[4,9]" ticks
                        // options 4 and 9 before the adapter is built. A value that cannot be
                        // parsed is logged and leaves every box clear.
                        if (response != null) {
                            try {
                                JSONArray jsonArray = new JSONArray(response.getReponseValue());
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    for (Option o : arrayListCheckbox) {
                                        if (o.getServerId() == jsonArray.getInt(j)) {
                                            o.setSelected(true);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                Log.e("Survey Table Checkbox", "Error", ex);
                                StaticVariables.saveErrorLogs(ex);
                            }
                        }

                        CheckboxAdapter adapter1 = new CheckboxAdapter(arrayListCheckbox, requireActivity(), null, true);
                        checkboxList.setAdapter(adapter1);

                        checkboxList.setExpanded(true);

                        if (arrayListCheckbox.size() == 0) {
                            checkboxList.setVisibility(View.GONE);
                            errorTxt.setVisibility(View.VISIBLE);
                        }


                        break;
                    }
                    // Both types show a spinner of LoadResponseOption items. Type 39 builds them
                    // from the products list. Other types build them from what
                    // basePresenter.getQuestionResponses returns for this question, respondent and
                    // survey.
                    case 4:
                    case 39: {

                        answerView = inflater.inflate(R.layout.tq_spinner_layout, null);

                        Spinner spinner = answerView.findViewById(R.id.spinner);

                        ArrayList<LoadResponseOption> loadResponseOptions;

                        if (question.getQuestionType() == 39) {
                            ArrayList<LoadResponse> products = basePresenter.getProducts(null);
                            loadResponseOptions = basePresenter.getProductLoadResponseOption(products);
                        } else {
                            loadResponseOptions = basePresenter.getLoadResponseOptionFromQuestionResponse(basePresenter.getQuestionResponses(question.getServerId(), respondentId, surveyId));
                        }

                        SpinnerAdapter loadResponseSpinnerAdapter = new SpinnerAdapter(loadResponseOptions, requireActivity(), 0);
                        spinner.setAdapter(loadResponseSpinnerAdapter);

                        TextView errorTxt = answerView.findViewById(R.id.empty_txt);
                        errorTxt.setTypeface(tf);
                        errorTxt.setVisibility(View.GONE);

                        // The stored answer is matched as a string against each item's
                        // getLoadResponseIdString; with no match the spinner stays on its first
                        // item.
                        String selectedValue_ = "";
                        if (response != null) {
                            selectedValue_ = response.getReponseValue();
                        }

                        int selection_ = 0;
                        for (LoadResponseOption o : loadResponseOptions) {
                            if (o.getLoadResponseIdString().equals(selectedValue_)) {
                                spinner.setSelection(selection_);
                            }
                            selection_++;
                        }

                        if (loadResponseOptions.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            errorTxt.setVisibility(View.VISIBLE);
                        }


                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                currentAnswer = String.valueOf(id);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        break;
                    }
                    // Short text. A question with a calculation operator shows the computed value
                    // and locks the field once it has at least two sources. Otherwise
                    // shortTextType 2 shows two name fields, 3 shows an email field, and any other
                    // value shows a plain box.
                    case 5: {
                        answerView = inflater.inflate(R.layout.tq_textbox_layout, null);

                        EditText textBox = answerView.findViewById(R.id.textbox);
                        LinearLayout namesLayout = answerView.findViewById(R.id.names_layout);
                        EditText l_name = answerView.findViewById(R.id.l_name);
                        EditText other = answerView.findViewById(R.id.other);

                        l_name.setTypeface(tf);
                        other.setTypeface(tf);

                        Log.d("Survey short text type", question.getShortTextType() + "");

                        if (!question.getCalculationOperator().isEmpty()) {
                            textBox.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);
                            textBox.requestFocus();

                            // The sources are comma separated, so "12,N5" counts as two and is
                            // enough to compute.
                            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                                textBox.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));
                                disableEditText(textBox);
                            }


                        } else {
                            Log.d("Survey short text type", question.getShortTextType() + "");
                            if (question.getShortTextType() == 2) {
                                textBox.setVisibility(View.GONE);
                                namesLayout.setVisibility(View.VISIBLE);
                                l_name.requestFocus();
                                l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                other.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

                            } else if (question.getShortTextType() == 3) {
                                textBox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                textBox.requestFocus();
                                textBox.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                            } else {
                                textBox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                textBox.requestFocus();
                            }
                            if (response != null) {
                                if (question.getShortTextType() != 2) {
                                    textBox.setText(response.getReponseValue());
                                } else {
                                    String resName = response.getReponseValue();
                                    String l_el, o_el;
                                    // A stored name is split on single spaces. The first word
                                    // fills l_name and the remaining words, rejoined with spaces,
                                    // fill other, so "first second third" becomes "first" and
                                    // "second third". saveResponseText joins the two fields back
                                    // with one space.
                                    String[] splitName = resName.split(" ");

                                    if (splitName.length > 0) {
                                        l_el = splitName[0];
                                        l_name.setText(l_el);
                                        o_el = "";


                                        //Check length of names
                                        if (splitName.length > 1) {
                                            int m = 0;
                                            for (String names : splitName) {
                                                if (m > 0)
                                                    o_el = o_el + names + " ";

                                                m++;
                                            }

                                            other.setText(o_el.trim());
                                        }
                                    }

                                }
                            }
                        }
                        // The keyboard's done action saves the row as a forward move and advances
                        // only if the save succeeds.
                        textBox.setOnEditorActionListener((v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                return true;
                            }
                            return false;
                        });

                        break;
                    }

                    case 6: {

                        // The text area restores the stored text. It has no done action, so only
                        // navigation saves it.
                        answerView = inflater.inflate(R.layout.tq_textarea_layout, null);
                        EditText textArea = answerView.findViewById(R.id.textarea);
                        if (response != null) {
                            textArea.setText(response.getReponseValue());
                        } else {
                            textArea.setText("");
                        }

                        break;
                    }

                    // The row shows an id from getGeneratedId, which also stores the id for this
                    // entry the first time. The box shows the first and third space-separated
                    // parts joined, so "A B C" appears as "AC". With fewer than three parts the
                    // index throws and the whole id is shown.
                    case 7: {

                        answerView = inflater.inflate(R.layout.tq_textbox_layout, null);
                        EditText textBox = answerView.findViewById(R.id.textbox);
                        LinearLayout namesLayout = answerView.findViewById(R.id.names_layout);
                        EditText l_name = answerView.findViewById(R.id.l_name);
                        EditText other = answerView.findViewById(R.id.other);
                        TextView reset_ids = answerView.findViewById(R.id.reset_ids);

                        l_name.setTypeface(tf);
                        other.setTypeface(tf);

                        textBox.setVisibility(View.VISIBLE);
                        namesLayout.setVisibility(View.GONE);

                        String id = getGeneratedId(question);
                        try {
                            String[] ids = id.split(" ");
                            textBox.setText(ids[0] + ids[2]);
                        } catch (Exception ex) {
                            textBox.setText(id);
                        }

                        // The id cannot be edited. saveResponseText returns early for type 7
                        // without writing anything.
                        textBox.setEnabled(false);

                        // The reset link appears only when organisationId equals the one Org
                        // constant tested here.
                        if (organisationId == Org.FARMER_SERVICES_MASTER_ACCOUNT) {
                            reset_ids.setVisibility(View.VISIBLE);
                            // Confirming goes through IdResetListener, which refuses when a
                            // restart would repeat an id already stored.
                            reset_ids.setOnClickListener(v -> {
                                createNotificationDialog("Reset ID", "Resetting IDs will stop the current counter and cause this and subsequent autogenerated IDs to re-start from 1. This does not affect already generated IDs, but be careful, resetting IDs can cause unexpected outcomes", "Reset IDs", getString(R.string.cancel), new IdResetListener(this, question, id, reset_ids, textBox)).show();
                            });
                        }

                        break;
                    }

                    // Number entry: type 8 takes digits, 9 takes digits with a decimal point, and
                    // 10 opens the phone keypad. The value comes first from a calculation, then
                    // from an age derived from a linked date question, and only otherwise from the
                    // stored answer.
                    case 8:
                    case 9:
                    case 10: {

                        answerView = inflater.inflate(R.layout.tq_number_picker_layout, null);
                        EditText number = answerView.findViewById(R.id.number);
                        if (question.getQuestionType() == 8) {
                            number.setInputType(InputType.TYPE_CLASS_NUMBER);
                            number.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (question.getQuestionType() == 9) {
                            number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            number.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (question.getQuestionType() == 10) {
                            number.setInputType(InputType.TYPE_CLASS_PHONE);
                            number.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        }

                        if (!question.getCalculationOperator().isEmpty()) {
                            if (question.getCalculationQuestionIds().split(",").length >= 2) {

                                number.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));

                                disableEditText(number);
                            }
                        } else if (question.getDateQuestionId() != 0) {

                            // This lookup uses the overload without an entry number. The computed
                            // age is written and the field locked only when the linked answer is
                            // non-empty.
                            Response response1 = db.getResponse(respondentId, question.getDateQuestionId(), false);

                            if (response1 != null) {
                                String ageFromDob = response1.getReponseValue();
                                if (!ageFromDob.isEmpty()) {

                                    // A stored "yyyy-mm-dd" answer is split into year, month and
                                    // day parts and passed to getAgeFromDate.
                                    String[] age = ageFromDob.trim().split("-");

                                    StaticVariables staticVariables1 = new StaticVariables(requireActivity());

                                    number.setText("" + staticVariables1.getAgeFromDate(age));
                                    disableEditText(number);
                                }
                            }

                        } else {
                            if (response != null) {
                                number.setText(response.getReponseValue());
                            } else {
                                number.setText("");
                            }
                        }

                        number.setOnEditorActionListener((v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;

                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }

                                return true;
                            }
                            return false;
                        });

                        break;
                    }

                    // The year, month and day spinners write into the shared year, month and day
                    // fields. Each change rewrites the date text through displayDateNormal, which
                    // stays empty until all three parts are chosen.
                    case 12: {

                        answerView = inflater.inflate(R.layout.tq_date_of_birth_layout, null);
                        EditText dateText = answerView.findViewById(R.id.date);
                        Spinner s_years = answerView.findViewById(R.id.years);
                        Spinner s_months = answerView.findViewById(R.id.months);
                        Spinner s_days = answerView.findViewById(R.id.days);

                        TextView vw1 = answerView.findViewById(R.id.view1);
                        TextView vw2 = answerView.findViewById(R.id.view2);
                        TextView vw3 = answerView.findViewById(R.id.view3);

                        vw1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        vw2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        vw3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

                        vw1.setTypeface(tf);
                        vw2.setTypeface(tf);
                        vw3.setTypeface(tf);

                        int length_operator = question.getLengthOperator();
                        String length_parameter = question.getLengthParameter();

                        Log.d("Survey", "Length Operator: " + length_operator);
                        Log.d("Survey", "Length Parameter: " + length_parameter);

                        ArrayList<String> year_list = new ArrayList<>();
                        ArrayList<Month> month_list = new ArrayList<>();
                        final ArrayList<String> day_list = new ArrayList<>();
                        final GregorianCalendar cal = new GregorianCalendar();

                        // The year list follows the question's length operator and parameter and
                        // may extend 50 years past the current year. The first day list is built
                        // from whatever year and month the shared fields hold; when they are empty
                        // it holds only the placeholder.
                        getYear(question, year_list, s_years, length_operator, length_parameter, true);
                        getMonth(month_list, s_months);
                        getDay(day_list, "" + year, cal, month, s_days);

                        s_years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Changing the year or the month rebuilds the day list, because
                                // the number of days depends on both. The rebuilt day spinner
                                // starts again at the placeholder.
                                year = year_list.get(position);
                                displayDateNormal(year, month, monthValue, day, dateText);
                                day_list.clear();
                                getDay(day_list, year, cal, month, s_days);

                                if (view != null)
                                    ((TextView) view).setGravity(Gravity.CENTER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        s_months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                month = month_list.get(position).getMonth();
                                monthValue = month_list.get(position).getValue();
                                displayDateNormal(year, month, monthValue, day, dateText);
                                day_list.clear();
                                getDay(day_list, year, cal, month, s_days);

                                if (view != null)
                                    ((TextView) view).setGravity(Gravity.CENTER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        s_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // dayPosition equals the day number, because the placeholder
                                // occupies index 0.
                                dayPosition = position;
                                day = day_list.get(dayPosition);
                                displayDateNormal(year, month, monthValue, day, dateText);

                                if (view != null)
                                    ((TextView) view).setGravity(Gravity.CENTER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        break;
                    }


                    // A month-name spinner whose first item is the placeholder. Choosing the
                    // placeholder empties month but leaves the date text unchanged.
                    case 14: {

                        answerView = inflater.inflate(R.layout.tq_date_month_layout, null);
                        EditText dateText = answerView.findViewById(R.id.date);
                        Spinner s_months = answerView.findViewById(R.id.months);

                        TextView vw1 = answerView.findViewById(R.id.view1);
                        vw1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        vw1.setTypeface(tf);

                        final ArrayList<String> month_array = new ArrayList<>();
                        month_array.add("- - - -");
                        month_array.add(requireActivity().getResources().getString(R.string.january));
                        month_array.add(requireActivity().getResources().getString(R.string.february));
                        month_array.add(requireActivity().getResources().getString(R.string.mar));
                        month_array.add(requireActivity().getResources().getString(R.string.april));
                        month_array.add(requireActivity().getResources().getString(R.string.may));
                        month_array.add(requireActivity().getResources().getString(R.string.june));
                        month_array.add(requireActivity().getResources().getString(R.string.july));
                        month_array.add(requireActivity().getResources().getString(R.string.august));
                        month_array.add(requireActivity().getResources().getString(R.string.september));
                        month_array.add(requireActivity().getResources().getString(R.string.october));
                        month_array.add(requireActivity().getResources().getString(R.string.november));
                        month_array.add(requireActivity().getResources().getString(R.string.december));
                        ArrayAdapter<String> month_adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, month_array);
                        month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        s_months.setAdapter(month_adapter);

                        s_months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                month = month_array.get(position);

                                Log.d("Survey month empty", month);

                                if (month.contentEquals("- - - -") || month.isEmpty() || month == null)
                                    month = "";

                                if (!month.isEmpty())
                                    dateText.setText(month);

                                if (view != null)
                                    ((TextView) view).setGravity(Gravity.CENTER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        break;
                    }

                    // The same pattern for the day of the week, with names listed in order from
                    // Sunday.
                    case 15: {

                        answerView = inflater.inflate(R.layout.tq_date_day_of_week_layout, null);
                        EditText dateText = answerView.findViewById(R.id.date);
                        Spinner s_days = answerView.findViewById(R.id.days);

                        TextView vw1 = answerView.findViewById(R.id.view1);
                        vw1.setTypeface(tf);

                        final ArrayList<String> day_array = new ArrayList<>();
                        day_array.add("- - - -");
                        day_array.add(requireActivity().getResources().getString(R.string.sunday));
                        day_array.add(requireActivity().getResources().getString(R.string.monday));
                        day_array.add(requireActivity().getResources().getString(R.string.tuesday));
                        day_array.add(requireActivity().getResources().getString(R.string.wednesday));
                        day_array.add(requireActivity().getResources().getString(R.string.thursday));
                        day_array.add(requireActivity().getResources().getString(R.string.friday));
                        day_array.add(requireActivity().getResources().getString(R.string.saturday));

                        ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, day_array);
                        days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        s_days.setAdapter(days_adapter);

                        s_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                day = day_array.get(position);

                                if (day.contentEquals("- - - -") || day.isEmpty() || day == null)
                                    day = "";

                                if (!day.isEmpty())
                                    dateText.setText(day);

                                if (view != null)
                                    ((TextView) view).setGravity(Gravity.CENTER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        break;
                    }

                    // The stored time is shown as text; no value is restored into the picker
                    // itself.
                    case 13: {

                        answerView = inflater.inflate(R.layout.tq_time_layout, null);

                        TextView timeText = answerView.findViewById(R.id.time);
                        Button setTime = answerView.findViewById(R.id.set_time);
                        setTime.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

                        if (response != null) {
                            currentAnswer = response.getReponseValue();
                        } else {
                            currentAnswer = "";
                        }

                        timeText.setText(currentAnswer);

                        setTime.setOnClickListener(v -> {

                            Calendar now = Calendar.getInstance();
                            TimePickerDialog tpd = TimePickerDialog.newInstance((view1, hourOfDay, minute, second) -> {

                                // The picker opens at the current time in 24-hour mode, and the
                                // result is zero padded as "HH:mm", so 9 hours 5 minutes becomes
                                // "09:05". Seconds are dropped.
                                String t = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "") + ":" + (minute < 10 ? "0" + minute : minute + "");

                                timeText.setText(t);
                                currentAnswer = t;

                            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);

                            tpd.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");

                        });

                        break;
                    }

                    // Image row. The stored answer is a bare file name that is loaded from
                    // jalmevioImages. The name text view holds that name and is the value
                    // saveResponseText stores.
                    case 16:
                    case 17: {

                        answerView = inflater.inflate(R.layout.tq_image_layout, null);

                        ProgressBar imageProgress = answerView.findViewById(R.id.progress_bar);
                        imageProgress.setVisibility(View.GONE);
                        RelativeLayout cropLayout = answerView.findViewById(R.id.crop_image_layout);
                        cropLayout.setVisibility(View.GONE);
                        SquareImageView selectedImage = answerView.findViewById(R.id.image);
                        TextView selectedImageName = answerView.findViewById(R.id.image_name);
                        FloatingActionButton action = answerView.findViewById(R.id.pick_image);

                        //Display previously added image//
                        if (response != null) {
                            // The stored value is a file name under jalmevioImages.
                            application.setImageWithPicasso(response.getReponseValue(), selectedImage);
                            imageFile = new File(jalmevioImages.getPath() + "/" + response.getReponseValue());
                            imagePath = imageFile.getPath();

                            selectedImageName.setText(response.getReponseValue());
                            currentImageNameView = selectedImageName;
                            currentImageView = selectedImage;
                            currentCropLayout = cropLayout;

                            // The crop and delete menu can be reached only when a non-empty image
                            // name is stored.
                            if (!response.getReponseValue().isEmpty()) {
                                cropLayout.setVisibility(View.VISIBLE);
                            }
                            currentCropLayout = cropLayout;
                        }

                        // The row's views are recorded as current before the camera or gallery is
                        // opened, because the result arrives in onActivityResult with no reference
                        // to this row.
                        action.setOnClickListener(v -> {

                            currentImageNameView = selectedImageName;
                            currentImageView = selectedImage;
                            currentCropLayout = cropLayout;

                            application.refreshGallery();

                            displayActionDialog();
                        });
                        cropLayout.setOnClickListener(view2 -> {
                            PopupMenu popupMenu = new PopupMenu(requireActivity(), cropLayout);
                            popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(item -> {

                                int mID = item.getItemId();

                                if (mID == R.id.action_crop) {
                                    showImageCroppingDialog();

                                } else if (mID == R.id.action_delete) {
                                    // Deleting only clears the row's views and imagePath; the file
                                    // on disk is left in place. Because the name text is now
                                    // empty, the stored answer becomes empty when the row is next
                                    // saved.
                                    selectedImage.setImageDrawable(null);
                                    imageFile = null;
                                    imagePath = "";
                                    selectedImageName.setText("");
                                    cropLayout.setVisibility(View.GONE);
                                }
                                return true;
                            });
                            popupMenu.show();
                        });

                        break;
                    }

                    // Only the layout is inflated. saveResponseText has no branch for this type,
                    // so an empty answer is what it saves.
                    case 21:

                        answerView = inflater.inflate(R.layout.tq_coordinate_layout, null);

                        break;

                    // Scanner row. Every scan starts ScannerActivity with request code 1 and the
                    // chosen type as a string, and onActivityResult writes the result into this
                    // row's answer text.
                    case 24:
                    case 25: {

                        answerView = inflater.inflate(R.layout.tq_scanner_layout, null);

                        FloatingActionButton b_scan, bar_code, qr_code;
                        b_scan = answerView.findViewById(R.id.bScan);
                        bar_code = answerView.findViewById(R.id.bar_code);
                        qr_code = answerView.findViewById(R.id.qr_code);
                        TextView textBoxAnswer = answerView.findViewById(R.id.ettextBoxAnswer);

                        FloatingActionMenu fam = answerView.findViewById(R.id.fam);
                        RelativeLayout layout = answerView.findViewById(R.id.white_background);

                        // The translucent backdrop is shown only while the floating menu is open.
                        fam.setOnMenuToggleListener(opened -> {
                            if (opened) {
                                layout.setBackgroundColor(getResources().getColor(R.color.white_transluscent));
                            } else {
                                layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            }
                        });

                        //Set Old data
                        if (response != null)
                            textBoxAnswer.setText(response.getReponseValue());


                        // Bar code type 1 or 2 hides the floating menu and leaves one scan button
                        // with the bar or QR icon. Type 3 hides that button and leaves the menu
                        // offering both. Any other value shows both the button and the menu.
                        final int codeUsed = question.getBarCodeType();

                        //Hide and show scanners
                        if (codeUsed == 1) {
                            fam.setVisibility(View.GONE);
                        } else if (codeUsed == 2) {
                            fam.setVisibility(View.GONE);
                        } else if (codeUsed == 3) {
                            b_scan.setVisibility(View.GONE);
                        }

                        if (codeUsed == 1) {
                            b_scan.setImageResource(R.drawable.ic_bar_code);
                        } else if (codeUsed == 2) {
                            b_scan.setImageResource(R.drawable.ic_qr_code);
                        }

                        b_scan.setOnClickListener(v -> {

                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", codeUsed + "");
                            startActivityForResult(intent, 1);

                            if (fam.getVisibility() == View.VISIBLE) {
                                if (fam.isOpened()) {
                                    fam.close(true);
                                }
                            }

                        });
                        bar_code.setOnClickListener(v -> {

                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", "1");
                            startActivityForResult(intent, 1);

                            if (fam.getVisibility() == View.VISIBLE) {
                                if (fam.isOpened()) {
                                    fam.close(true);
                                }
                            }
                        });
                        qr_code.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", "2");
                            startActivityForResult(intent, 1);

                            if (fam.isOpened()) {
                                fam.close(true);
                            }
                        });

                        break;
                    }

                    // Compound row: one numeric field per option. A non-empty stored answer is
                    // split back into the fields by setConvertedResponseValue.
                    case 1000: {

                        answerView = inflater.inflate(R.layout.tq_compound_view_layout, null);


                        LinearLayout datesLayout = answerView.findViewById(R.id.dates);

                        initCompoundViews(question, datesLayout);

                        if (response != null) {
                            if (!response.getReponseValue().isEmpty()) {
                                setConvertedResponseValue(question, datesLayout, response.getReponseValue());
                            }
                        }

                        break;
                    }

                    // The same text box as type 5, used for every type not listed above.
                    default: {
                        answerView = inflater.inflate(R.layout.tq_textbox_layout, null);

                        EditText textBox = answerView.findViewById(R.id.textbox);
                        LinearLayout namesLayout = answerView.findViewById(R.id.names_layout);
                        EditText l_name = answerView.findViewById(R.id.l_name);
                        EditText other = answerView.findViewById(R.id.other);

                        l_name.setTypeface(tf);
                        other.setTypeface(tf);

                        if (!question.getCalculationOperator().isEmpty()) {
                            textBox.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);
                            textBox.requestFocus();

                            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                                textBox.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));
                                disableEditText(textBox);
                            }

                        } else {
                            if (question.getShortTextType() == 2) {
                                textBox.setVisibility(View.GONE);
                                namesLayout.setVisibility(View.VISIBLE);
                                l_name.requestFocus();
                                l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                other.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

                            } else if (question.getShortTextType() == 3) {
                                textBox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                textBox.requestFocus();
                                textBox.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                            } else {
                                textBox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                textBox.requestFocus();
                            }
                            if (response != null) {
                                if (question.getShortTextType() != 2) {
                                    textBox.setText(response.getReponseValue());
                                } else {
                                    String resName = response.getReponseValue();
                                    String l_el, o_el;
                                    String[] splitName = resName.split(" ");

                                    if (splitName.length > 0) {
                                        l_el = splitName[0];
                                        l_name.setText(l_el);
                                        o_el = "";


                                        //Check length of names
                                        if (splitName.length > 1) {
                                            int m = 0;
                                            for (String names : splitName) {
                                                if (m > 0)
                                                    o_el = o_el + names + " ";

                                                m++;
                                            }

                                            other.setText(o_el.trim());
                                        }
                                    }

                                }
                            }
                        }

                        textBox.setOnEditorActionListener((v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                return true;
                            }
                            return false;
                        });

                        break;
                    }

                }

                relativeLayoutAnswer.addView(answerView);

                // Adding at index i keeps each row's child index equal to its question's index in
                // tableQuestions.
                tableContainer.addView(tableItemView, i);
            }
        }

    }

    /**
     * Shown by IdResetListener when idWillCollide reports a match.
     */
    final void showIdImminentCollisionDialog() {
        createNotificationDialog("Cannot Reset", "Resetting the IDs will cause duplicate IDs to be created", this.getString(R.string.ok), null, null).show();
    }

    /**
     * Releases the save and other-option receivers. It runs from sendNextTableActions, the repeat
     * dialog and onPause, so a second call for the same receivers throws; the exception is caught
     * and logged here.
     */
    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            requireActivity().unregisterReceiver(selectedBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }


    /**
     * Makes currentPos the current row and redraws every row. Skipped rows get the skipped label,
     * the current row is expanded, and every other row is collapsed. A position outside the list
     * expands nothing, and an empty table only shows a toast.
     */
    public void changeTableQuestionsState(int currentPos) {

        if (tableQuestions.size() > 0) {

            currentPosition = currentPos;

            for (int p = 0; p < tableQuestions.size(); p++) {
                if (skipList.contains(tableQuestions.get(p).getServerId())) {
                    setQuestionLabelBackgroundSkipped(p);
                } else {

                    if (p == currentPosition) {
                        currentQuestionPosition = p;
                        setQuestionLabelBackgroundSelected(p);

                    } else
                        setQuestionLabelBackgroundUnSelected(p);
                }
            }
        } else
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_table_questions_available), Toast.LENGTH_LONG).show();
    }

    public void setQuestionLabelBackgroundSelected(int position) {
        // The percentage passed on is (position + 1) / size × 100, so row 1 of 4 gives 50.
        updateProgressbarProgress((int) (((position + 1.0) / tableQuestions.size()) * 100));

        View layout = tableContainer.getChildAt(position);
        TextView textView = layout.findViewById(R.id.question);
        RelativeLayout answerView = layout.findViewById(R.id.answer);
        RelativeLayout wrapperView = layout.findViewById(R.id.wrapper);
        TextView textViewCopy = layout.findViewById(R.id.question_);
        ImageView firstImage = layout.findViewById(R.id.image_view);

        textView.setBackgroundDrawable(new ThemeSwitcher(getContext()).setTableTitleBackgroundSelected());

        wrapperView.setVisibility(View.VISIBLE);
        answerView.setVisibility(View.VISIBLE);
        textViewCopy.setVisibility(View.VISIBLE);

        textView.setVisibility(View.GONE);
        firstImage.setVisibility(View.GONE);

        textViewCopy.setText(tableQuestions.get(position).getQuestionNumber() + ". " + tableQuestions.get(position).getTitle());

        RelativeLayout childLayout = answerView.findViewById(R.id.child_container);

        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_grow_fade_in_from_bottom);
        answerView.startAnimation(animation);

        Question currentQuestion = tableQuestions.get(position);

        // Calculated fields are recomputed on each expansion, so they reflect answers saved in
        // other rows after this row was built.
        if (!currentQuestion.getCalculationOperator().isEmpty())
            setCalculatedValue(tableQuestions.get(position), answerView);


        // The database is opened here because the reset helpers below query db without opening it
        // themselves.
        db.open();
        int parentId = currentQuestion.getParentQuestionId();

        // A row whose options depend on a parent question has its choices rebuilt from the
        // parent's current answer. Only spinner, radio and checkbox rows (types 1, 2 and 3) are
        // rebuilt.
        if (parentId != 0) {

            if (currentQuestion.getQuestionType() == 3) {//checkbox
                resetCheckboxOptions(currentQuestion, answerView);
            } else if (currentQuestion.getQuestionType() == 2) {//radio
                resetRadioOptions(currentQuestion, answerView);
            } else if (currentQuestion.getQuestionType() == 1) {
                resetSpinnerOptions(currentQuestion, answerView);
            }
        }


        // Tells the old-data receiver which row was expanded, so that it can restore that row's
        // date spinners from the stored answer.
        requireActivity().sendBroadcast(new Intent("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST").putExtra("position", position));
    }

    /**
     * Collapses a row: the plain label and image are shown, and the answer area, wrapper and
     * expanded header are hidden.
     */
    public void setQuestionLabelBackgroundUnSelected(int position) {

        View layout = tableContainer.getChildAt(position);
        TextView textView = layout.findViewById(R.id.question);
        RelativeLayout answerView = layout.findViewById(R.id.answer);
        RelativeLayout wrapperView = layout.findViewById(R.id.wrapper);
        TextView textViewCopy = layout.findViewById(R.id.question_);
        ImageView firstImage = layout.findViewById(R.id.image_view);

        textView.setBackgroundResource(R.drawable.table_title_background_unselected);
        textView.setTextColor(Color.parseColor("#404042"));

        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom);
        answerView.startAnimation(animation);
        answerView.setVisibility(View.GONE);
        wrapperView.setVisibility(View.GONE);
        textViewCopy.setVisibility(View.GONE);

        textView.setVisibility(View.VISIBLE);
        firstImage.setVisibility(View.VISIBLE);
    }

    /**
     * The same as collapsing, but with the skipped background and fixed padding on the label.
     */
    public void setQuestionLabelBackgroundSkipped(int position) {

        View layout = tableContainer.getChildAt(position);
        TextView textView = layout.findViewById(R.id.question);
        RelativeLayout answerView = layout.findViewById(R.id.answer);
        RelativeLayout wrapperView = layout.findViewById(R.id.wrapper);
        TextView textViewCopy = layout.findViewById(R.id.question_);
        ImageView firstImage = layout.findViewById(R.id.image_view);

        textView.setBackgroundResource(R.drawable.table_title_background_skipped);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextColor(Color.parseColor("#404042"));

        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom);
        answerView.startAnimation(animation);
        answerView.setVisibility(View.GONE);
        wrapperView.setVisibility(View.GONE);
        textViewCopy.setVisibility(View.GONE);

        textView.setVisibility(View.VISIBLE);
        firstImage.setVisibility(View.VISIBLE);
    }


    /**
     * The position is clamped because currentPosition can run one past the end. Only a non-skipped
     * row with a non-zero decimal place count is checked; every other row passes.
     */
    public boolean validateCurrentQuestion(int position) {

        position = Math.min(position, tableQuestions.size() - 1);

        if (!skipList.contains(tableQuestions.get(position).getServerId())) {
            Question question = tableQuestions.get(position);
            if (question.getDecimalPlace() != 0) {
                return decimalPlaceValidation(question.getDecimalPlace(), position);
            }
        }
        return true;
    }

    /**
     * Only rows with number type 9 are touched. An empty field passes; any other value is
     * rewritten by StaticVariables.formatDecimalValue with the given number of places. Any
     * exception, including a row without a number view, shows an input error dialog and returns
     * false, which stops moveForward.
     */
    public boolean decimalPlaceValidation(int decimalPlace, int position) {
        try {
            Question question = tableQuestions.get(position);
            View layout = tableContainer.getChildAt(position);
            RelativeLayout relativeLayout = layout.findViewById(R.id.answer);

            TextView tv_number = relativeLayout.findViewById(R.id.number);
            TextView errorText = relativeLayout.findViewById(R.id.error_text);

            // The check uses getNumberTypeId, not the question type, so it applies to any row that
            // has a number view and number type 9.
            if (question.getNumberTypeId() == 9) {
                if (tv_number.getText().toString().isEmpty()) {
                    return true;
                } else {
                    tv_number.setText(StaticVariables.formatDecimalValue(tv_number.getText().toString().trim(), decimalPlace));
                }
            }

        } catch (Exception e) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle("Input Error");
            dialog.setMessage("Please check the input value and try again");
            dialog.setPositiveButton("OK", (dialogInterface, i) -> {
            });

            dialog.show();
            StaticVariables.saveErrorLogs(e);
            return false;
        }

        return true;
    }

    /**
     * Reads the answer widget of the row at position, checks it and writes it for this entry, then
     * recomputes skipList and blanks the answers of skipped questions. Returning false keeps the
     * user on the row. An empty table or an out-of-range position returns true without saving.
     * isBack relaxes the emptiness checks, while the isBackButton field makes some branches skip
     * writing altogether.
     */
    public boolean saveResponseText(int position, boolean isBack) {
        Log.e("<>>", "updateResponse1: ");
        if (tableQuestions.size() > 0 && position < tableQuestions.size()) {
            Response response1;
            String sResponse = "";
            Question question = tableQuestions.get(position);

            View layout = tableContainer.getChildAt(position);
            RelativeLayout answerView_ = layout.findViewById(R.id.answer);

            switch (question.getQuestionType()) {

                // Spinner: "-1" is stored when nothing valid is selected, including when the
                // option list is empty. An other option without saved text opens its dialog and
                // the save is refused, so the user must press forward again after entering the
                // text.
                case 1: {
                    db.open();

                    Spinner spinner = answerView_.findViewById(R.id.spinner);
                    ArrayList<Option> spinnerOptions = getFilteredOptions(question);
                    Option spinnerOption = null;
                    if (spinnerOptions.size() > 0 && spinner.getSelectedItemPosition() >= 0 && spinner.getSelectedItemPosition() < spinnerOptions.size()) {
                        spinnerOption = spinnerOptions.get(spinner.getSelectedItemPosition());
                    }

                    sResponse = spinnerOption != null ? String.valueOf(spinnerOption.getServerId()) : "-1";

                    if (spinnerOption != null && spinnerOption.getOther() == 1) {
                        OtherResponse otherResponse = db.getOtherOptionResponse(question.getServerId(), respondentId, spinnerOption.getServerId(), tableStep);

                        if (otherResponse == null) {
                            showOtherOptionDialog(spinnerOption);
                            return false;
                        }
                    }

                    db.close();
                    break;
                }

                case 2: {
                    db.open();

                    RadioGroup radioGroup = answerView_.findViewById(R.id.radioGroup);
                    // Radio: "-1" when no button is checked. Otherwise the checked button's index
                    // maps to an option through the same filtered list that built the group.
                    int radioIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));

                    ArrayList<Option> arrayList = getFilteredOptions(question);

                    sResponse = radioIndex != -1 ? (arrayList.get(radioIndex)).getServerId() + "" : "-1";

                    Option option = null;
                    if (radioIndex != -1) {
                        option = arrayList.get(radioIndex);
                    }

                    if (option != null && option.getOther() == 1) {
                        OtherResponse otherResponse = db.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep);

                        if (otherResponse == null) {
                            showOtherOptionDialog(option);
                            return false;
                        }
                    }
                    db.close();

                    break;
                }

                case 3: {
                    ListView checkboxList = answerView_.findViewById(R.id.checkbox_list);

                    // The adapter's ticked ids become a JSON array string such as "[4,9]", or "[]"
                    // when nothing is ticked.
                    JSONArray selectedId = new JSONArray(((CheckboxAdapter) checkboxList.getAdapter()).getSelectedIds());
                    String checkedIds = (selectedId).toString();

                    if (checkedIds.isEmpty())
                        checkedIds = "[]";

                    sResponse = checkedIds;

                    // A ticked other option without its text blocks the save and opens the text
                    // dialog for the first such option.
                    boolean hasOther = selectedIdsContainOther(((CheckboxAdapter) checkboxList.getAdapter()));
                    if (hasOther)
                        return false;


                    // "[]" is not an empty string, so the shared mandatory check at the end would
                    // let it pass. An unticked mandatory checkbox list is therefore caught here
                    // instead.
                    if (question.getMandatory() == 1 && checkedIds.equals("[]") && !isBack) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                }

                // When nothing selectable exists, sResponse stays "", which the shared mandatory
                // check then treats as no answer.
                case 4:
                case 39: {
                    db.open();

                    Spinner spinner = answerView_.findViewById(R.id.spinner);

                    ArrayList<LoadResponseOption> loadResponseOptions;

                    if (question.getQuestionType() == 39) {
                        ArrayList<LoadResponse> products = basePresenter.getProducts(null);
                        loadResponseOptions = basePresenter.getProductLoadResponseOption(products);
                    } else {
                        loadResponseOptions = basePresenter.getLoadResponseOptionFromQuestionResponse(basePresenter.getQuestionResponses(question.getServerId(), respondentId, surveyId));
                    }

                    LoadResponseOption loadResponseOption = null;
                    if (loadResponseOptions.size() > 0 && spinner.getSelectedItemPosition() >= 0 && spinner.getSelectedItemPosition() < loadResponseOptions.size()) {
                        loadResponseOption = loadResponseOptions.get(spinner.getSelectedItemPosition());
                    }

                    // Only a selection inside the option list produces a value; an out-of-range
                    // selection leaves the answer empty.
                    if (loadResponseOption != null) {
                        sResponse = loadResponseOption.getLoadResponseIdString();
                    }

                    db.close();
                    break;
                }

                // For mandatory values 0, 1 and 2, short text saves itself in every branch and
                // returns before the shared tail. Any other mandatory value breaks out to the
                // shared tail. Inside these branches the question type is always 5, so of the
                // three skip updates only addValueSkippedQuestions runs.
                case 5: {
                    EditText textBox = answerView_.findViewById(R.id.textbox);

                    if (question.getMandatory() == 1) {   //If Mandatory

                        // While the latest navigation went backwards, nothing is written for a
                        // mandatory short text; only the skip state is recomputed.
                        if (!isBackButton) {

                            if (question.getShortTextType() != 2) {
                                if (textBox.getText().toString().isEmpty() && !isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                                    return false;
                                }

                                // For an email question an address that fails the email check
                                // stops the save before anything is written.
                                if (question.getShortTextType() == 3) {//validate email

                                    if (!StaticVariables.validateEmail(textBox.getText().toString().trim()))
                                        return false;
                                }

                                String value = textBox.getText().toString().trim();

                                // Updates the entry's answer in place when one exists and inserts
                                // it otherwise. This same update-or-insert pattern recurs
                                // throughout the method.
                                response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                                //If there's a response to this question, update the response
                                if (response1 != null) {
                                    db.updateResponse(response1.getId(), value, null, 0);

                                    //If not, add it
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, value, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                }
                                //This section is for adding skip information
                                if (question.getQuestionType() == 3) {

                                    addCheckBoxSkippedQuestions(question);

                                } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                    addValueSkippedQuestions();
                                }

                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;

                            } else {

                                EditText l_name = answerView_.findViewById(R.id.l_name);
                                EditText other = answerView_.findViewById(R.id.other);


                                // For names, the first field is required on a forward save. The
                                // stored value is that field, a space, and the trimmed second
                                // field.
                                if (l_name.getText().toString().trim().isEmpty() && !isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    l_name.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                                    return false;
                                }

                                l_name.setError(null);
                                sResponse = l_name.getText().toString() + " " + other.getText().toString().trim();

                                response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                                //If there's a response to this question, update the response
                                if (response1 != null) {
                                    db.updateResponse(response1.getId(), sResponse, null, 0);

                                    //If not, add it
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                }

                                //This section is for adding skip information
                                if (question.getQuestionType() == 3) {

                                    addCheckBoxSkippedQuestions(question);

                                } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                    addValueSkippedQuestions();
                                }

                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;


                            }

                        } else {

                            db.open();

                            if (question.getQuestionType() == 3) {

                                addCheckBoxSkippedQuestions(question);

                            } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                addRadioSkipQuestions(question);
                            } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                addValueSkippedQuestions();
                            }

                            clearSkippedTableQuestionResponses();

                            db.close();
                            return true;
                        }

                    } else if (question.getMandatory() == 2) {//If Condionally Mandatory

                        // Conditionally mandatory: the value is written even when empty. An empty
                        // value on a forward save then needs a justification note; without one,
                        // the note dialog opens and the save is refused. A non-empty value deletes
                        // any existing note.
                        if (question.getShortTextType() != 2) {

                            String value = textBox.getText().toString().trim();

                            if (!isBackButton) {

                                response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                                //If there's a response to this question, update the response
                                if (response1 != null) {
                                    db.updateResponse(response1.getId(), value, null, 0);

                                    //If not, add it
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, value, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                }

                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);

                                if (value.isEmpty() && !isBack) {   //It'll get here when the response is empty and the back button isn't clicked

                                    if (justNote == null) {
                                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                        return false;
                                    } else {

                                        if (question.getQuestionType() == 3) {

                                            addCheckBoxSkippedQuestions(question);

                                        } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                            addValueSkippedQuestions();
                                        }

                                        clearSkippedTableQuestionResponses();

                                        db.close();
                                        return true;
                                    }
                                } else {

                                    // An email answer returns the email check's result directly,
                                    // before the note deletion and the skip updates below.
                                    if (question.getShortTextType() == 3) {//validate email

                                        return StaticVariables.validateEmail(textBox.getText().toString().trim());
                                    }

                                    db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);

                                    if (question.getQuestionType() == 3) {

                                        addCheckBoxSkippedQuestions(question);

                                    } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                        addRadioSkipQuestions(question);
                                    } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                        addValueSkippedQuestions();
                                    }

                                    clearSkippedTableQuestionResponses();

                                    db.close();
                                    return true;

                                }
                            } else {
                                db.open();

                                if (question.getQuestionType() == 3) {

                                    addCheckBoxSkippedQuestions(question);

                                } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                    addValueSkippedQuestions();
                                }

                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;
                            }


                        } else {

                            EditText l_name = answerView_.findViewById(R.id.l_name);
                            EditText other = answerView_.findViewById(R.id.other);

                            sResponse = l_name.getText().toString() + " " + other.getText().toString().trim();

                            if (!isBackButton) {
                                response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                                //If there's a response to this question, update the response
                                if (response1 != null) {
                                    db.updateResponse(response1.getId(), sResponse, null, 0);

                                    //If not, add it
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                }

                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                db.close();

                                // When the first name field is empty on a forward save, a filled
                                // second field is cleared on screen, the value is written again,
                                // and a justification note is required as for an empty answer.
                                if (l_name.getText().toString().trim().isEmpty() && !isBack) {

                                    if (!other.getText().toString().isEmpty()) {
                                        other.setText("");

                                        //If there's a response to this question, update the response
                                        if (response1 != null) {
                                            db.open().updateResponse(response1.getId(), sResponse, null, 0);

                                            //If not, add it
                                        } else {
                                            db.saveResponse(surveyId, respondentId, question.getServerId(), 0, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                        }
                                        db.close();
                                    }

                                    if (justNote == null && !isBack) {
                                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                        return false;
                                    } else {
                                        db.open();

                                        if (question.getQuestionType() == 3) {

                                            addCheckBoxSkippedQuestions(question);

                                        } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                            addValueSkippedQuestions();
                                        }

                                        clearSkippedTableQuestionResponses();

                                        db.close();

                                        return true;
                                    }
                                } else {
                                    db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);

                                    if (question.getQuestionType() == 3) {

                                        addCheckBoxSkippedQuestions(question);

                                    } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                        addRadioSkipQuestions(question);
                                    } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                        addValueSkippedQuestions();
                                    }

                                    clearSkippedTableQuestionResponses();

                                    db.close();
                                    return true;
                                }
                            } else {
                                db.open();

                                if (question.getQuestionType() == 3) {

                                    addCheckBoxSkippedQuestions(question);

                                } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                                    addValueSkippedQuestions();
                                }

                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;
                            }
                        }

                    } else if (question.getMandatory() == 0) {//If Non Mandatory
                        // Optional short text: an email is validated only when present. A name
                        // with text in the second field but an empty first field is refused on a
                        // forward save.
                        if (question.getShortTextType() != 2) {
                            sResponse = textBox.getText().toString().trim();
                            if (!sResponse.isEmpty() && question.getShortTextType() == 3) {//validate email
                                if (!StaticVariables.validateEmail(sResponse))
                                    return false;
                            }
                        } else {
                            EditText l_name = answerView_.findViewById(R.id.l_name);
                            EditText other = answerView_.findViewById(R.id.other);


                            if (l_name.getText().toString().trim().isEmpty()) {

                                if (!other.getText().toString().isEmpty() && !isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            }

                            sResponse = l_name.getText().toString() + " " + other.getText().toString().trim();
                        }

                        response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                        //If there's a response to this question, update the response
                        if (response1 != null) {
                            db.updateResponse(response1.getId(), sResponse, null, 0);

                            //If not, add it
                        } else {
                            db.saveResponse(surveyId, respondentId, question.getServerId(), 0, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                        }

                        //This section is for adding skip information
                        if (question.getQuestionType() == 3) {

                            addCheckBoxSkippedQuestions(question);

                        } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                            addRadioSkipQuestions(question);
                        } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                            addValueSkippedQuestions();
                        }

                        clearSkippedTableQuestionResponses();

                        db.close();
                        return true;
                    }

                    break;
                }

                // The text area's content is stored untrimmed.
                case 6: {
                    TextView textArea = answerView_.findViewById(R.id.textarea);
                    sResponse = textArea.getText().toString();
                    break;
                }

                case 8:
                case 9:
                case 10: {
                    EditText number = answerView_.findViewById(R.id.number);
                    sResponse = number.getText().toString();
                    break;
                }


                // For type 12, the four listed partial year-month-day combinations, or a date that
                // fails validated, show a toast and clear canContinue. sResponse then stays empty
                // and the shared tail still runs, so moveForward's canContinue check is what keeps
                // the user on the row. A complete date shown as "dd-MM-yyyy" is stored reversed as
                // "yyyy-MM-dd", and the shared date fields are cleared. Types 14 and 15 store the
                // text shown.
                case 12:
                case 14:
                case 15:
                    Log.d("Survey table dob", question.getIsDob() + "");
                    if (question.getQuestionType() == 12) {
                        EditText dates = answerView_.findViewById(R.id.date);

                        TextView errorText = answerView_.findViewById(R.id.error_text);

                        int length_operator = question.getLengthOperator();
                        String length_parameter = question.getLengthParameter();

                        Log.d("Survey", "Length Operator: " + length_operator);
                        Log.d("Survey", "Length Parameter: " + length_parameter);

                        canContinue = false;

                        if (!year.isEmpty() && month.isEmpty() && day.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        else if (year.isEmpty() && !month.isEmpty() && day.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        else if (year.isEmpty() && !month.isEmpty() && !day.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        else if (!validated(question, errorText, length_operator, length_parameter))
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
                        else {
                            year = "";
                            month = "";
                            day = "";
                            monthValue = 0;
                            dayPosition = 0;

                            String[] reverseAnswer = dates.getText().toString().split("-");

                            // The reversal needs exactly three parts, so "07-03-" followed by the
                            // year becomes the year followed by "-03-07".
                            if (reverseAnswer.length == 3)
                                sResponse = reverseAnswer[2] + "-" + reverseAnswer[1] + "-" + reverseAnswer[0];

                            canContinue = true;
                        }

                    } else if (question.getQuestionType() == 2) {
                        EditText dates = answerView_.findViewById(R.id.date);

                        canContinue = false;

                        if (year.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_year_of_birth), Toast.LENGTH_LONG).show();
                        else if (dates.getText().toString().isEmpty()) {
                            Log.d("Survey check", hasOld + "year:" + year);
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_year_of_birth), Toast.LENGTH_LONG).show();
                        } else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty())
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        else if (staticVariables.dateGreaterThanDOB(year, monthValue, day))
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
                        else {
                            year = "";
                            month = "";
                            day = "";
                            monthValue = 0;
                            dayPosition = 0;

                            String[] reverseAnswer = dates.getText().toString().split("-");

                            if (reverseAnswer.length == 1)
                                sResponse = reverseAnswer[0];
                            else if (reverseAnswer.length == 3)
                                sResponse = reverseAnswer[2] + "-" + reverseAnswer[1] + "-" + reverseAnswer[0];

                            canContinue = true;
                        }

                    } else if (question.getQuestionType() == 3) {
                        EditText dates = answerView_.findViewById(R.id.date);

                        canContinue = false;
                        sResponse = dates.getText().toString();
                        canContinue = true;

                    } else if (question.getQuestionType() == 14) {
                        EditText dates = answerView_.findViewById(R.id.date);

                        canContinue = false;
                        sResponse = dates.getText().toString();
                        canContinue = true;

                    } else if (question.getQuestionType() == 15) {
                        EditText dates = answerView_.findViewById(R.id.date);

                        canContinue = false;
                        sResponse = dates.getText().toString();
                        canContinue = true;
                    }
                    break;

                // The time is stored as the "HH:mm" text written by the picker, or as whatever old
                // answer was shown.
                case 13: {
                    TextView timeTextView = answerView_.findViewById(R.id.time);
                    sResponse = timeTextView.getText().toString();
                    break;
                }

                // The image file name shown in the row is the answer; it is empty after a delete.
                case 16:
                case 17: {
                    TextView selectedImageName = answerView_.findViewById(R.id.image_name);
                    sResponse = selectedImageName.getText().toString();

                    break;
                }

                // The scanner row's text is stored as shown. This includes the failure message
                // that onActivityResult writes after a cancelled scan.
                case 24:
                case 25: {
                    TextView ettextBoxAnswer = answerView_.findViewById(R.id.ettextBoxAnswer);
                    sResponse = ettextBoxAnswer.getText().toString();

                    break;
                }

                case 1000: {

                    LinearLayout datesLayout = answerView_.findViewById(R.id.dates);
                    sResponse = getConvertedResponseValue(question, datesLayout);

                    // A non-mandatory compound row with only some fields filled is refused, while a
                    // completely empty one falls through to the checks below.
                    if (question.getMandatory() == 0 && !validValue && !compoundFieldsEmpty(datesLayout)) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_value), Toast.LENGTH_LONG).show();
                        return false;
                    }

                    break;
                }
            }

            // Type 7 returns before any write, because its id was already stored by getGeneratedId
            // when the row was built.
            if (question.getQuestionType() == 7) {
                return true;
            }

            //Validation for mandatory types
            if (question.getMandatory() == 1 && sResponse.isEmpty() && !isBack) {
                // Mandatory answers may not be empty on a forward save. Spinner and radio rows
                // with no choice carry "-1", which is not empty and passes this check.
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                return false;

            } else if (question.getMandatory() == 2 && sResponse.isEmpty() && !isBack) {

                // An empty conditionally mandatory answer writes nothing during backward
                // navigation. Otherwise the empty value is stored, with the image flag for types
                // 16 and 17, and a justification note is required; the note dialog opens when none
                // exists.
                if (isBackButton) {
                    return true;
                } else {
                    response1 = db.open().getResponse(respondentId, question.getServerId(), tableStep);

                    //If there's a response to this question, update the response
                    if (response1 != null) {
                        db.updateResponse(response1.getId(), sResponse, null, 0);

                        //If not, add it
                    } else {
                        db.saveResponse(surveyId, respondentId, question.getServerId(), question.getQuestionType() == 17 || question.getQuestionType() == 16 ? 1 : 0, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                    }
                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                    db.close();
                    if (justNote == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);

                        return false;
                    } else {

                        return true;
                    }
                }


            }

            // Reaching this point means the answer is accepted, so any justification note for it
            // is removed before the answer is written.
            if (db.open().getJustNote(question.getServerId(), respondentId, tableStep) != null)
                db.deleteJustNote(question.getServerId(), respondentId, tableStep);

            // Writes the answer for this entry. A flagged response for the question is updated
            // with the new value only when it carries an old value.
            response1 = db.getResponse(respondentId, question.getServerId(), tableStep);

            if (response1 != null) {
                db.updateResponse(response1.getId(), sResponse, null, 0);

                //[Update if offline answer exists]

                FlaggedResponse flaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                if (flaggedResponse != null) {

                    if (flaggedResponse.getOldResponseValue() != null) {
                        db.updateFlaggedResponse(flaggedResponse.getResponseId(), sResponse);
                    }

                }

            } else {
                // Image types 16 and 17 are inserted with the isImage flag set to 1; every other
                // type gets 0.
                int isImage = 0;

                if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                    isImage = 1;

                db.saveResponse(surveyId, respondentId, question.getServerId(), isImage, sResponse, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                //[Update if offline answer exists]

                FlaggedResponse flaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                if (flaggedResponse != null) {

                    if (flaggedResponse.getOldResponseValue() != null) {
                        db.updateFlaggedResponse(flaggedResponse.getResponseId(), sResponse);
                    }

                }
            }


            //This section is for adding skip information
            if (question.getQuestionType() == 3) {

                // Skip state is recomputed after every accepted save. Checkbox answers use their
                // ticked options, spinner and radio answers use their chosen option, and number or
                // short text answers re-evaluate every later row.
                addCheckBoxSkippedQuestions(question);

            } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                addRadioSkipQuestions(question);
            } else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5) {
                addValueSkippedQuestions();
            }

            // Every id now in skipList gets an empty answer for this entry, so a row hidden by
            // this save keeps no earlier value.
            clearSkippedTableQuestionResponses();

            db.close();

        }

        return true;

    }

    /**
     * Offers another entry or moving on. Repeat broadcasts "repeat". Proceed records tableStep as
     * the table's repeat count, inserting it when the stored count is 0 and updating it otherwise,
     * then broadcasts "preview" or "question" and releases the receivers.
     */
    public void displayRepeatStatusDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.repeat_table_dialog_layout, null);

        builder.setTitle(requireActivity().getResources().getString(R.string.select_action));
        builder.setView(layout);
        builder.setCancelable(true);

        LinearLayout repeat = layout.findViewById(R.id.repeat_layout);
        LinearLayout proceed = layout.findViewById(R.id.forward_layout);

        ImageView repeat_img = layout.findViewById(R.id.repeat_table_img);
        ImageView proceed_img = layout.findViewById(R.id.forward_table_img);

        Drawable resetIcon = getResources().getDrawable(R.drawable.repeat);
        Drawable submitIcon = getResources().getDrawable(R.drawable.forward);

        resetIcon.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        submitIcon.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        repeat_img.setImageDrawable(resetIcon);
        proceed_img.setImageDrawable(submitIcon);

        TextView repeat_txt = layout.findViewById(R.id.repeat_table_msg);
        TextView proceed_txt = layout.findViewById(R.id.forward_table_msg);

        repeat_txt.setTypeface(tf);
        proceed_txt.setTypeface(tf);

        TextView screen = layout.findViewById(R.id.screen);

        repeat.setOnClickListener(v -> {

            sendNextTableActions("repeat");

            dialog.dismiss();
        });

        proceed.setOnClickListener(v -> {

            // A stored count of 0 means no count row is used yet, so that path inserts rather than
            // updates.
            if (db.open().getTableRepeatCount(respondentId, questionId) == 0)
                db.saveTableRepeatCount(respondentId, questionId, tableStep);
            else
                db.updateTableRepeatCount(respondentId, questionId, tableStep);

            Intent sendIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            sendIntent.putExtra("position", position);
            sendIntent.putExtra("type", fromPreview ? "preview" : "question");
            requireActivity().sendBroadcast(sendIntent);
            unregisterBroadcast();

            dialog.dismiss();
        });

        dialog = builder.create();
        dialog.show();

        // The screen text in the dialog layout picks a fixed window size: "2" gives 410 by 270 dp,
        // "3" gives 560 by 355 dp, and any other text keeps the default size.
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(355));
        }
    }

    /**
     * Every exit from the table goes out as a QUESTIONS_BROADCAST carrying the action and the
     * host's position. The receivers are released at once, so a later save broadcast no longer
     * reaches this fragment.
     */
    public void sendNextTableActions(String action) {
        Intent sendIntent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        sendIntent.putExtra("type", action);
        sendIntent.putExtra("position", position);
        requireActivity().sendBroadcast(sendIntent);
        unregisterBroadcast();
    }

    /**
     * Handles scanner and image results for the row at currentPosition only; the loop finds that
     * row's question and ignores every other row. Request code 1 is used by both the scanner and
     * the camera, so the row's question type decides which meaning applies.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        if (tableQuestions != null) {


            for (Question question : tableQuestions) {
                switch (question.getQuestionType()) {

                    case 24:
                    case 25:

                        // indexOf finds the first list entry equal to this question, which is how
                        // the loop tells the current row apart.
                        if (tableQuestions.indexOf(question) != currentPosition)
                            break;

                        View layout = tableContainer.getChildAt(currentPosition);
                        RelativeLayout answerView_ = layout.findViewById(R.id.answer);
                        TextView ettextBoxAnswer = answerView_.findViewById(R.id.ettextBoxAnswer);

                        switch (requestCode) {
                            case 1:

                                if (resultCode == requireActivity().RESULT_OK) {
                                    // On success the scanner's "scanner_result" extra replaces the
                                    // row's text.
                                    ettextBoxAnswer.setText(imageReturnedIntent.getStringExtra("scanner_result"));
                                }
                                // A cancelled scan writes a failure message chosen by bar code
                                // type 1 or 2; with any other type the text is left as it was.
                                if (resultCode == requireActivity().RESULT_CANCELED) {
                                    if (question.getBarCodeType() == 1) {
                                        ettextBoxAnswer.setText(requireActivity().getResources().getString(R.string.bar_code_failed_msg));
                                    } else if (question.getBarCodeType() == 2) {
                                        ettextBoxAnswer.setText(requireActivity().getResources().getString(R.string.qr_code_failed_msg));
                                    }
                                }
                                break;

                        }

                        break;

                    case 16:
                    case 17:

                        if (tableQuestions.indexOf(question) != currentPosition)
                            break;

                        // Camera result: imageFile was pointed at a fresh file in TempFolder
                        // before the camera started, so a missing file means nothing was captured
                        // and the crop menu is hidden.
                        if (requestCode == 1 && resultCode == requireActivity().RESULT_OK) {
                            if (imageFile.exists()) {
                                imagePath = imageFile.getPath();

                                Log.d("Survey", "Survey camera intent image path: " + imagePath);

                                if (imageFile.exists()) {
                                    setSelectedImage(requestCode);

                                    currentCropLayout.setVisibility(View.VISIBLE);

                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                currentCropLayout.setVisibility(View.GONE);
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();

                            }


                        } else if (requestCode == 2 && resultCode == requireActivity().RESULT_OK) {

                            // Gallery result: the picked image's file path is read from the media
                            // store's DATA column. A missing cursor, row, column or value shows a
                            // toast and keeps the previous image.
                            if (imageReturnedIntent == null) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                                return;
                            }

                            Uri selectedImage = imageReturnedIntent.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = requireActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0 || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                                if (cursor != null) cursor.close();
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                return;
                            }

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                            // The previous file is deleted only when it exists, carries the name
                            // shown in the row, differs from the newly picked path, and no answer
                            // has yet been stored for this entry. In other words, it was produced
                            // for this row and never saved.
                            if (!imagePath.isEmpty() && new File(imagePath).exists()
                                    && new File(imagePath).getName().equals(currentImageNameView.getText().toString())
                                    && !imagePath.equals(cursor.getString(columnIndex))
                                    && db.open().getResponse(respondentId, question.getServerId(), tableStep) == null) {
                                new File(imagePath).delete();
                            }


                            // imagePath is replaced only after that check, because the check
                            // compares against the old value.
                            imagePath = cursor.getString(columnIndex);

                            Log.d("Survey gallery path", imagePath);

                            cursor.close();


                            if (new File(imagePath).exists()) {
                                setSelectedImage(requestCode);

                                currentCropLayout.setVisibility(View.VISIBLE);

                            } else {
                                currentCropLayout.setVisibility(View.GONE);
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                            }

                        } else
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();

                        break;

                }
            }

        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }


    @Override
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(layout);
        builder.setCancelable(true);

        LinearLayout save = layout.findViewById(R.id.save_layout);
        LinearLayout delete = layout.findViewById(R.id.delete_layout);

        ImageView save_img = layout.findViewById(R.id.save_img);
        ImageView del_img = layout.findViewById(R.id.delete_img);

        Drawable resetIcon = getResources().getDrawable(R.drawable.camera);
        Drawable submitIcon = getResources().getDrawable(R.drawable.picture);

        resetIcon.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        submitIcon.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        save_img.setImageDrawable(resetIcon);
        del_img.setImageDrawable(submitIcon);

        TextView save_txt = layout.findViewById(R.id.save_msg);
        TextView del_txt = layout.findViewById(R.id.delete_msg);

        save_txt.setText(getResources().getString(R.string.camera));
        del_txt.setText(getResources().getString(R.string.gallery));

        save_txt.setTypeface(tf);
        del_txt.setTypeface(tf);

        TextView screen = layout.findViewById(R.id.screen);

        save.setOnClickListener(v -> {

            dialog.dismiss();

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {

                // The camera writes into a new file in TempFolder under the app's external files
                // folder, named with a random UUID without dashes. The file is handed over as a
                // FileProvider URI whose authority is built from the package name, and the result
                // returns with request code 1. If no camera app resolves, the dialog only closes.
                File jalmevioPath = new File(requireActivity().getExternalFilesDir(null).toString() + "/TempFolder");

                // Create the storage directory if it does not exist
                if (!jalmevioPath.exists())
                    jalmevioPath.mkdirs();

                String uid = UUID.randomUUID().toString().replaceAll("-", "");

                File tempFile = new File(jalmevioPath + "/" + uid + ".jpg");

                if (tempFile.exists())
                    tempFile.delete();

                imageFile = new File(jalmevioPath + "/" + uid + ".jpg");

                File file = new File(jalmevioPath, uid + ".jpg");
                // Get the uri for the file which is to be created in the storage
                Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".module.fileProvider", file);
                Log.d("Survey idk", "/" + uid + ".jpg");
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, 1);

            }

        });

        delete.setOnClickListener(v -> {

            dialog.dismiss();

            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            // Gallery picks return with request code 2, which onActivityResult reads as a media
            // store selection.
            startActivityForResult(photoPickerIntent, 2);
        });

        dialog = builder.create();
        dialog.show();
        // The same screen-size rule as the repeat dialog, with a 290 dp height for size "3".
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(290));
        }
    }

    /**
     * Names the attached image and hands it to the application to compress and display. The name
     * is the value of StaticVariables.getDeviceIMEI, the organisation id from preferences, "-",
     * the day as yyyy-MM-dd, "-", the current time in milliseconds, and ".jpg". The returned file
     * becomes imageFile and imagePath, and the name goes into the row's name view, which is what
     * gets saved.
     */
    public void setSelectedImage(int requestCode) {

        imageFile = new File(imagePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String finalDate = dateFormat.format(new Date());
        long date = (new Date()).getTime();
        String imgDate = finalDate + "-" + date;

        currentFileName = StaticVariables.getDeviceIMEI(getContext()) + prefs.getInt("organisation_id", 0) + "-" + imgDate + ".jpg";

        if (imageFile.exists()) {

            // Compression is switched off only for the single organisation constant tested here.
            boolean compressImage = organisationId != Org.QUANTITATIVE_ENGINEERING_DESIGN;

            imageFile = application.compressAndDisplayImage(requestCode, imagePath, currentFileName, currentImageView, compressImage);

            imagePath = imageFile.getPath();

            currentImageNameView.setText(currentFileName);

        }
    }

    //Image Cropping Operation
    public void showImageCroppingDialog() {
        // Opens imageFile in a crop view inside a dialog that cannot be cancelled. Close only
        // dismisses the dialog. Crop replaces the stored image with the cropped one, keeping the
        // row's file name.
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        alertDialogBuilder.setTitle(getResources().getString(R.string.crop_image_tool));
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setCancelable(false);

        CropImageView imageView = layout.findViewById(R.id.image);


        imageView.setImageUriAsync(Uri.fromFile(imageFile));

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.close), (dialogInterface, i) -> {

            dialogInterface.dismiss();

        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.crop_image), (dialogInterface, i) -> {
        });

        dialog = alertDialogBuilder.create();
        dialog.show();

        //The dialog would not be dismissed until a bitmap is gotten from the view
        Button the_button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        the_button.setOnClickListener(view -> {

            // The crop is requested at 256 by 256. A null bitmap leaves the dialog open and
            // nothing changed.
            Bitmap croppedImage = imageView.getCroppedImage(256, 256);
            if (croppedImage != null) {

                imageView.setImageBitmap(croppedImage);
                isCropped = true;

                // The cropped bitmap is written out through the application, and its real path is
                // looked up before it is moved to the row's name as described below.
                Uri croppedUri = application.getUriFromBitmap(requireActivity(), croppedImage);
                String newPath = application.getRealPathFromURI(requireActivity(), croppedUri);

                imagePath = newPath;
                imageFile = new File(imagePath);

                // The crop is renamed to the row's current file name inside jalmevioImages, so the
                // stored answer now names the cropped file.
                File renameFile = new File(jalmevioImages.getPath() + "/" + currentImageNameView.getText().toString());

                application.moveBitmapFile(imageFile, renameFile, croppedImage, croppedUri);

                imagePath = renameFile.getPath();
                imageFile = renameFile;

                application.setImageWithPicasso(currentImageNameView.getText().toString(), currentImageView);

                currentCropLayout.setVisibility(View.VISIBLE);

                dialog.dismiss();
            }
        });

    }


    /**
     * Fills the year spinner of a date row. The list starts with the placeholder, and the other
     * entries depend on the length operator and its parameter. maxYear is the current year, or 50
     * years later when add50 is set. A parameter may be a bare year or a "yyyy-mm-dd" date, of
     * which only the year is used.
     */
    public void getYear(Question question, ArrayList<String> yearList, Spinner s_years, int length_operator, String length_parameter, boolean add50) {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        int maxYear = currentYear;

        if (add50)
            maxYear = currentYear + 50;

        // A question with no parameter of its own but linked to a date question borrows that
        // question's stored answer, provided it has three dash-separated parts.
        if (length_parameter.trim().isEmpty() && question.getDateQuestionId() != 0) {

            Response response = db.open().getResponse(respondentId, question.getDateQuestionId(), false);
            db.close();

            if (response != null && response.getReponseValue().split("-").length == 3) {
                length_parameter = response.getReponseValue();

                Log.d("Survey", "Date Validations(Prev Ques Date): " + length_parameter);
            }
        }

        Log.d("Survey", "Length Operator: " + length_operator);
        Log.d("Survey", "Length Parameter: " + length_parameter);

        yearList.clear();
        yearList.add("- - - -");

        // No operator, or no parameter, gives every year from maxYear down to 1900.
        if (length_operator == 0 || length_parameter.trim().isEmpty()) {
            for (int f = maxYear; f >= 1900; f--) {
                yearList.add(Integer.toString(f));
            }

        } else if (length_operator == 2) {//Less than equal to given parameter

            // With a parameter year P, operator 2 lists P down to 1900, operator 3 lists P up to
            // maxYear, and operator 1 lists P alone.
            int i_year;

            //Checking if date value given is a proper year value or date value
            if (length_parameter.split("-").length == 3)
                i_year = Integer.parseInt(length_parameter.split("-")[0]);
            else
                i_year = Integer.parseInt(length_parameter.trim());

            for (int f = i_year; f >= 1900; f--) {
                yearList.add(Integer.toString(f));
            }
        } else if (length_operator == 3) {//Greater than equal to given parameter

            int i_year;

            //Checking if date value given is a proper year value or date value
            if (length_parameter.split("-").length == 3)
                i_year = Integer.parseInt(length_parameter.split("-")[0]);
            else
                i_year = Integer.parseInt(length_parameter.trim());

            for (int f = i_year; f <= maxYear; f++) {
                yearList.add(Integer.toString(f));
            }
        } else if (length_operator == 1) {//Equals to given parameter

            int i_year;

            //Checking if date value given is a proper year value or date value
            if (length_parameter.split("-").length == 3)
                i_year = Integer.parseInt(length_parameter.split("-")[0]);
            else
                i_year = Integer.parseInt(length_parameter.trim());

            yearList.add(Integer.toString(i_year));
        } else if (length_operator == 4) {
            for (int f = maxYear; f >= 1900; f--) {
                yearList.add(Integer.toString(f));
            }
        } else if (length_operator == 5) {//Between given parameter inclusively

            // The comma-separated bounds are listed in ascending order from the first to the
            // second. If the first is larger, the list holds only the placeholder.
            String lowerYear = "", upperYear = "";

            String[] range = length_parameter.split(",");

            //Checking if date value given is a proper year value or date value
            if (range[0].split("-").length == 3)
                lowerYear = range[0].split("-")[0];
            else
                lowerYear = range[0].trim();

            //Checking if date value given is a proper year value or date value

            if (range[1].split("-").length == 3)
                upperYear = range[1].split("-")[0];
            else
                upperYear = range[1].trim();

            Log.d("Survey", lowerYear + "and" + upperYear);

            for (int f = Integer.parseInt(lowerYear); f <= Integer.parseInt(upperYear); f++) {
                yearList.add(Integer.toString(f));
            }
        } else if (length_operator == 6) {//Not Between given parameter exclusively

            String lowerYear = "", upperYear = "";
            String[] range = length_parameter.split(",");

            //Checking if date value given is a proper year value or date value
            if (range[0].split("-").length == 3)
                lowerYear = range[0].split("-")[0];
            else
                lowerYear = range[0].trim();

            //Checking if date value given is a proper year value or date value

            if (range[1].split("-").length == 3)
                upperYear = range[1].split("-")[0];
            else
                upperYear = range[1].trim();

            int lower, upper;

            //Put the smaller year first in case the range is given in reverse order
            if (Integer.parseInt(lowerYear) > Integer.parseInt(upperYear)) {
                upper = Integer.parseInt(lowerYear);
                lower = Integer.parseInt(upperYear);
            } else {
                lower = Integer.parseInt(lowerYear);
                upper = Integer.parseInt(upperYear);
            }

            Log.d("Survey", lower + "and" + upper);

            // Years strictly between the bounds are left out, so bounds 2000 and 2010 keep 2010
            // and 2000 but drop 2001 to 2009. The bounds may be given in either order, because
            // they were sorted above.
            for (int f = maxYear; f >= 1900; f--) {
                if (f <= lower || f >= upper)
                    yearList.add(Integer.toString(f));
            }
        } else if (length_operator == 10 || length_operator == 9) {

            // Operators 9 and 10 offer only last year, this year and next year.
            yearList.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
            yearList.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
            yearList.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
        } else {
            for (int f = maxYear; f >= 1900; f--) {
                yearList.add(Integer.toString(f));
            }
        }

        ArrayAdapter year_adapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, yearList);
        year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s_years.setAdapter(year_adapter);

    }


    /**
     * Appends the placeholder and twelve short month names with values 0 to 12, so a month's index
     * in the spinner equals its value. The old-data receiver relies on that when it selects by
     * monthValue. The list is not cleared first, so callers must pass a fresh list.
     */
    public void getMonth(ArrayList<Month> monthArray, Spinner s_months) {

        monthArray.add(new Month("- - - -", 0));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.jan), 1));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.feb), 2));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.mar), 3));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.apr), 4));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.may), 5));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.jun), 6));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.jul), 7));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.aug), 8));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.sep), 9));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.oct), 10));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.nov), 11));
        monthArray.add(new Month(requireActivity().getResources().getString(R.string.dec), 12));

        MonthAdapter monthAdapter = new MonthAdapter(requireActivity(), monthArray);
        s_months.setAdapter(monthAdapter);
    }


    /**
     * Appends the placeholder and the days of the chosen month as "01", "02" and so on, so a day's
     * index equals its number. Without a real year and month, only the placeholder is added.
     * February has 29 days when GregorianCalendar counts the year as a leap year and 28 otherwise;
     * April, June, September and November have 30; every other month has 31. Months are recognised
     * by comparing with the short month strings that getMonth uses.
     */
    public void getDay(ArrayList<String> dayArray, String year, GregorianCalendar cal, String month, Spinner s_days) {

        dayArray.add("- - - -");

        if (!year.isEmpty() && !year.contentEquals("- - - -"))
            if (!month.isEmpty() && !month.contentEquals("- - - -"))
                if (year != null) {
                    if (cal.isLeapYear(Integer.parseInt(year)) && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {

                        for (int j = 1; j <= 29; j++) {
                            if (j < 10)
                                dayArray.add("0" + j);
                            else
                                dayArray.add(Integer.toString(j));
                        }
                    } else if (!cal.isLeapYear(Integer.parseInt(year)) && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {

                        for (int j = 1; j <= 28; j++) {
                            if (j < 10)
                                dayArray.add("0" + j);
                            else
                                dayArray.add(Integer.toString(j));
                        }
                    } else if (month.contentEquals(requireActivity().getResources().getString(R.string.sep)) ||
                            month.contentEquals(requireActivity().getResources().getString(R.string.apr)) ||
                            month.contentEquals(requireActivity().getResources().getString(R.string.jun)) ||
                            month.contentEquals(requireActivity().getResources().getString(R.string.nov))) {

                        for (int j = 1; j <= 30; j++) {
                            if (j < 10)
                                dayArray.add("0" + j);
                            else
                                dayArray.add(Integer.toString(j));
                        }
                    } else {
                        for (int j = 1; j <= 31; j++) {
                            if (j < 10)
                                dayArray.add("0" + j);
                            else
                                dayArray.add(Integer.toString(j));
                        }
                    }

                }


        ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, dayArray);
        days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s_days.setAdapter(days_adapter);
    }


    /**
     * Composes the date text as "dd-MM-yyyy" from the current choices. Only the first placeholder
     * found, checking year, then month, then day, is turned into an empty value. The month is zero
     * padded from monthValue only when none of the parts is a placeholder, so day "07" with
     * monthValue 3 gives "07-03-" followed by the year. Any missing part clears the text. The
     * parameters shadow the shared fields and are never written back to them.
     */
    public void displayDateNormal(String year, String month, int monthValue, String day, EditText dateText) {
        String monthToWriteInDatabase = "";

        Log.d("Survey year empty", year);

        //Allow for default answer
        if (year.contentEquals("- - - -")) {
            year = "";
        } else if (month.contentEquals("- - - -")) {
            month = "";
        } else if (day.contentEquals("- - - -")) {
            day = "";
        } else {
            if (!month.isEmpty() || !month.contentEquals("- - - -")) {
                if (monthValue > 0 && monthValue < 10)
                    monthToWriteInDatabase = "0" + monthValue;
                else
                    monthToWriteInDatabase = monthValue + "";
            }
        }

        if (!year.isEmpty() && !month.isEmpty() && !day.isEmpty())
            dateText.setText(day + "-" + monthToWriteInDatabase + "-" + year);
        else if (year.isEmpty() || month.isEmpty() || day.isEmpty())
            dateText.setText("");

    }


    /**
     * Decides whether a chosen date meets the question's constraint. Operator 0 always passes, and
     * a parameter of the question's own is checked by dateValueValidation. Without one, operators
     * other than 5 and 6 compare against the linked date question's answer for this entry,
     * provided it has three parts. Every other case passes.
     */
    public boolean validated(Question question, TextView errorText, int length_operator, String length_parameter) {
        Log.d("Survey", "Date Validations: validated()");
        Log.d("Survey", "Date Validations: Question Id: " + question.getServerId());
        Log.d("Survey", "Date Validations: Length Operator: " + question.getLengthOperator());
        Log.d("Survey", "Date Validations: Length Parameter: " + question.getLengthParameter());
        Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());

        if (length_operator != 0) {
            if (!length_parameter.trim().isEmpty()) {
                return dateValueValidation(errorText, length_operator, length_parameter);
            }

            //Validate against a date retrieved from previous date question
            if (question.getDateQuestionId() != 0 && length_operator != 5 && length_operator != 6) {

                int previousId = question.getDateQuestionId();

                Response response = db.open().getResponse(respondentId, previousId, tableStep);

                Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());

                db.close();

                if (response != null && response.getReponseValue().split("-").length == 3) {

                    Log.d("Survey", "Date Validations(Prev Ques Date): " + response.getReponseValue());

                    return dateValueValidation(errorText, length_operator, response.getReponseValue());
                }

            }
        }

        return true;
    }

    /**
     * Compares the shared year, monthValue and day with the parameter using the StaticVariables
     * date helpers. On failure it shows a message under the row with the bound formatted as
     * dd/MM/yyyy. A missing day is replaced by "0" in the shared field before comparing. Without a
     * year it shows a toast and returns false.
     */
    public boolean dateValueValidation(TextView errorText, int length_operator, String length_parameter) {

        if (!year.isEmpty() && !year.contentEquals("- - - -")) {

            StaticVariables staticVariables = new StaticVariables(requireActivity());

            if (day.isEmpty() || day.contentEquals("- - - -"))
                day = "0";


            if (length_operator == 1) {//Equals to given parameter

                if (!staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), length_parameter)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_equal_to) + " " + formatDate(length_parameter));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }
            } else if (length_operator == 2) {//Less than given parameter

                if (!staticVariables.dateLessThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), length_parameter)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_less_than) + " " + formatDate(length_parameter));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }
            } else if (length_operator == 3) {//Greater than given parameter

                if (!staticVariables.dateGreaterThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), length_parameter)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_greater_than) + " " + formatDate(length_parameter));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }
            } else if (length_operator == 4) {//Not Equal to given parameter

                if (staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), length_parameter)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_not_equal_to) + " " + formatDate(length_parameter));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }
            } else if (length_operator == 5) {//Between given parameter inclusively

                // Operators 5 and 6 take two comma-separated dates. Operator 5 requires
                // dateBetween to hold for them, and operator 6 requires it not to.
                String lowerDate = "", upperDate = "";
                String[] range = length_parameter.split(",");

                lowerDate = range[0];
                upperDate = range[1];

                if (!staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), lowerDate, upperDate)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_between) + " " + formatDate(lowerDate) + " " + requireActivity().getResources().getString(R.string.and) + " " + formatDate(upperDate));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            } else if (length_operator == 6) {//Not Between given parameter exclusively

                String lowerDate = "", upperDate = "";
                String[] range = length_parameter.split(",");

                lowerDate = range[0];
                upperDate = range[1];

                if (staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), lowerDate, upperDate)) {

                    errorText.setText(requireActivity().getResources().getString(R.string.date_not_between) + " " + formatDate(lowerDate) + " " + requireActivity().getResources().getString(R.string.and) + " " + formatDate(upperDate));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            } else if (length_operator == 9) {//N days after date

                // For operators 9 and 10 the parameter is a number of days. If it is not a number,
                // the date is accepted.
                try {
                    if (staticVariables.dateNDaysFromNow(Integer.parseInt(year), monthValue, Integer.parseInt(day), Integer.parseInt(length_parameter))) {

                        errorText.setText(requireActivity().getResources().getString(R.string.n_days_after) + " " + staticVariables.getNDaysFromNow(Integer.parseInt(length_parameter)));
                        errorText.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        errorText.setVisibility(View.GONE);
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return true;
                }

            } else if (length_operator == 10) {//N days before date

                try {
                    if (staticVariables.dateNDaysBeforeNow(Integer.parseInt(year), monthValue, Integer.parseInt(day), Integer.parseInt(length_parameter))) {

                        errorText.setText(requireActivity().getResources().getString(R.string.n_days_before) + " " + staticVariables.getNDaysBeforeNow(Integer.parseInt(length_parameter)));
                        errorText.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        errorText.setVisibility(View.GONE);
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return true;
                }

            } else {
                // Any operator not handled above accepts the date.
                errorText.setVisibility(View.GONE);
                return true;
            }
        } else
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();

        return false;

    }

    /**
     * Turns "yyyy-MM-dd" into "dd/MM/yyyy", so "1-2-3" becomes "3/2/1". A value with fewer than
     * three parts throws.
     */
    public String formatDate(String value) {
        String[] dateSplit = value.split("-");
        String year = dateSplit[0];
        String month = dateSplit[1];
        String day = dateSplit[2];
        String str = day + "/" + month + "/" + year;

        return str;
    }

    /**
     * Clearing the layout first lets this run again without duplicating fields. Each field is
     * labelled with its option's title and accepts only numbers.
     */
    public void initCompoundViews(Question question, LinearLayout dates) {
        int count = 0;

        //Use the options in the question to generate a number of entry fields which would be joined
        //To make the exact value which would be written into the response table for the question

        if (dates.getChildCount() > 0)
            dates.removeAllViews();

        for (Option option : question.getOptions()) {
            View compoundItemLayout = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView viewLabel1 = compoundItemLayout.findViewById(R.id.view_label1);

            EditText viewAns1 = compoundItemLayout.findViewById(R.id.view_ans1);

            viewLabel1.setTypeface(tf, Typeface.BOLD);
            viewAns1.setTypeface(tf);

            viewLabel1.setText(option.getTitle());
            viewAns1.setText("");

            viewLabel1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            viewAns1.setInputType(InputType.TYPE_CLASS_NUMBER);

            dates.addView(compoundItemLayout, count);
            count++;
        }

    }

    /**
     * Joins the fields in option order with the question's metric concatenator, so with ":" and
     * fields 5, 2 and 10 it returns "5:2:10". Any empty field makes it return "" and clear
     * validValue. saveResponseText combines that flag with compoundFieldsEmpty.
     */
    public String getConvertedResponseValue(Question question, LinearLayout dates) {

        validValue = true;

        int optionCount = question.getOptions().size();
        String valueToWrite = "";

        for (int i = 0; i < optionCount; i++) {

            View view = dates.getChildAt(i);

            EditText viewAns1 = view.findViewById(R.id.view_ans1);

            if (viewAns1.getText().toString().isEmpty()) {
                validValue = false;

                return "";
            }

            valueToWrite += viewAns1.getText().toString();

            if (i < optionCount - 1)
                valueToWrite += question.getMetricConcatenator();

            validValue = true;
        }

        return valueToWrite;
    }

    /**
     * True when every field is empty, or when the layout has no fields at all.
     */
    static boolean compoundFieldsEmpty(LinearLayout dates) {
        for (int i = 0; i < dates.getChildCount(); i++) {
            EditText viewAns1 = dates.getChildAt(i).findViewById(R.id.view_ans1);
            if (viewAns1 != null && !viewAns1.getText().toString().isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Splits a stored value on the escaped concatenator and fills the fields only when the number
     * of parts equals the number of options. Otherwise the fields stay empty.
     */
    public void setConvertedResponseValue(Question question, LinearLayout dates, String response) {
        String[] split = response.split(question.getEscapedMetricConcatenator());

        int optionCount = question.getOptions().size();

        if (split.length == optionCount) {
            for (int i = 0; i < optionCount; i++) {

                View view = dates.getChildAt(i);

                EditText viewAns1 = view.findViewById(R.id.view_ans1);

                viewAns1.setText(split[i]);

            }
        }
    }

    /**
     * Resolves a calculation's comma-separated sources in order. A source starting with "N" is a
     * literal with every "N" removed, so "N5" gives "5". Any other source is parsed as a question
     * id and replaced by that question's stored answer for this entry, or "" when there is none.
     * "12,N5" thus yields the answer to 12 followed by "5".
     */
    public ArrayList<String> getCalculationValues(Question question) {

        ArrayList<String> values = new ArrayList<>();

        db.open();

        for (String id : question.getCalculationQuestionIds().split(",")) {

            if (id.startsWith("N")) {
                values.add(id.replace("N", "").trim());
            } else {
                Response response = db.getResponse(respondentId, Integer.parseInt(id), tableStep);

                values.add(response != null ? response.getReponseValue() : "");
            }

        }

        db.close();

        return values;
    }

    /**
     * Recomputes a calculated row in place: type 5 writes into the text box, and any other type
     * writes into the number field. At least two sources are needed, as when the row was built.
     */
    public void setCalculatedValue(Question question, RelativeLayout answerView) {

        TextView editText = null;

        if (question.getQuestionType() == 5)
            editText = answerView.findViewById(R.id.textbox);
        else
            editText = answerView.findViewById(R.id.number);

        if (!question.getCalculationOperator().isEmpty()) {
            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                editText.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));
            }
        }

    }

    /**
     * Hides the keyboard for the row at currentPosition, clamped to the last row. It acts only
     * when that row's text box, text area or number field has focus and the input method is active
     * and accepting text for it; other types need nothing.
     */
    public void dismissKeyboardIfShowing() {

        int activePosition = currentPosition > tableQuestions.size() - 1 ? tableQuestions.size() - 1 : currentPosition;
        if (activePosition < 0)
            return;
        Question question = tableQuestions.get(activePosition);

        View layout = tableContainer.getChildAt(activePosition);

        RelativeLayout answerView_ = layout.findViewById(R.id.answer);

        switch (question.getQuestionType()) {

            case 5:

                // A question flagged for auto-complete looks up the same view id as an
                // AutoCompleteTextView.
                if (question.getAutoComplete() == 1) {
                    AutoCompleteTextView autoCompleteTextBox = answerView_.findViewById(R.id.textbox);

                    if (autoCompleteTextBox.isFocused() && inputMethodManager.isActive(autoCompleteTextBox) && inputMethodManager.isAcceptingText()) {
                        autoCompleteTextBox.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextBox.getWindowToken(), 0);
                    }

                } else {
                    EditText textBox = answerView_.findViewById(R.id.textbox);

                    if (textBox.isFocused() && inputMethodManager.isActive(textBox) && inputMethodManager.isAcceptingText()) {
                        textBox.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(textBox.getWindowToken(), 0);
                    }

                }


                break;

            case 6:
                EditText textArea = answerView_.findViewById(R.id.textarea);

                if (textArea.isFocused() && inputMethodManager.isActive(textArea) && inputMethodManager.isAcceptingText()) {
                    textArea.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(textArea.getWindowToken(), 0);
                }
                break;


            case 8:
            case 9:
            case 10:

                EditText number = answerView_.findViewById(R.id.number);

                if (number.isFocused() && inputMethodManager.isActive(number) && inputMethodManager.isAcceptingText()) {
                    number.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(number.getWindowToken(), 0);
                }
                break;
        }

    }

    /**
     * Updates skipList from a single-choice answer. Ids listed by the chosen option are added, and
     * ids listed by every other option are removed, removal first. If option A lists 7,8 and
     * option B lists 8,9, choosing A removes 8 and 9 and then adds 7 and 8. The "-1" stored for no
     * choice matches no option, so every listed id is removed. An empty answer leaves skipList
     * alone.
     */
    public void addRadioSkipQuestions(Question question) {

        Log.d("Survey Skip Logic", "addRadioSkipQuestions " + question.getServerId());

        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);

        if (response != null) {
            if (!response.getReponseValue().isEmpty()) {
                int selectedOptionServerId = Integer.parseInt(response.getReponseValue());

                ArrayList<Integer> optionsToAdd = new ArrayList<>();
                ArrayList<Integer> optionsToSkip = new ArrayList<>();

                for (Option option : db.getOptions(question.getServerId())) {
                    if (!option.getSkipQuestionNumbers().isEmpty()) {

                        String[] skipQnArray = option.getSkipQuestionNumbers().split(",");

                        if (option.getServerId() == selectedOptionServerId) {

                            for (String ids : skipQnArray) {

                                if (!optionsToAdd.contains(Integer.parseInt(ids))) {
                                    optionsToAdd.add(Integer.parseInt(ids));
                                }
                            }

                        } else {

                            for (String ids : skipQnArray) {

                                if (!optionsToSkip.contains(Integer.parseInt(ids))) {
                                    optionsToSkip.add(Integer.parseInt(ids));
                                }
                            }
                        }
                    }
                }

                // Removing before adding means an id named by both the chosen and an unchosen
                // option ends up skipped.
                skipList.removeAll(optionsToSkip);

                skipList.addAll(optionsToAdd);
                Log.d("Survey Skip List", "After Radio " + skipList.toString());

            }
        }
    }

    /**
     * Applies the same rule to several choices. Ids listed by any ticked option are added after
     * ids listed by any unticked option are removed. A ticked option listing 7 and an unticked one
     * listing 7,9 leave 7 skipped and 9 shown. A value that is not a JSON array is logged and
     * changes nothing.
     */
    public void addCheckBoxSkippedQuestions(Question question) {

        Log.d("Survey Skip Logic", "addCheckBoxSkippedQuestions " + question.getServerId());

        int questionId = question.getServerId();
        Response response = db.getResponse(respondentId, questionId, tableStep);

        if (response != null) {
            if (!response.getReponseValue().isEmpty()) {
                try {

                    ArrayList<Option> answeredOptions = db.getOptions(questionId);

                    ArrayList<Integer> optionsToAdd = new ArrayList<>();
                    ArrayList<Integer> optionsToSkip = new ArrayList<>();

                    ArrayList<Integer> selectedOptionServerIds = new ArrayList<>();
                    ArrayList<Integer> unSelectedOptionServerIds = new ArrayList<>();

                    JSONArray selected = new JSONArray(response.getReponseValue());


                    for (int i = 0; i < selected.length(); i++) {

                        selectedOptionServerIds.add(selected.getInt(i));
                    }

                    for (Option option : answeredOptions) {

                        if (!selectedOptionServerIds.contains(option.getServerId()))
                            unSelectedOptionServerIds.add(option.getServerId());
                    }

                    if (selectedOptionServerIds.size() > 0) {
                        for (Integer selectedId : selectedOptionServerIds) {

                            Option option = db.getOption(questionId, selectedId);

                            if (!option.getSkipQuestionNumbers().isEmpty()) {
                                String[] array = option.getSkipQuestionNumbers().split(",");

                                for (String skipQestionId : array) {

                                    if (!optionsToAdd.contains(Integer.parseInt(skipQestionId)))
                                        optionsToAdd.add(Integer.parseInt(skipQestionId));

                                }

                            }


                        }
                    }


                    if (unSelectedOptionServerIds.size() > 0) {
                        for (Integer unSelectedId : unSelectedOptionServerIds) {

                            Option option = db.getOption(questionId, unSelectedId);

                            if (!option.getSkipQuestionNumbers().isEmpty()) {
                                String[] array = option.getSkipQuestionNumbers().split(",");

                                for (String skipQestionId : array) {

                                    if (!optionsToSkip.contains(Integer.parseInt(skipQestionId)))
                                        optionsToSkip.add(Integer.parseInt(skipQestionId));

                                }

                            }

                        }
                    }


                    // As in the radio case, removal runs first, so a shared id stays skipped.
                    skipList.removeAll(optionsToSkip);

                    skipList.addAll(optionsToAdd);

                } catch (Exception e) {
                    Log.e("Surveys", " CheckBox skipping ", e);
                    StaticVariables.saveErrorLogs(e);
                }

                Log.d("Survey Skip List", "After Checkbox " + skipList.toString());
            }
        }
    }

    /**
     * Re-evaluates every row after currentPosition. A row without a parent is decided by
     * doSkipValidation. A row with a parent, a skip operator and a non-empty parent answer is
     * decided by basePresenter.valueValidation on that answer. Any other row is skipped unless its
     * default visibility is 1. With 5 rows and currentPosition 1, rows 2, 3 and 4 are evaluated.
     */
    public void addValueSkippedQuestions() {
        int questionCount = tableQuestions.size() - (currentPosition + 1);

        for (int i = 1; i <= questionCount; i++) {

            Question nextQuestion = tableQuestions.get(currentPosition + i);

            int parentId = nextQuestion.getParentQuestionId();
            int skipOperatorId = nextQuestion.getSkipOperatorId();
            String skipParameter = nextQuestion.getSkipParameter();

            ArrayList<Integer> tempToAdd = new ArrayList<>();

            // A one-element list lets removeAll drop every copy of the id, since addAll may have
            // added it more than once.
            tempToAdd.add(nextQuestion.getServerId());

            if (parentId == 0) {

                boolean skip = doSkipValidation(nextQuestion);

                if (skip) {
                    skipList.addAll(tempToAdd);
                } else {
                    skipList.removeAll(tempToAdd);
                }

            } else {

                Response parentResponse = db.getResponse(respondentId, parentId, tableStep);

                if (skipOperatorId != 0 && parentResponse != null && !parentResponse.getReponseValue().isEmpty()) {

                    String parentValue = parentResponse.getReponseValue();

                    // The last argument tells valueValidation whether the question is hidden by
                    // default (default visibility 0).
                    boolean skip = basePresenter.valueValidation(skipOperatorId, skipParameter, parentValue, nextQuestion.getDefaultVisibility() == 0);

                    if (skip) {
                        skipList.addAll(tempToAdd);
                    } else {
                        skipList.removeAll(tempToAdd);
                    }

                } else {

                    if (nextQuestion.getDefaultVisibility() != 1) {
                        skipList.addAll(tempToAdd);
                    } else {
                        skipList.removeAll(tempToAdd);
                    }
                }

            }

        }
    }

    /**
     * Returns true when the question should be skipped. It shows as soon as
     * basePresenter.shouldShowQuestion accepts any one of its comma-separated show-if options,
     * checked in list order. A null or empty list goes straight to the default-visibility rule.
     */
    public boolean doSkipValidation(Question question) {
        //authority to see questions based on answers to previous questions
        String showIfOptionIds = question.getShowIfOptionIds();
        int showIfQuestionId = question.getShowIfQuestionId();

        //Questions hidden by default are skipped unless a matching answer shows them
        boolean defaultValue = question.getDefaultVisibility() == 0;

        if (showIfOptionIds != null && !showIfOptionIds.isEmpty()) {
            String[] showIfOptions = showIfOptionIds.split(",");
            for (String optionId : showIfOptions) {
                if (basePresenter.shouldShowQuestion(respondentId, showIfQuestionId, Integer.parseInt(optionId), true)) {
                    return false;     //cannot skip since the question is supposed to be displayed
                }
            }
        }
        return defaultValue;
    }

    public boolean skipValueValidation(int length_operator, String length_parameter, String response) {

        StaticVariables staticVariables = new StaticVariables(requireActivity());

        if (length_operator == 1) {//Equals to given parameter

            return StaticVariables.textEqualTo(response, length_parameter);

        } else if (length_operator == 2) {//Less than given parameter

            return StaticVariables.numberLessThan(Double.parseDouble(response), Double.parseDouble(length_parameter));
        } else if (length_operator == 3) {//Greater than given parameter

            return StaticVariables.numberGreaterThan(Double.parseDouble(response), Double.parseDouble(length_parameter));
        } else if (length_operator == 4) {//Not Equal to given parameter

            return StaticVariables.textNotEqualTo(response, length_parameter);
        } else if (length_operator == 5) {//Between given parameter inclusively

            String lowerDate = "", upperDate = "";
            String[] range = length_parameter.split(",");

            lowerDate = range[0];
            upperDate = range[1];

            int lower = Integer.parseInt(lowerDate);
            int upper = Integer.parseInt(upperDate);

            return StaticVariables.numberBetween(Double.parseDouble(response), lower, upper);

        } else if (length_operator == 6) {//Not Between given parameter exclusively

            String lowerDate = "", upperDate = "";
            String[] range = length_parameter.split(",");

            lowerDate = range[0];
            upperDate = range[1];

            double lower = Double.parseDouble(lowerDate);
            double upper = Double.parseDouble(upperDate);

            return StaticVariables.numberNotBetween(Double.parseDouble(response), lower, upper);

        }
        return true;
    }

    /**
     * Writes an empty answer for this entry for every id in skipList, updating an existing
     * response or inserting a new one, so no old answer survives for a hidden row. The caller must
     * have opened db.
     */
    public void clearSkippedTableQuestionResponses() {

        for (int id : skipList) {

            Response response = db.getResponse(respondentId, id, tableStep);

            Question question = db.getQuestion(id);

            if (response != null) {
                db.updateResponse(response.getId(), "", null, 0);
            } else {
                db.saveResponse(surveyId, respondentId, question.getServerId(), 0, "", question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
            }

        }
    }


    /**
     * Opens the free-text dialog for an option, prefilled with any text already saved for this
     * respondent, option and entry. Saving requires a non-empty value, which is inserted or
     * updated before the dialog closes. An empty value only shows an error on the field.
     */
    public void showOtherOptionDialog(Option option) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setCancelable(true);
        this.dialog = alertDialogBuilder.create();
        this.dialog.show();

        TextView header = layout.findViewById(R.id.header);
        EditText reason = layout.findViewById(R.id.reason);
        TextInputLayout other_txtInput = layout.findViewById(R.id.answer_til);

        TextView description = layout.findViewById(R.id.description);

        Button save = layout.findViewById(R.id.save);
        TextView cancel = layout.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());

        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);

        save.setTypeface(tf);
        cancel.setTypeface(tf);

        // The option's own question id is used for the lookup, so the dialog works for options of
        // any row.
        db.open();
        Question currentQuestion = db.getQuestion(option.getQuestionId());
        OtherResponse otherResponse = db.getOtherOptionResponse(currentQuestion.getServerId(), respondentId, option.getServerId(), tableStep);
        db.close();

        String value = otherResponse == null ? "" : otherResponse.getResponseValue();
        reason.setText(value);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save.setOnClickListener(v -> {

            String responseValue = reason.getText().toString();

            db.open();

            if (!responseValue.isEmpty()) {

                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }

                if (otherResponse == null)
                    db.saveOtherOptionResponse(respondentId, currentQuestion.getServerId(), responseValue, option.getServerId(), tableStep);
                else
                    db.updateOtherOptionResponse(otherResponse.getId(), responseValue);

                dialog.dismiss();
            } else {
                other_txtInput.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }

            db.close();

        });

    }

    /**
     * Saves the open row when the host broadcasts type "save", compared case-insensitively; other
     * types are ignored. The save runs as a forward save, but the row does not move.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Broadcast", " Broadcast received [Radio]");

            String type = intent.getStringExtra("type");
            if (type.equalsIgnoreCase("save")) {
                saveResponseText(currentPosition, false);
            }
        }
    }

    /**
     * Restores a row's date spinners from the stored answer when the row is expanded. Only types
     * 12, 14 and 15 are handled, and the position must fall inside both the question list and the
     * container.
     */
    private class TableItemSetOldDataBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int item = intent.getIntExtra("position", 0);

            if (tableQuestions.size() > 0 && item >= 0 && item < tableQuestions.size() && item < tableContainer.getChildCount()) {

                Question question = tableQuestions.get(item);
                View layout = tableContainer.getChildAt(item);

                Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                db.close();

                int questionType = question.getQuestionType();

                if (questionType == 12 || questionType == 14 || questionType == 15) {

                    String date = "";

                    if (questionType == 12) {

                        EditText dateText = layout.findViewById(R.id.date);
                        Spinner s_years = layout.findViewById(R.id.years);
                        Spinner s_months = layout.findViewById(R.id.months);
                        Spinner s_days = layout.findViewById(R.id.days);

                        int length_operator = question.getLengthOperator();

                        String length_parameter = question.getLengthParameter();

                        final ArrayList<String> year_list = new ArrayList<>();
                        final ArrayList<Month> month_list = new ArrayList<>();
                        final ArrayList<String> day_list = new ArrayList<>();
                        final GregorianCalendar cal = new GregorianCalendar();

                        getYear(question, year_list, s_years, length_operator, length_parameter, true);
                        getMonth(month_list, s_months);
                        getDay(day_list, "" + year, cal, month, s_days);

                        if (response != null)
                            date = response.getReponseValue();

                        if (response != null)
                            hasOldDate = true;
                        else if (question.getDefaultValue().contentEquals("1")) {
                            // With no stored answer and default value "1", today's date is used.
                            // It is built from the year, the month number without padding, and the
                            // zero-padded day.
                            hasOldDate = true;

                            Calendar now = Calendar.getInstance();
                            String day = now.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + now.get(Calendar.DAY_OF_MONTH) : now.get(Calendar.DAY_OF_MONTH) + "";

                            date = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day;
                        }


                        if (date != null && !date.isEmpty()) {

                            String[] answerArray = date.split("-");

                            if (answerArray.length == 3) {
                                year = answerArray[0];
                                month = answerArray[1];
                                monthValue = Integer.parseInt(answerArray[1]);

                                // The month number is turned into the short month name so that
                                // getDay's name comparisons recognise it. monthValue indexes the
                                // month spinner directly, because the placeholder sits at 0.
                                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);

                                day = answerArray[2];
                                dayPosition = Integer.parseInt(day);

                                s_years.setSelection(year_list.indexOf(year));
                                s_months.setSelection(monthValue);
                                // Selecting the year and month makes their listeners rebuild the
                                // day adapter, so the day is selected after 600 ms. dayPosition
                                // equals the day number, so "05" selects index 5.
                                s_days.postDelayed(() -> {
                                    day = answerArray[2];
                                    dayPosition = Integer.parseInt(day);
                                    s_days.setSelection(dayPosition);

                                }, 600);

                                displayDateNormal(year, month, monthValue, day, dateText);
                            }
                        }

                    } else if (questionType == 3) {
                        EditText dateBox = layout.findViewById(R.id.date);
                        Spinner s_years = layout.findViewById(R.id.years);

                        int length_operator = question.getLengthOperator();
                        String length_parameter = question.getLengthParameter();

                        final ArrayList<String> year_list = new ArrayList<>();

                        getYear(question, year_list, s_years, length_operator, length_parameter, true);

                        if (response != null)
                            date = response.getReponseValue();

                        if (response != null) {
                            hasOldDate = true;
                            year = response.getReponseValue().trim();
                            dateBox.setText(date);
                            s_years.setSelection(year_list.indexOf(year));
                        }

                    } else if (questionType == 14) {
                        EditText dateText = layout.findViewById(R.id.date);
                        Spinner s_months = layout.findViewById(R.id.months);

                        final ArrayList<String> month_array = new ArrayList<>();
                        month_array.add("- - - -");
                        month_array.add(requireActivity().getResources().getString(R.string.january));
                        month_array.add(requireActivity().getResources().getString(R.string.february));
                        month_array.add(requireActivity().getResources().getString(R.string.mar));
                        month_array.add(requireActivity().getResources().getString(R.string.april));
                        month_array.add(requireActivity().getResources().getString(R.string.may));
                        month_array.add(requireActivity().getResources().getString(R.string.june));
                        month_array.add(requireActivity().getResources().getString(R.string.july));
                        month_array.add(requireActivity().getResources().getString(R.string.august));
                        month_array.add(requireActivity().getResources().getString(R.string.september));
                        month_array.add(requireActivity().getResources().getString(R.string.october));
                        month_array.add(requireActivity().getResources().getString(R.string.november));
                        month_array.add(requireActivity().getResources().getString(R.string.december));
                        ArrayAdapter<String> month_adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, month_array);
                        month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        s_months.setAdapter(month_adapter);

                        if (response != null)
                            date = response.getReponseValue();

                        // Types 14 and 15 store the shown name, which is found again by looking it
                        // up in the rebuilt list.
                        if (response != null) {
                            hasOldDate = true;
                            month = response.getReponseValue().trim();
                            dateText.setText(date);
                            s_months.setSelection(month_array.indexOf(month));
                        }

                    } else if (questionType == 15) {
                        EditText dateText = layout.findViewById(R.id.date);
                        Spinner s_days = layout.findViewById(R.id.days);

                        final ArrayList<String> day_array = new ArrayList<>();
                        day_array.add("- - - -");
                        day_array.add(requireActivity().getResources().getString(R.string.sunday));
                        day_array.add(requireActivity().getResources().getString(R.string.monday));
                        day_array.add(requireActivity().getResources().getString(R.string.tuesday));
                        day_array.add(requireActivity().getResources().getString(R.string.wednesday));
                        day_array.add(requireActivity().getResources().getString(R.string.thursday));
                        day_array.add(requireActivity().getResources().getString(R.string.friday));
                        day_array.add(requireActivity().getResources().getString(R.string.saturday));

                        ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, day_array);
                        days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        s_days.setAdapter(days_adapter);

                        if (response != null)
                            date = response.getReponseValue();

                        if (response != null) {
                            hasOldDate = true;
                            day = response.getReponseValue().trim();
                            dateText.setText(date);
                            s_days.setSelection(day_array.indexOf(day));
                        }
                    }

                }

            }
        }
    }

    /**
     * Opens the free-text dialog for the option whose id arrives in the intent's "id" extra; an id
     * of 0 is ignored.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            int id = intent.getIntExtra("id", 0);

            if (id != 0) {
                Option option = db.open().getOption(id);
                showOtherOptionDialog(option);
            }


        }
    }

    // Handles the confirmation of the "Reset IDs" dialog
    private static class ResetIdsClickListener implements DialogInterface.OnClickListener {
        private final TableQuestionFragment fragment;
        private final Question question;
        private final String generatedId;
        private final TextView resetIdsView;
        private final EditText idTextBox;

        ResetIdsClickListener(TableQuestionFragment fragment, Question question, String generatedId, TextView resetIdsView, EditText idTextBox) {
            this.fragment = fragment;
            this.question = question;
            this.generatedId = generatedId;
            this.resetIdsView = resetIdsView;
            this.idTextBox = idTextBox;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (fragment.idWillCollide(question)) {
                fragment.showIdImminentCollisionDialog();
            } else {
                resetIdsView.setVisibility(View.GONE);
                idTextBox.setText(generatedId);
            }
        }
    }

    /**
     * Rebuilds a radio row from the options left by getFilteredOptions each time the row is
     * expanded, rechecking the stored choice. Buttons are added in option order, so the listener's
     * index mapping still holds.
     */
    public void resetRadioOptions(Question currentQuestion, RelativeLayout answerView) {
        RadioGroup radioGroup;
        LayoutInflater optionInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Response response = db.getResponse(respondentId, currentQuestion.getServerId(), tableStep);
        radioGroup = answerView.findViewById(R.id.radioGroup);
        TextView errorText = answerView.findViewById(R.id.empty_txt);

        errorText.setTypeface(tf);
        errorText.setVisibility(View.GONE);
        radioGroup.removeAllViews();

        ArrayList<Option> arrayListRadio = getFilteredOptions(currentQuestion);

        int selectedValue = 0;
        if (response != null && !response.getReponseValue().isEmpty())
            selectedValue = Integer.parseInt(response.getReponseValue());

        RadioButton radioButton;

        int selectedIndex = 0;
        for (Option o : arrayListRadio) {

            radioButton = (RadioButton) optionInflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(o.getTitle());
            radioGroup.addView(radioButton, selectedIndex++);

            if (o.getServerId() == selectedValue) {
                radioButton.setChecked(true);
            }

        }

        // Visibility is set both ways, because an earlier run may have hidden the group when the
        // filtered list was empty.
        if (arrayListRadio.size() == 0) {
            radioGroup.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {

            RadioButton checkedButton = radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
            int selectedOption = radioGroup1.indexOfChild(checkedButton);
            Option option = arrayListRadio.get(selectedOption);

            if (option.getOther() == 1) {
                showOtherOptionDialog(option);
            }
        });

    }

    /**
     * Returns true, after opening the text dialog, for the first ticked other option that has no
     * saved text. The text is looked up under the option's own question id.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter adapter) {

        db.open();

        for (int id : adapter.getSelectedIds()) {

            Option option = db.getOption(id);

            if (option.getOther() == 1) {
                OtherResponse otherResponse = db.getOtherOptionResponse(option.getQuestionId(), respondentId, option.getServerId(), tableStep);

                if (otherResponse == null) {
                    showOtherOptionDialog(option);
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Lists every non-skipped row whose answer for this entry is missing or empty and that is
     * either mandatory, or conditionally mandatory without a justification note. If any row is
     * listed, it shows a toast with their question numbers, such as "Questions [3, 5] are
     * mandatory", and returns false.
     */
    public boolean checkMandatoryQuestions() {
        db.open();

        ArrayList<Integer> questionLabels = new ArrayList<>();
        ArrayList<Integer> questionNumbers = new ArrayList<>();

        for (Question question : tableQuestions) {

            if (!skipList.contains(question.getServerId())) {

                Response response = db.getResponse(respondentId, question.getServerId(), tableStep);

                if ((response == null || response.getReponseValue() == null || response.getReponseValue().isEmpty()) && question.getMandatory() == 1 && !skipList.contains(question.getServerId())) {
                    questionLabels.add(question.getServerId());
                    questionNumbers.add(question.getQuestionNumber());
                } else if ((response == null || response.getReponseValue() == null || response.getReponseValue().isEmpty()) && question.getMandatory() == 2 && !skipList.contains(question.getServerId())) {

                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                    if (justNote == null) {
                        questionLabels.add(question.getServerId());
                        questionNumbers.add(question.getQuestionNumber());
                    }
                }
            }

        }

        // A single listed row is enough to keep the user on the last row.
        boolean errorCondition = questionLabels.size() > 0;

        if (errorCondition) {
            Log.d("Table mandatory", questionLabels.toString());
            Toast.makeText(requireActivity(), "Questions " + questionNumbers.toString() + " are mandatory", Toast.LENGTH_LONG).show();
            db.close();
            return false;
        } else
            return true;
    }

    /**
     * A question with no parent uses all its options. Otherwise the parent's answer for this entry
     * is read as an option server id, and only the options linked to that parent option are
     * returned. An empty parent answer, or a lookup that finds no option, falls back to all
     * options.
     */
    public ArrayList<Option> getFilteredOptions(Question question) {
        db.open();

        if (question.getParentQuestionId() == 0) {

            return question.getOptions();

        } else {

            Response response = db.getResponse(respondentId, question.getParentQuestionId(), tableStep);

            String answerId = response == null ? "" : response.getReponseValue();

            if (answerId.isEmpty()) {
                return question.getOptions();
            } else {

                Option parentOption = db.getOption(Integer.parseInt(answerId));

                if (parentOption == null) {
                    return question.getOptions();
                } else {
                    // The filtered list comes from the database, not from the question object, so
                    // the selection flags set on it are new for each call.
                    return db.getOptions(question.getServerId(), parentOption.getServerId());
                }

            }
        }

    }

    /**
     * Same rule as the spinner in displayViews, with the options filtered again. A stored value
     * that is not numeric matches no option.
     */
    public void resetSpinnerOptions(Question question, RelativeLayout answerView) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);

        Spinner spinner = answerView.findViewById(R.id.spinner);
        ArrayList<Option> arrayListSpinner = getFilteredOptions(question);
        SpinnerAdapter adapter = new SpinnerAdapter(arrayListSpinner, requireActivity());
        spinner.setAdapter(adapter);

        TextView errorText = answerView.findViewById(R.id.empty_txt);
        errorText.setTypeface(tf);
        errorText.setVisibility(View.GONE);

        int selectedValue = 0;
        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
            selectedValue = Integer.parseInt(response.getReponseValue());
        }
        currentAnswer = String.valueOf(selectedValue);

        int selection = 0;
        for (Option o : arrayListSpinner) {
            if (o.getServerId() == selectedValue) {
                spinner.setSelection(selection);
            }
            selection++;
        }

        // Visibility is set both ways, because this runs on every expansion and an earlier run may
        // have hidden the spinner.
        if (arrayListSpinner.size() == 0) {
            spinner.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentAnswer = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Rebuilds a checkbox row from the filtered options, ticking those whose ids appear in the
     * stored JSON array. Visibility is set both ways, as in the spinner and radio helpers.
     */
    public void resetCheckboxOptions(Question question, RelativeLayout answerView) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);

        ExpandableHeightListView checkboxList = answerView.findViewById(R.id.checkbox_list);
        TextView errorText = answerView.findViewById(R.id.empty_txt);
        errorText.setTypeface(tf);
        errorText.setVisibility(View.GONE);

        ArrayList<Option> arrayListCheckbox = getFilteredOptions(question);

        // A stored value that cannot be parsed is logged and leaves every box clear.
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response.getReponseValue());
                for (int j = 0; j < jsonArray.length(); j++) {
                    for (Option o : arrayListCheckbox) {
                        if (o.getServerId() == jsonArray.getInt(j)) {
                            o.setSelected(true);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("Survey Table Checkbox", "Error", ex);
                StaticVariables.saveErrorLogs(ex);
            }
        }

        CheckboxAdapter adapter1 = new CheckboxAdapter(arrayListCheckbox, requireActivity(), null, true);
        checkboxList.setAdapter(adapter1);

        checkboxList.setExpanded(true);

        if (arrayListCheckbox.size() == 0) {
            checkboxList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            checkboxList.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the id stored for this entry when one exists. Otherwise it asks basePresenter for a
     * new id and stores it at once, so showing the row again returns the same id.
     */
    public String getGeneratedId(Question question) {

        Response response = basePresenter.getResponse(respondentId, question.getServerId(), tableStep);

        if (response != null
                && response.getReponseValue() != null
                && !response.getReponseValue().isEmpty()) {
            return response.getReponseValue();
        } else {
            String device_uid = prefs.getString("device_uid", "");

            String id = basePresenter.getGeneratedId(question, respondentId, device_uid, tableStep, true);

            basePresenter.saveResponse(surveyId, respondentId, question.getServerId(), 0, id, question.getQuestionType(), 1, tableStep, 0, "", 0, 0, "", 1, 0, "", 0, 0);
            return id;
        }

    }

    /**
     * Builds the id the counter would give next, without storing it, and replaces its last
     * character with "1", so "AB7" becomes "AB1". It then reports whether any stored answer to
     * this question already equals that value.
     */
    public boolean idWillCollide(Question question) {
        String device_uid = prefs.getString("device_uid", "");
        String id = basePresenter.getGeneratedId(question, respondentId, device_uid, tableStep, false);

        String replacedLast = id.substring(0, id.length() - 1) + "1";

        for (Response res : basePresenter.getResponse(question.getServerId(), replacedLast)) {
            if (replacedLast.equals(res.getReponseValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPermissionGranted() {

    }


}
