/*
 * Shows one entry of a table question as a column of sub-question rows, lets the user step through
 * them, and stores each answer as a Response keyed by respondent, sub-question and tableStep.
 * onCreateView loads the parent question and its sub-questions, and displayViews inflates one row
 * per sub-question into tableContainer, filled from stored answers. changeTableQuestionsState
 * expands the current row and collapses the others. saveResponseText reads, validates and writes
 * the current row's answer, then rebuilds skipList, which moveForward and moveBack use to jump
 * over rows. Past the last row a navigation action ("next", "finish" or "previous") is broadcast,
 * and fields such as currentPosition, year/month/day and imagePath are shared by listeners,
 * receivers and activity results.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.Org;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.io.File;
import java.util.ArrayList;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.MonthAdapter;
import com.jalmevio.surveys.activity.adapter.ReferenceCheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;
import com.jalmevio.surveys.utility.ExpandableHeightListView;
import com.jalmevio.surveys.utility.SquareImageView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.UUID;
import org.json.JSONArray;

public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds one inflated row per table question, added in the same order as tableQuestions, so a
     * child index here always equals the matching list index; every method that calls
     * getChildAt(n) relies on that.
     */
    LinearLayout tableContainer;
    ImageButton forward, back;
    Button navProceedBtn, navCancelBtn;
    TextView skipBtn, rowCounter;
    /**
     * currentPosition is the index of the active row in tableQuestions; tableStep is the entry
     * number used as the third key of every stored response and defaults to 1; monthValue is the
     * picked month number, 1 to 12, or 0 when none.
     */
    int respondentId, surveyId, questionId, currentPosition = 0, tableStep, monthValue;
    /**
     * Point at the widgets of the image row whose picker or crop menu was used last, so
     * onActivityResult, setSelectedImage and the crop dialog update that row and not another image
     * row.
     */
    RelativeLayout currentCropLayout;
    /**
     * Server ids of table questions hidden for this entry; it starts empty and is rebuilt after
     * each save by the add…Skipped methods, and forward and back moves step over rows whose id is
     * in it.
     */
    ArrayList<Integer> skipList;
    JalmevioApplication application;
    /**
     * Date parts picked in the spinners of the active date row, shared by every date row; for a
     * full date month holds the short month name, for a month question the full name, and for a
     * weekday question day holds the weekday name.
     */
    String year = "", month = "", day = "";
    Question question;
    ArrayList<Question> tableQuestions;
    Database db;
    int dayPosition = 0;
    /**
     * autoStep and autoContinue come from the arguments and pick what happens after the last row;
     * canContinue is cleared while a full date is incomplete or invalid and makes moveForward
     * refuse to advance; validValue is written by getConvertedResponseValue.
     */
    boolean autoStep, canContinue = true, hasOldDate = false, autoContinue = false, fromPreview = false, validValue = false,
            isFirst = false, isBackButton = false, isCropped = false, forwardDirection = true;
    /**
     * Index last drawn as selected by changeTableQuestionsState; moveBack compares against it.
     */
    int currentQuestionPosition = 0;

    /**
     * Last spinner item id or picked time text, written by the spinner listeners and the time
     * picker.
     */
    String currentAnswer;
    String currentFileName;
    /**
     * Path of the image file shown in the active image row; empty when the row has no image.
     */
    String imagePath = "";
    TextView currentImageNameView;
    ImageView currentImageView;
    SharedPreferences prefs;

    StaticVariables staticVariables;

    /**
     * Both receivers are created in onCreateView, registered in onResume and unregistered in
     * onPause.
     */
    TableItemSetOldDataBroadcastReceiver tableItemSetOldDataBroadcastReceiver;
    OtherOptionSelectedBroadcast selectedBroadcast;

    /**
     * Folder under the app's external files where image answers live; a stored image answer is
     * only a file name inside it.
     */
    File jalmevioImages;
    /**
     * Camera output file prepared by initCamera, later replaced by the stored copy returned by
     * setSelectedImage or the crop step.
     */
    File imageFile;

    /**
     * Installs the app's uncaught exception handler and keeps the application object for image
     * helpers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is set only when the current default is not already a
        // GlobalExceptionHandler, so creating this fragment again does not install another one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }

        application = (JalmevioApplication) requireActivity().getApplication();
    }

    /**
     * Builds the screen: loads the table question and its rows, wires the navigation buttons and
     * creates the receivers before displayViews draws the rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tq_main_layout, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        // tf is the regular font later applied to labels and inputs in the rows and dialogs; it
        // and inputMethodManager are inherited fields.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        staticVariables = new StaticVariables(requireActivity());
        // Image answers are resolved against this folder by file name, so the path must match the
        // one used when the file was stored.
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");

        tableItemSetOldDataBroadcastReceiver = new TableItemSetOldDataBroadcastReceiver();

        // basePresenter serves exif storage, the skip rules in addValueSkippedQuestions and
        // doSkipValidation, and the response lookup for value parameters.
        basePresenter = new Repository(requireActivity());

        tableContainer = view.findViewById(R.id.table_container);
        forward = view.findViewById(R.id.forward);
        back = view.findViewById(R.id.back);
        navProceedBtn = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);
        skipBtn = view.findViewById(R.id.skip);
        rowCounter = view.findViewById(R.id.row_counter);

        skipBtn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        skipBtn.setOnClickListener(this);
        skipBtn.setVisibility(View.GONE);

        // Both arrow buttons use the same chevron drawable, each tinted with the theme accent
        // colour.
        Drawable forwardImg = getResources().getDrawable(R.drawable.chevron_back);
        Drawable backImg = getResources().getDrawable(R.drawable.chevron_back);

        forwardImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        backImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(forwardImg);
        back.setImageDrawable(backImg);

        // question_id is the table question whose rows are shown; current_step is the entry number
        // and falls back to 1 when absent.
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        tableStep = getArguments().getInt("current_step", 1);
        autoStep = getArguments().getBoolean("auto_step", false);
        autoContinue = getArguments().getBoolean("auto_continue", false);
        isFirst = getArguments().getBoolean("is_first", false);
        fromPreview = getArguments().getBoolean("from_preview", false);

        // The parent question and its rows are read once here and the connection is closed before
        // the rows are built; displayViews reopens it for each row.
        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);
        tableQuestions = db.getTableQuestions(questionId);
        db.close();

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);

        skipList = new ArrayList<>();
        selectedBroadcast = new OtherOptionSelectedBroadcast();

        // Must run after tableQuestions is loaded and before onResume's delayed selection, because
        // changeTableQuestionsState indexes into the children this call adds.
        displayViews();

        return view;
    }

    /**
     * Routes both forward controls to one path and both back controls to another; each saves the
     * current row first and moves only if that save returns true.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        // A skipped row, or a position past the last row, is not saved and the move goes ahead
        // directly.
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {

            isBackButton = false;

            // The size test keeps get() in range; without it a position equal to the list size
            // would throw before the skip check.
            if (currentPosition < tableQuestions.size() && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                if (saveResponseText(currentPosition, false)) {
                    moveForward();
                }
            } else {
                moveForward();
            }

        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {

            // Tells saveResponseText's short text branch not to write or demand an answer while
            // moving back.
            isBackButton = true;

            // Clamps to the last index so the list can be read; with an empty list this gives -1,
            // and the test below then goes straight to moveBack.
            currentPosition = currentPosition > tableQuestions.size() - 1 ?
                    tableQuestions.size() - 1 : currentPosition;

            if (currentPosition >= 0 && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                // onSkip true relaxes the mandatory checks, so an unanswered row does not block
                // going back.
                if (saveResponseText(currentPosition, true)) {
                    moveBack();
                }
            } else {
                moveBack();

            }
        }
    }


    /**
     * Registers both receivers, selects the current row after a delay and refreshes the gallery.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Survey Broadcast", " Broadcast Registered [Table]");
        // These registrations pair with the unregistering in onPause, so the receivers only
        // deliver between resume and pause.
        requireActivity().registerReceiver(tableItemSetOldDataBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST"));
        requireActivity().registerReceiver(selectedBroadcast, new IntentFilter(OtherOptionSelectedBroadcast.OTHER_OPTION_SELECTED_BROADCAST));
        final Handler handler = new Handler();
        // Selection runs half a second later; it ends with the TABLE_ITEM_SET_OLD_DATA broadcast,
        // and the receiver registered just above is then in place to restore the row's stored
        // date.
        handler.postDelayed(() -> changeTableQuestionsState(currentPosition), 500);
        application.refreshGallery();
    }

    @Override
    public void onPause() {
        // These pair with the receivers registered in onResume.
        requireActivity().unregisterReceiver(tableItemSetOldDataBroadcastReceiver);
        // unregisterBroadcast catches the exception raised when the receiver is no longer
        // registered, so calling it here after sendNextTableActions already did does not crash.
        unregisterBroadcast();
        super.onPause();
    }

    /**
     * Checks decimal formatting of the current row, then either ends the entry when at the last
     * row or advances to the next row that is not skipped; every refusal shows the mandatory
     * toast.
     */
    public void moveForward() {

        if (validateCurrentQuestion(currentPosition)) {
            // At the last row the whole entry is checked for unanswered mandatory rows before any
            // navigation action is sent.
            if (currentPosition >= tableQuestions.size() - 1) {
                dismissKeyboardIfShowing();
                if (canContinue) {
                    if (checkMandatoryQuestions()) {

                        if (autoStep) {
                            sendNextTableActions("next");
                        } else {

                            if (autoContinue) {

                                // Records tableStep as the repeat count for this respondent and
                                // question before broadcasting "finish", so the count is stored
                                // whenever the entry ends without the dialog.
                                db.open();
                                db.updateTableRepeatCount(respondentId, questionId, tableStep);
                                sendNextTableActions("finish");
                                db.close();

                            } else {
                                displayRepeatStatusDialog();
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                }
            } else {
                if (canContinue) {
                    forwardDirection = true;


                    // Moves currentPosition over every row whose next neighbour is skipped, so the
                    // call below lands on the first row that is not skipped; with rows 0 to 4,
                    // position 1 and rows 2 and 3 skipped, the loop stops at 3 and row 4 is
                    // selected.
                    while (currentPosition < tableQuestions.size() - 1 && skipList.contains(tableQuestions.get(currentPosition + 1).getServerId())) {
                        currentPosition++;
                        Log.d("Survey Table Skip", "" + currentPosition);
                    }
                    // If every later row is skipped the loop stops at the last index and this
                    // passes the list size, which highlights no row; the next forward press then
                    // takes the end of table branch.
                    changeTableQuestionsState(currentPosition + 1);
                } else {

                    Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                }
            }
        } else {

            Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Steps back to the previous row that is not skipped, or broadcasts "previous" from the first
     * row, and then clears the shared date parts.
     */
    public void moveBack() {

        if (currentPosition > 0) {
            dismissKeyboardIfShowing();
            forwardDirection = false;


            // Mirror of the forward skip loop: with position 4 and rows 3 and 2 skipped, the loop
            // stops at 3 and row 1 becomes current.
            while (currentPosition > 0 && skipList.contains(tableQuestions.get(currentPosition - 1).getServerId())) {
                currentPosition--;
                Log.d("Survey Table Skip", "" + currentPosition);

            }
            // Both branches make the same call, so the previous non-skipped row becomes current
            // either way.
            if (currentPosition - 1 == currentQuestionPosition) {
                changeTableQuestionsState(currentPosition - 1);
            } else {
                changeTableQuestionsState(currentPosition - 1);
            }
        } else {
            dismissKeyboardIfShowing();
            sendNextTableActions("previous");
        }

        // Clearing the date parts stops the next date row from starting with the picks of the row
        // just left.
        year = "";
        month = "";
        day = "";
        monthValue = 0;
        dayPosition = 0;

    }

    /**
     * Opens the other-option dialog for the option id carried by the broadcast; an id of 0 is
     * ignored.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        static final String OTHER_OPTION_SELECTED_BROADCAST = "com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            // Missing extras read as 0, which the check below treats as no option.
            int id = intent.getIntExtra("id", 0);

            if (id != 0) {
                // open() returns the database, so the lookup is chained; isAdded keeps the dialog
                // from being built once the fragment has been detached.
                Option option = db.open().getOption(id);
                if (isAdded()) {
                    showOtherOptionDialog(option);
                }
            }
        }
    }

    /**
     * Inflates one row per table question, puts a type-specific answer layout into the row's
     * answer area and fills it from the stored answer for this tableStep.
     */
    public void displayViews() {
        LayoutInflater li = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tableQuestions != null) {
            int x = 0;
            for (Question tableQuestion : tableQuestions) {
                // Stored answer of this row in this entry; null when the row was never saved.
                Response response = db.open()
                        .getResponse(respondentId, tableQuestion.getServerId(), tableStep);
                final View mainLayout = li.inflate(R.layout.tq_item_layout, null);
                RelativeLayout answerLayout = (RelativeLayout) mainLayout.findViewById(R.id.answer);
                TextView questionText = (TextView) mainLayout.findViewById(R.id.question);
                questionText.setText(tableQuestion.getQuestionNumber() + ". " + tableQuestion.getTitle());
                // A copy of the row index for the title listener, because x keeps changing while
                // the loop runs.
                final int position = x;
                // Tapping a row title saves the current row with onSkip true and then selects the
                // tapped row; titles of skipped rows do nothing.
                questionText.setOnClickListener(v -> {
                    if (!skipList.contains(tableQuestion.getServerId())) {
                        isBackButton = false;
                        if (saveResponseText(currentPosition, true)) {
                            changeTableQuestionsState(position);
                        }
                    }
                });

                View qView = null;
                switch (tableQuestion.getQuestionType()) {
                    // Radio: the stored value is the chosen option's server id as text; buttons
                    // are added in option order, so a button's child index equals its option
                    // index, which saveResponseText and the listener below rely on.
                    case 2:
                        qView = li.inflate(R.layout.tq_radiobutton_layout, null);
                        RadioGroup radioGroup = (RadioGroup) qView.findViewById(R.id.radioGroup);
                        TextView emptyTxt2 = (TextView) qView.findViewById(R.id.empty_txt);
                        emptyTxt2.setTypeface(tf);
                        emptyTxt2.setVisibility(View.GONE);
                        radioGroup.removeAllViews();
                        RadioButton rb;

                        // Options may be narrowed by the parent question's answer; see
                        // getFilteredOptions.
                        ArrayList<Option> optionList = getFilteredOptions(tableQuestion);
                        int selectedId = 0;
                        // A non-numeric stored value leaves selectedId at 0, so no button is
                        // checked.
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedId = Integer.parseInt(response.getReponseValue());
                        }
                        int i = 0;
                        for (Option opt : optionList) {
                            rb = (RadioButton) li.inflate(R.layout.radio_question_item, null);
                            rb.setText(opt.getTitle());
                            radioGroup.addView(rb, i++);

                            // check the option saved in the response
                            if (opt.getServerId() == selectedId) {
                                rb.setChecked(true);
                            }
                        }
                        if (optionList.size() == 0) {
                            radioGroup.setVisibility(View.GONE);
                            emptyTxt2.setVisibility(View.VISIBLE);
                        }
                        // Maps the checked button back to its option by child index; picking an
                        // option flagged as other opens the dialog that records its text.
                        radioGroup.setOnCheckedChangeListener((radioGroup1, i1) -> {
                            View radioButton = radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
                            int selectedIndex = radioGroup1.indexOfChild(radioButton);
                            Option opt = optionList.get(selectedIndex);
                            if (opt.getOther() == 1) {
                                showOtherOptionDialog(opt);
                            }
                        });
                        break;
                    // Checkbox: the stored value is a JSON array of option server ids, so
                    // "[12,15]" marks options 12 and 15 selected; a value that is not such an
                    // array is logged and leaves every box unchecked.
                    case 3://checkbox
                        qView = li.inflate(R.layout.tq_checkbox_layout, null);
                        ExpandableHeightListView checkboxList = (ExpandableHeightListView) qView.findViewById(R.id.checkbox_list);
                        TextView emptyTxt3 = (TextView) qView.findViewById(R.id.empty_txt);
                        emptyTxt3.setTypeface(tf);
                        emptyTxt3.setVisibility(View.GONE);
                        ArrayList<Option> checkOptions = getFilteredOptions(tableQuestion);
                        // mark the options saved in the response as selected
                        if (response != null) {
                            try {
                                JSONArray selectedIds = new JSONArray(response.getReponseValue());
                                for (int j = 0; j < selectedIds.length(); j++) {
                                    for (Option opt : checkOptions) {
                                        if (opt.getServerId() == selectedIds.getInt(j)) {
                                            opt.setSelected(true);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("Survey Table Checkbox", "Error", e);
                                StaticVariables.saveErrorLogs(e);
                            }
                        }
                        // The list is expanded to its full height so every option shows inside the
                        // row.
                        checkboxList.setAdapter(new CheckboxAdapter(checkOptions, requireActivity(), null, true));
                        checkboxList.setExpanded(true);
                        if (checkOptions.size() == 0) {
                            checkboxList.setVisibility(View.GONE);
                            emptyTxt3.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Spinner: a placeholder item is put at position 0 unless the list is empty or
                    // already starts with one, so an empty list stays empty and shows the empty
                    // text instead.
                    case 1: // SPINNER types
                        qView = li.inflate(R.layout.tq_spinner_layout, null);
                        Spinner spinner = (Spinner) qView.findViewById(R.id.spinner);

                        ArrayList<Option> spinnerOptions = getFilteredOptions(tableQuestion);

                        // add an empty object for the spinner adapter
                        if (!spinnerOptions.isEmpty()
                                && !(spinnerOptions.get(0).getTitle().equals(requireActivity().getString(R.string.empty_option_item)))) {
                            Option emptyItem = new Option(requireActivity().getString(R.string.empty_option_item));
                            spinnerOptions.add(0, emptyItem);
                        }

                        // saveResponseText later reads the chosen option back from this adapter,
                        // placeholder included.
                        spinner.setAdapter(new SpinnerAdapter(spinnerOptions, requireActivity()));
                        TextView emptyTxt = (TextView) qView.findViewById(R.id.empty_txt);
                        emptyTxt.setTypeface(tf);
                        emptyTxt.setVisibility(View.GONE);

                        // select the option saved in the response
                        selectedId = 0;
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedId = Integer.parseInt(response.getReponseValue());
                        }
                        // currentAnswer starts as the stored option id, or "0" when there is none
                        // or it is not a number.
                        currentAnswer = String.valueOf(selectedId);
                        i = 0;
                        for (Option opt : spinnerOptions) {
                            if (opt.getServerId() == selectedId) spinner.setSelection(i);
                            i++;
                        }
                        if (spinnerOptions.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            emptyTxt.setVisibility(View.VISIBLE);
                        }

                        // The listener replaces currentAnswer with the adapter's item id for the
                        // chosen position.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                currentAnswer = String.valueOf(arg3);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                        break;
                    // Short text: a calculated row shows a read-only computed value; short text
                    // type 2 splits into a last name field and an other names field; any other
                    // type uses the single text box.
                    case 5://textbox
                        qView = li.inflate(R.layout.tq_textbox_layout, null);
                        final EditText answer = (EditText) qView.findViewById(R.id.textbox);
                        final LinearLayout namesLayout = (LinearLayout) qView.findViewById(R.id.names_layout);
                        final EditText lastName = (EditText) qView.findViewById(R.id.l_name);
                        final EditText otherNames = (EditText) qView.findViewById(R.id.other);
                        lastName.setTypeface(tf);
                        otherNames.setTypeface(tf);
                        Log.d("Survey short text type", tableQuestion.getShortTextType() + "");
                        // The computed value needs at least two entries in the calculation id
                        // list; with fewer the box stays empty but still editable.
                        if (!tableQuestion.getCalculationOperator().isEmpty()) {
                            answer.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);
                            answer.requestFocus();

                            String[] qIds = tableQuestion.getCalculationQuestionIds().split(",");
                            if (qIds.length >= 2) {
                                answer.setText(StaticVariables.getCalculationValue(tableQuestion.getCalculationOperator(), getCalculationValues(tableQuestion)));
                                disableEditText(answer);
                            }
                        } else {
                            Log.d("Survey short text type", tableQuestion.getShortTextType() + "");
                            // Short text type 2 asks for names; the stored form is the last name,
                            // a space, then the other names.
                            if (tableQuestion.getShortTextType() == 2) {
                                answer.setVisibility(View.GONE);
                                namesLayout.setVisibility(View.VISIBLE);
                                lastName.requestFocus();
                                lastName.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                otherNames.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                            } else {
                                answer.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                answer.requestFocus();
                            }
                            if (response != null) {
                                if (tableQuestion.getShortTextType() != 2)
                                    answer.setText(response.getReponseValue());
                                else {
                                    // Splitting on spaces puts the first word in the last name
                                    // field and the rest in the other names field, so "A B C"
                                    // gives "A" and "B C".
                                    String[] names = response.getReponseValue().split(" ");
                                    if (names.length > 0) {
                                        lastName.setText(names[0]);
                                        if (names.length > 1) {
                                            i = 0;
                                            String on = "";
                                            for (String name : names) {
                                                if (i > 0)
                                                    on += name + " ";
                                                i++;
                                            }
                                            otherNames.setText(on.trim());
                                        }
                                    }
                                }
                            }
                        }
                        // The keyboard's Done action saves the row and advances, like the forward
                        // button.
                        answer.setOnEditorActionListener((textView, i1, keyEvent) -> {
                            boolean handled = false;
                            if (i1 == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                handled = true;
                            }
                            return handled;
                        });
                        break;
                    // Numbers: type 8 integers, type 9 decimals, type 10 a phone keypad; the value
                    // comes from a calculation first, else from the age of a linked date answer,
                    // else from the stored answer.
                    case 8:
                    case 9:
                    case 10:
                        qView = li.inflate(R.layout.tq_number_picker_layout, null);
                        EditText numberAnswer = (EditText) qView.findViewById(R.id.number);
                        if (tableQuestion.getQuestionType() == 8) {
                            numberAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                            numberAnswer.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (tableQuestion.getQuestionType() == 9) {
                            numberAnswer.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                            numberAnswer.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (tableQuestion.getQuestionType() == 10) {
                            numberAnswer.setInputType(InputType.TYPE_CLASS_PHONE);
                            numberAnswer.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        }
                        // A calculated value needs at least two ids and is then locked against
                        // editing.
                        if (!tableQuestion.getCalculationOperator().isEmpty()) {

                            String[] qIds = tableQuestion.getCalculationQuestionIds().split(",");
                            if (qIds.length >= 2) {
                                numberAnswer.setText(StaticVariables.getCalculationValue(tableQuestion.getCalculationOperator(), getCalculationValues(tableQuestion)));
                                disableEditText(numberAnswer);
                            }
                        } else if (tableQuestion.getDateQuestionId() != 0) {
                            // The linked date answer is split on "-" into its parts, which
                            // getAgeFromDate turns into an age; the field is then locked.
                            Response dRes = db.getResponse(respondentId, tableQuestion.getDateQuestionId(), false);
                            if (dRes != null) {
                                if (!dRes.getReponseValue().isEmpty()) {
                                    String[] date = dRes.getReponseValue().trim().split("-");
                                    numberAnswer.setText(new StaticVariables(requireActivity()).getAgeFromDate(date) + "");
                                    disableEditText(numberAnswer);
                                }
                            }

                        } else {
                            String resp = "";
                            if (response != null) resp = response.getReponseValue();
                            numberAnswer.setText(resp);
                        }
                        numberAnswer.setOnEditorActionListener((textView, i12, keyEvent) -> {
                            boolean handled = false;
                            if (i12 == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                handled = true;
                            }
                            return handled;
                        });
                        break;
                    // Text area: filled with the stored answer, or empty when none exists.
                    case 6://textarea
                        qView = li.inflate(R.layout.tq_textarea_layout, null);
                        String resp = "";
                        if (response != null) resp = response.getReponseValue();
                        TextView textView = (TextView) qView.findViewById(R.id.textarea);
                        textView.setText(resp);
                        break;
                    // Date family: type 12 is a full date from three spinners, type 14 a month
                    // name, type 15 a weekday name; the shown text in the date field is what
                    // saveResponseText reads.
                    case 12://Date
                    case 14://Month
                    case 15://Day of week
                        Log.d("Survey table dob", tableQuestion.getIsDob() + "");
                        // The three spinner listeners write the shared year, month and day fields
                        // and redraw the date text each time one changes.
                        if (tableQuestion.getQuestionType() == 12) {
                            qView = li.inflate(R.layout.tq_date_of_birth_layout, null);
                            EditText date = (EditText) qView.findViewById(R.id.date);
                            Spinner years = (Spinner) qView.findViewById(R.id.years);
                            Spinner months = (Spinner) qView.findViewById(R.id.months);
                            Spinner days = (Spinner) qView.findViewById(R.id.days);

                            TextView textView1 = (TextView) qView.findViewById(R.id.view1);
                            TextView textView2 = (TextView) qView.findViewById(R.id.view2);
                            TextView textView3 = (TextView) qView.findViewById(R.id.view3);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

                            textView1.setTypeface(tf);
                            textView2.setTypeface(tf);
                            textView3.setTypeface(tf);

                            // The length operator and parameter are reused here as the year range
                            // rule; getYear reads them.
                            int operator = tableQuestion.getLengthOperator();
                            String parameter = tableQuestion.getLengthParameter();
                            Log.d("Survey", "Length Operator: " + operator);
                            Log.d("Survey", "Length Parameter: " + parameter);

                            ArrayList<String> yearSet = new ArrayList<>();
                            ArrayList<Month> monthSet = new ArrayList<>();
                            ArrayList<String> daySet = new ArrayList<>();
                            GregorianCalendar cal = new GregorianCalendar();
                            // extendFuture true lets the list run 50 years past the current year.
                            getYear(tableQuestion, yearSet, years, operator, parameter, true);

                            getMonth(monthSet, months);
                            // On the first build year and month are usually empty, so the day
                            // spinner holds only the placeholder until a year or month is picked.
                            getDay(daySet, year, cal, month, days);

                            // The picked position indexes yearSet, which holds the same items in
                            // the same order as the adapter.
                            years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    year = yearSet.get(arg2);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                    displayDateNormal(year, month, monthValue, day, date);
                                    // The day list is cleared and rebuilt because getDay appends,
                                    // and February or 30-day months change how many days there
                                    // are.
                                    daySet.clear();
                                    getDay(daySet, year, cal, month, days);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });

                            // month holds the short name, which getDay compares against, and
                            // monthValue the number 1 to 12 used in the shown date.
                            months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    month = monthSet.get(arg2).getMonth();
                                    monthValue = monthSet.get(arg2).getValue();
                                    displayDateNormal(year, month, monthValue, day, date);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                    daySet.clear();
                                    getDay(daySet, year, cal, month, days);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });

                            // dayPosition mirrors the index; day holds text such as "07", or the
                            // placeholder.
                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    dayPosition = arg2;
                                    day = daySet.get(arg2);
                                    Log.d("Survey", "Days Selection callback Position: " + arg2);
                                    Log.d("Survey", "Days Selection callback Day: " + day);
                                    displayDateNormal(year, month, monthValue, day, date);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        } else if (tableQuestion.getQuestionType() == 3) {
                            qView = li.inflate(R.layout.tq_date_year_layout, null);
                            EditText date = (EditText) qView.findViewById(R.id.date);
                            Spinner years = (Spinner) qView.findViewById(R.id.years);

                            TextView textView1 = (TextView) qView.findViewById(R.id.view1);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView1.setTypeface(tf);

                            int operator = tableQuestion.getLengthOperator();
                            String parameter = tableQuestion.getLengthParameter();
                            Log.d("Survey", "Length Operator: " + operator);
                            Log.d("Survey", "Length Parameter: " + parameter);

                            ArrayList<String> yearSet = new ArrayList<>();
                            getYear(tableQuestion, yearSet, years, operator, parameter, true);

                            years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    year = yearSet.get(arg2);
                                    Log.d("Survey year empty", year);
                                    if (year.contentEquals("- - - -") || year.isEmpty() || year == null)
                                        year = "";
                                    if (!year.isEmpty())
                                        date.setText(year);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        } else if (tableQuestion.getQuestionType() == 14) {
                            // Month question: the stored answer is the full month name; picking
                            // the placeholder empties month but leaves the last name in the date
                            // field.
                            qView = li.inflate(R.layout.tq_date_month_layout, null);
                            EditText date = (EditText) qView.findViewById(R.id.date);
                            Spinner months = (Spinner) qView.findViewById(R.id.months);

                            TextView textView1 = (TextView) qView.findViewById(R.id.view1);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView1.setTypeface(tf);

                            // The placeholder sits at index 0, so the twelve names occupy
                            // positions 1 to 12.
                            ArrayList<String> monthSet = new ArrayList<>();
                            monthSet.add("- - - -");
                            monthSet.add(requireActivity().getResources().getString(R.string.january));
                            monthSet.add(requireActivity().getResources().getString(R.string.february));
                            monthSet.add(requireActivity().getResources().getString(R.string.mar));
                            monthSet.add(requireActivity().getResources().getString(R.string.april));
                            monthSet.add(requireActivity().getResources().getString(R.string.may));
                            monthSet.add(requireActivity().getResources().getString(R.string.june));
                            monthSet.add(requireActivity().getResources().getString(R.string.july));
                            monthSet.add(requireActivity().getResources().getString(R.string.august));
                            monthSet.add(requireActivity().getResources().getString(R.string.september));
                            monthSet.add(requireActivity().getResources().getString(R.string.october));
                            monthSet.add(requireActivity().getResources().getString(R.string.november));
                            monthSet.add(requireActivity().getResources().getString(R.string.december));
                            ArrayAdapter mAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, monthSet);
                            mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            months.setAdapter(mAdapter);

                            // The picked name becomes the field text that saveResponseText stores.
                            months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    month = monthSet.get(arg2);
                                    Log.d("Survey month empty", month);
                                    if (month.contentEquals("- - - -") || month.isEmpty() || month == null)
                                        month = "";
                                    if (!month.isEmpty())
                                        date.setText(month);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        } else if (tableQuestion.getQuestionType() == 15) {
                            // Weekday question: names from Sunday to Saturday after the
                            // placeholder; the stored answer is the weekday name.
                            qView = li.inflate(R.layout.tq_date_day_of_week_layout, null);
                            EditText date = (EditText) qView.findViewById(R.id.date);
                            Spinner days = (Spinner) qView.findViewById(R.id.days);

                            TextView textView1 = (TextView) qView.findViewById(R.id.view1);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView1.setTypeface(tf);

                            ArrayList<String> daySet = new ArrayList<>();
                            daySet.add("- - - -");
                            daySet.add(requireActivity().getResources().getString(R.string.sunday));
                            daySet.add(requireActivity().getResources().getString(R.string.monday));
                            daySet.add(requireActivity().getResources().getString(R.string.tuesday));
                            daySet.add(requireActivity().getResources().getString(R.string.wednesday));
                            daySet.add(requireActivity().getResources().getString(R.string.thursday));
                            daySet.add(requireActivity().getResources().getString(R.string.friday));
                            daySet.add(requireActivity().getResources().getString(R.string.saturday));
                            ArrayAdapter mAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, daySet);
                            mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            days.setAdapter(mAdapter);

                            // As with the month spinner, the placeholder empties day but leaves
                            // the last picked name in the field.
                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    day = daySet.get(arg2);
                                    Log.d("Survey day empty", day);
                                    if (day.contentEquals("- - - -") || day.isEmpty() || day == null)
                                        day = "";
                                    if (!day.isEmpty())
                                        date.setText(day);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        }
                        break;
                    // Time: the stored answer is "HH:mm"; the picker opens at the current time in
                    // 24-hour mode.
                    case 13:
                        qView = li.inflate(R.layout.tq_time_layout, null);
                        final TextView time = (TextView) qView.findViewById(R.id.time);
                        Button button = (Button) qView.findViewById(R.id.set_time);
                        button.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
                        String timeResp = "";
                        if (response != null) timeResp = response.getReponseValue();
                        currentAnswer = timeResp;
                        time.setText(timeResp);
                        // The picker's callback sets both the shown text and currentAnswer;
                        // saveResponseText reads the shown text.
                        button.setOnClickListener(view -> {
                            // Initialize a calendar instance
                            Calendar calendar = Calendar.getInstance();
                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                    (dialog, hourOfDay, minute, second) -> {
                                        String hour;
                                        if (hourOfDay < 10)
                                            hour = "0" + hourOfDay;
                                        else
                                            hour = hourOfDay + "";

                                        String min;
                                        if (minute < 10)
                                            min = "0" + minute;
                                        else
                                            min = minute + "";

                                        // Single digits are padded, so hour 7 and minute 5 give
                                        // "07:05".
                                        String time1 = hour + ":" + min;
                                        time.setText(time1);
                                        currentAnswer = time1;
                                    },
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE), true
                            );
                            tpd.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
                        });
                        break;
                    // An image answer stores just the file name, which is resolved under
                    // jalmevioImages. For example, "a.jpg" becomes jalmevioImages.getPath() +
                    // "/a.jpg".
                    case 17://image
                        // Image row: shows the stored image, if any, and offers capture or gallery
                        // pick plus a menu to delete or crop it.
                        qView = li.inflate(R.layout.tq_image_layout, null);
                        final ProgressBar progress = (ProgressBar) qView.findViewById(R.id.progress_bar);
                        progress.setVisibility(View.GONE);
                        final RelativeLayout mainCrop = (RelativeLayout) qView.findViewById(R.id.crop_image_layout);
                        mainCrop.setVisibility(View.GONE);
                        final SquareImageView image = (SquareImageView) qView.findViewById(R.id.image);
                        final TextView imageName = (TextView) qView.findViewById(R.id.image_name);
                        FloatingActionButton pickImage = (FloatingActionButton) qView.findViewById(R.id.pick_image);
                        // A stored answer points imageFile and imagePath at the stored copy, and
                        // the current image widgets at this row, so cropping works at once; the
                        // crop area shows only when the stored name is not empty.
                        if (response != null) {
                            application.setImageWithPicasso(response.getReponseValue(), image);
                            imageFile = new File(jalmevioImages.getPath() + "/" + response.getReponseValue());
                            imagePath = imageFile.getPath();

                            imageName.setText(response.getReponseValue());
                            currentImageNameView = imageName;
                            currentImageView = image;
                            currentCropLayout = mainCrop;

                            if (!response.getReponseValue().isEmpty()) mainCrop.setVisibility(View.VISIBLE);
                            currentCropLayout = mainCrop;
                        }
                        // Picking records this row's widgets as current before launching, so the
                        // result is placed in this row; the gallery choice is offered only when
                        // the question allows gallery images.
                        pickImage.setOnClickListener(v -> {
                            currentImageNameView = imageName;
                            currentImageView = image;
                            currentCropLayout = mainCrop;
                            application.refreshGallery();

                            if (tableQuestion.getAllowGalleryImages() == 1) {
                                displayActionDialog();
                            } else {
                                initCamera();
                            }
                        });
                        // Delete clears the picture and the name; the next save then stores an
                        // empty answer because saveResponseText reads the name view.
                        PopupMenu.OnMenuItemClickListener menuItemClickListener = item -> {
                            switch (item.getItemId()) {
                                case R.id.action_delete:
                                    image.setImageDrawable(null);
                                    imagePath = "";
                                    imageName.setText("");
                                    mainCrop.setVisibility(View.GONE);
                                    break;

                                case R.id.action_crop:
                                    showImageCroppingDialog();
                                    break;
                            }
                            return true;
                        };
                        // The popup menu opens from the crop area, which is visible only while the
                        // row has an image.
                        mainCrop.setOnClickListener(v -> {
                            PopupMenu popupMenu = new PopupMenu(requireActivity(), mainCrop);
                            popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
                            popupMenu.show();
                        });
                        break;
                    // Coordinate: only the layout is shown; nothing is filled or stored from this
                    // method.
                    case 21://Coordinate
                        qView = li.inflate(R.layout.tq_coordinate_layout, null);
                        break;
                    // Scanner: bar code type 1 or 2 hides the menu and leaves a single scan button
                    // with the matching icon; type 3 hides that button and leaves the menu with
                    // bar and QR choices.
                    case 24:
                    case 25:
                        qView = li.inflate(R.layout.tq_scanner_layout, null);
                        final FloatingActionButton scan = (FloatingActionButton) qView.findViewById(R.id.bScan);
                        final FloatingActionButton bar = (FloatingActionButton) qView.findViewById(R.id.bar_code);
                        final FloatingActionButton qr = (FloatingActionButton) qView.findViewById(R.id.qr_code);
                        final FloatingActionMenu fam = (FloatingActionMenu) qView.findViewById(R.id.fam);
                        RelativeLayout whiteBackground = (RelativeLayout) qView.findViewById(R.id.white_background);

                        fam.setOnMenuToggleListener(isOpen -> {
                            if (isOpen) {
                                whiteBackground.setBackgroundColor(getResources().getColor(R.color.white_transluscent));
                            } else {
                                whiteBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
                            }
                        });

                        // The reader type is also sent to the scanner as text, so it decides what
                        // that screen scans.
                        final int barcodeReaderType = tableQuestion.getBarCodeType();
                        if (barcodeReaderType == 1) {
                            fam.setVisibility(View.GONE);
                        } else if (barcodeReaderType == 2) {
                            fam.setVisibility(View.GONE);
                        } else if (barcodeReaderType == 3) {
                            scan.setVisibility(View.GONE);
                        }

                        if (barcodeReaderType == 1) {//only barcode reader
                            scan.setImageResource(R.drawable.ic_bar_code);
                        } else if (barcodeReaderType == 2) {//only qr reader
                            scan.setImageResource(R.drawable.ic_qr_code);
                        }
                        // Results come back with request code 1, the same code as the camera;
                        // onActivityResult tells them apart by the current row's type.
                        scan.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", barcodeReaderType + "");
                            startActivityForResult(intent, 1);
                            if (fam.getVisibility() == View.VISIBLE) {
                                if (fam.isOpened()) fam.close(true);
                            }
                        });
                        // The menu buttons force reader type 1 or 2 and close the menu if it is
                        // open.
                        bar.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", 1 + "");
                            startActivityForResult(intent, 1);
                            if (fam.getVisibility() == View.VISIBLE) {
                                if (fam.isOpened()) fam.close(true);
                            }
                        });
                        qr.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", 2 + "");
                            startActivityForResult(intent, 1);
                            if (fam.isOpened()) fam.close(true);
                        });
                        break;
                    // Compound metric: one numeric field per option; the stored answer joins the
                    // field values with the question's metric concatenator.
                    case 1000:
                        qView = li.inflate(R.layout.tq_compound_view_layout, null);
                        LinearLayout dates = (LinearLayout) qView.findViewById(R.id.dates);
                        initCompoundViews(tableQuestion, dates);
                        // An empty stored answer leaves every field blank.
                        if (response != null) {
                            if (!response.getReponseValue().isEmpty()) {
                                setConvertedResponseValue(tableQuestion, dates, response.getReponseValue());
                            }
                        }
                        break;
                }
                // Types without a case leave the answer area empty, but the row is still added so
                // indexes stay aligned.
                if (qView != null) answerLayout.addView(qView);
                // Adding at index x keeps the child order equal to the list order.
                tableContainer.addView(mainLayout, x);
                x++;
            }
        }
    }

    /**
     * Unregisters the other-option receiver; unregistering one that is not registered throws,
     * which is caught and logged so repeated calls do no harm.
     */
    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(selectedBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception exception) {
            StaticVariables.saveErrorLogs(exception);
            exception.printStackTrace();
        }
    }

    /**
     * Makes row n current and restyles every row: skipped rows first, then the current one, then
     * the rest; if row n is skipped no row expands, though currentPosition still becomes n.
     */
    public void changeTableQuestionsState(int n) {
        if (tableQuestions.size() > 0) {
            currentPosition = n;
            int size = tableQuestions.size();
            for (int i = 0; i < size; ++i) {
                int skipId = tableQuestions.get(i).getServerId();
                // Skipped takes precedence, so a skipped row never opens even when it is current.
                if (skipList.contains(skipId)) {
                    setQuestionLabelBackgroundSkipped(i);
                    continue;
                }
                // currentQuestionPosition records the index that was actually drawn as selected.
                if (i == currentPosition) {
                    currentQuestionPosition = i;
                    setQuestionLabelBackgroundSelected(i);
                    continue;
                }
                setQuestionLabelBackgroundUnSelected(i);
            }
        } else {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_table_questions_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows which entry is being completed; the text is built from tableStep and the stored repeat
     * count.
     */
    void updateProgressbarProgress(int progress) {
        int totalCount = db.open().getTableRepeatCount(respondentId, questionId);
        // With autoStep or autoContinue the total comes from the stored repeat count, so step 2 of
        // 5 reads "Completing 2 of 5 Entries"; otherwise only the step is shown.
        if (autoStep) {
            rowCounter.setText("Completing " + tableStep + " of " + totalCount + " Entries");
        } else if (autoContinue) {
            rowCounter.setText("Completing " + tableStep + " of " + totalCount + " Entries");

        } else {
            rowCounter.setText("Completing entry " + tableStep);
        }

    }

    /**
     * Expands row n: hides the collapsed title, shows the full question text and the animated
     * answer area, refreshes calculated values and dependent options, then asks the receiver to
     * restore stored date picks.
     */
    public void setQuestionLabelBackgroundSelected(int n) {
        updateProgressbarProgress((int) (((double) (n + 1) / tableQuestions.size()) * 100));
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.id.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.id.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.id.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.id.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.id.image_view);
        titleView.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected());
        wrapperLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        questionText.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        questionText.setText(this.tableQuestions.get(n).getQuestionNumber() + ". " + this.tableQuestions.get(n).getTitle());
        // The answer area is animated in each time the row is selected.
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_grow_fade_in_from_bottom));
        // The computed value is refreshed on every selection, since answers of the rows it reads
        // may have changed since the row was built.
        if (!tableQuestions.get(n).getCalculationOperator().isEmpty())
            setCalculatedValue(tableQuestions.get(n), answerLayout);

        // Opens the database for the reset methods below, which query it without opening it
        // themselves.
        db.open();
        // The options of the row at index n are rebuilt when that row has a parent question.
        if (tableQuestions.get(n).getParentQuestionId() != 0) {
            // 3 = checkbox, 2 = radio, 1 = spinner
            if (tableQuestions.get(n).getQuestionType() == 3) {
                resetCheckboxOptions(tableQuestions.get(n), answerLayout);
            } else if (tableQuestions.get(n).getQuestionType() == 2) {
                resetRadioOptions(tableQuestions.get(n), answerLayout);
            } else if (tableQuestions.get(n).getQuestionType() == 1) {
                resetSpinnerOptions(tableQuestions.get(n), answerLayout);
            }
        }
        // Delivered to TableItemSetOldDataBroadcastReceiver while it is registered; the position
        // extra names the row whose stored date, month or weekday is put back into its spinners.
        requireActivity().sendBroadcast(new Intent("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST").putExtra("position", n));
    }

    /**
     * Collapses row n: hides its answer area and full text and shows the short title with the
     * unselected background.
     */
    public void setQuestionLabelBackgroundUnSelected(int n) {
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.id.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.id.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.id.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.id.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.id.image_view);
        titleView.setBackgroundResource(R.drawable.table_title_background_unselected);
        titleView.setTextColor(Color.parseColor("#404042"));
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answerLayout.setVisibility(View.GONE);
        wrapperLayout.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses row n like the unselected style but with the skipped background and padding, so
     * skipped rows look different.
     */
    public void setQuestionLabelBackgroundSkipped(int n) {
        View childAt = tableContainer.getChildAt(n);
        TextView titleView = (TextView) childAt.findViewById(R.id.question);
        RelativeLayout answerLayout = (RelativeLayout) childAt.findViewById(R.id.answer);
        RelativeLayout wrapperLayout = (RelativeLayout) childAt.findViewById(R.id.wrapper);
        TextView questionText = (TextView) childAt.findViewById(R.id.question_);
        ImageView imageView = (ImageView) childAt.findViewById(R.id.image_view);
        titleView.setBackgroundResource(R.drawable.table_title_background_skipped);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setTextColor(Color.parseColor("#404042"));
        answerLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answerLayout.setVisibility(View.GONE);
        wrapperLayout.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the result of decimal formatting for the row, or true when no decimal places apply.
     */
    public boolean validateCurrentQuestion(int q) {
        // Clamps q to the last index; a position equal to the size, left by a forward move past
        // skipped rows, becomes the last row.
        q = Math.min(q, tableQuestions.size() - 1);
        if (!skipList.contains(tableQuestions.get(q).getServerId())) {
            Question mQuestion = tableQuestions.get(q);
            if (mQuestion.getDecimalPlace() != 0) {
                return decimalPlaceValidation(mQuestion.getDecimalPlace(), q);
            }
        }
        // When the row sets no decimal places, or is skipped, the parent table question's decimal
        // places are used instead.
        if (question.getDecimalPlace() != 0) {
            return decimalPlaceValidation(question.getDecimalPlace(), q);
        }
        return true;
    }

    /**
     * Reformats the number in row i to the given decimal places and returns true; any exception
     * shows an input error dialog, is logged and returns false.
     */
    public boolean decimalPlaceValidation(int decimalPlace, int i) {
        try {
            Question mQuestion = tableQuestions.get(i);
            View tableItem = tableContainer.getChildAt(i);
            RelativeLayout answerLayout = (RelativeLayout) tableItem.findViewById(R.id.answer);
            TextView numberText = (TextView) answerLayout.findViewById(R.id.number);
            TextView errorText = (TextView) answerLayout.findViewById(R.id.error_text);

            // number type 9 holds decimal values
            if (mQuestion.getNumberTypeId() == 9) {
                // Only number type 9 is reformatted, and an empty field passes unchanged.
                if (numberText.getText().toString().isEmpty()) {
                    return true;
                }
                String value = StaticVariables.formatDecimalValue(numberText.getText().toString().trim(), decimalPlace);
                numberText.setText(value);
                return true;
            }
            return true;
        } catch (Exception ex) {
            // Reached when the row has no number field or the formatter throws; the false result
            // stops moveForward.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialog, which) -> { });
            builder.show();
            StaticVariables.saveErrorLogs(ex);
        }
        return false;
    }

    /**
     * Reads row position's widgets by question type, validates, then inserts or updates the answer
     * for this respondent, row and tableStep and rebuilds the skip list; false keeps the user on
     * the row, and a position out of range returns true without saving.
     */
    public boolean saveResponseText(int position, boolean onSkip) {

        // The size test makes an empty table, or a position past the end, a no-op that still
        // allows navigation.
        if (tableQuestions.size() > 0 && position < tableQuestions.size()) {
            String responseText = "";
            Question question = tableQuestions.get(position);
            View lSelectedQuestion = tableContainer.getChildAt(position);
            RelativeLayout linearLayout = lSelectedQuestion.findViewById(R.id.answer);
            // Most cases only set responseText and break to the shared code after the switch; the
            // short text case writes and returns by itself, and several cases return false to
            // block the move.
            switch (question.getQuestionType()) {
                // Full date: the shown text in the date field is dd-MM-yyyy and the stored answer
                // yyyy-MM-dd; canContinue stays false unless the date passes validation.
                case 12: {
                    TextView error;
                    EditText editText = linearLayout.findViewById(R.id.date);

                    error = linearLayout.findViewById(R.id.error_text);
                    responseText = "";

                    int type = question.getLengthOperator();
                    String value1 = question.getLengthParameter();

                    // Cleared first, so every path except a valid date leaves moveForward blocked.
                    canContinue = false;

                    // Year only, year and month, month only, and month with day each count as
                    // incomplete and just show a toast; responseText stays empty and the shared
                    // code below still runs.
                    if (!year.isEmpty() && month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (year.isEmpty() && !month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (year.isEmpty() && !month.isEmpty() && !day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (validated(question, error, type, value1)) {

                        // A valid date resets the shared parts so the next date row starts empty.
                        year = "";
                        month = "";
                        day = "";
                        monthValue = 0;
                        dayPosition = 0;

                        String org = editText.getText().toString();

                        // Reverses the shown date, so dd-MM-yyyy becomes yyyy-MM-dd; an empty
                        // field gives one part and leaves responseText empty.
                        String dates[] = org.split("-");
                        if (dates.length == 3) {
                            String changedDate = dates[2] + "-" + dates[1] + "-" + dates[0];

                            responseText = changedDate;
                        }
                        // Only a date that passed validation re-enables moving forward.
                        canContinue = true;
                    } else
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();

                    break;
                }
                // Month and weekday answers are stored as the shown name; canContinue ends true.
                case 14:
                case 15: {
                    EditText editText = linearLayout.findViewById(R.id.date);
                    canContinue = false;
                    responseText = editText.getText().toString();
                    canContinue = true;
                    break;
                }
                case 13: {
                    TextView editText = linearLayout.findViewById(R.id.time);
                    responseText = editText.getText().toString();
                    break;
                }
                // Numbers are validated only when not skipping; a failure shows the row's error
                // text and a toast and returns false before anything is written.
                case 8:
                case 9:
                case 10: {
                    EditText editText = linearLayout.findViewById(R.id.number);
                    responseText = editText.getText().toString();
                    TextView error = linearLayout.findViewById(R.id.error_text);
                    // The validated overload for numbers runs length, value, decimal and email
                    // checks in turn.
                    if (!onSkip && !validated(question, editText, responseText, error)) {
                        error.setVisibility(View.VISIBLE);
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.satisfy_validations), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    error.setVisibility(View.GONE);
                    break;
                }
                // Radio: stores the chosen option's server id, or "-1" when none is checked.
                case 2: {
                    db.open();
                    // "-1" marks no choice, so the empty answer test after the switch does not
                    // treat an unchecked group as empty.
                    responseText = "-1";
                    RadioGroup radioGroup = linearLayout.findViewById(R.id.radioGroup);
                    View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    int idx = radioGroup.indexOfChild(radioButton);
                    ArrayList<Option> options = getFilteredOptions(question);
                    Option option = null;


                    // Options are fetched again with the same filter used to draw the buttons, so
                    // the child index matches; a different order would store the wrong option.
                    if (idx != -1)
                        responseText = String.valueOf(options.get(idx).getServerId());

                    option = idx == -1 ? null : options.get(idx);

                    // A mandatory group with nothing checked blocks forward moves; on skip it
                    // falls through with "-1".
                    if (question.getMandatory() == 1 && option == null) {
                        if (!onSkip) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        // An other option with no saved text opens the dialog and blocks the move
                        // until the text exists.
                        if (option != null && option.getOther() == 1 && db.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep) == null) {
                            showOtherOptionDialog(option);
                            return false;
                        }
                    }
                    db.close();
                    break;
                }
                // Spinner: the chosen item comes from the adapter's own option list, placeholder
                // included.
                case 1: {

                    db.open();
                    Spinner spinner = linearLayout.findViewById(R.id.spinner);
                    // The adapter is cast to this app's SpinnerAdapter, which every spinner row
                    // here is given.
                    SpinnerAdapter spinnerAdapter = (SpinnerAdapter) spinner.getAdapter();
                    ArrayList<Option> options = spinnerAdapter.getOptions();
                    Option option = null;
                    // The position test avoids reading past the list when nothing is selected.
                    int pos = spinner.getSelectedItemPosition();
                    if (options.size() > 0 && pos >= 0 && pos < options.size())
                        option = options.get(spinner.getSelectedItemPosition());

                    // A selected option with server id 0 leaves the response empty
                    if (option == null || option.getServerId() != 0)
                        responseText = option != null ? String.valueOf(option.getServerId()) : "-1";

                    // option is null only when there is no valid selection; on skip the row falls
                    // through with "-1".
                    if (question.getMandatory() == 1 && option == null) {
                        if (!onSkip) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        // Same other-option rule as the radio case.
                        if (option != null && option.getOther() == 1 && db.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep) == null) {
                            showOtherOptionDialog(option);
                            return false;
                        }
                    }
                    db.close();
                    break;
                }
                // Short text: each branch writes the answer itself, rebuilds the skip list and
                // returns, except when the mandatory value is not 0, 1 or 2.
                case 5: {
                    TextView editText = linearLayout.findViewById(R.id.textbox);
                    // Mandatory 1: forward moves need a value, short text type 3 must pass the
                    // email check, and type 2 needs a last name.
                    if (question.getMandatory() == 1) {
                        Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                        // Moving back writes nothing; only the skip list is rebuilt from the
                        // stored answer.
                        if (!isBackButton) {
                            if (question.getShortTextType() != 2) {
                                if (editText.getText().toString().isEmpty() && !onSkip) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                                    return false;
                                }
                                // For short text type 3 an invalid email stops here without
                                // saving.
                                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(editText.getText().toString().trim()))
                                    return false;

                                // Trimmed text is saved over the existing answer, or inserted when
                                // none exists.
                                responseText = editText.getText().toString().trim();
                                if (response != null)
                                    db.updateResponse(response.getId(), responseText, null, 0);
                                else
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                // Each write is followed by the skip rebuild for the row's type
                                // and by blanking the answers of skipped rows, in that order, so
                                // newly skipped rows lose their answers.
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                    addValueSkippedQuestions(question, response, responseText);

                                // Must follow the skip rebuild, since it blanks whatever is in
                                // skipList at this point.
                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;
                            } else {
                                // Names form: the last name is required and the stored value is
                                // "last other", with other names trimmed.
                                EditText lNameEditText = linearLayout.findViewById(R.id.l_name);
                                EditText otherEditText = linearLayout.findViewById(R.id.other);
                                if (lNameEditText.getText().toString().trim().isEmpty() && !onSkip) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    lNameEditText.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                                    return false;
                                } else
                                    lNameEditText.setError(null);
                                // With no other names this stores the last name and a trailing
                                // space.
                                responseText = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                                if (response != null)
                                    db.updateResponse(response.getId(), responseText, null, 0);
                                else
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                    addValueSkippedQuestions(question, response, responseText);

                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        } else {

                            // Back path: no write; the skip list is rebuilt using an empty value
                            // for value-based rules.
                            db.open();
                            if (question.getQuestionType() == 3)
                                addCheckBoxSkippedQuestions(question);
                            else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                addRadioSkipQuestions(question);
                            else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                addValueSkippedQuestions(question, response, "");

                            clearSkippedTableQuestionResponses();
                            db.close();
                            return true;
                        }
                    } else if (question.getMandatory() == 2) {
                        // Mandatory 2: an empty answer is accepted only with a justification note;
                        // the answer is saved first, then the note dialog opens when none exists,
                        // and a filled answer deletes any note.
                        Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                        if (question.getShortTextType() != 2) {
                            responseText = editText.getText().toString().trim();
                            if (!isBackButton) {
                                if (response != null)
                                    db.updateResponse(response.getId(), responseText, null, 0);
                                else
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                // The note is looked up per row and entry, so each entry needs its
                                // own note.
                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                // Empty and not skipping: the dialog blocks the move until a note
                                // is stored.
                                if (responseText.isEmpty() && !onSkip) {
                                    if (justNote == null) {
                                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                        return false;
                                    } else {

                                        if (question.getQuestionType() == 3)
                                            addCheckBoxSkippedQuestions(question);
                                        else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                            addRadioSkipQuestions(question);
                                        else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                            addValueSkippedQuestions(question, response, responseText);

                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                } else {
                                    // An invalid email stops here after the value was already
                                    // written.
                                    if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(editText.getText().toString().trim()))
                                        return false;
                                    else {
                                        // A filled answer no longer needs its justification, so
                                        // any stored note is removed.
                                        db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);

                                        if (question.getQuestionType() == 3)
                                            addCheckBoxSkippedQuestions(question);
                                        else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                            addRadioSkipQuestions(question);
                                        else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                            addValueSkippedQuestions(question, response, responseText);

                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                }
                            } else {
                                // Back path: nothing written; only the skip list and skipped
                                // answers are refreshed.
                                db.open();
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                    addValueSkippedQuestions(question, response, responseText);

                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        } else {
                            if (question.getShortTextType() == 2) {
                                EditText lNameEditText = linearLayout.findViewById(R.id.l_name);
                                EditText otherEditText = linearLayout.findViewById(R.id.other);
                                // Names form under mandatory 2: written in the same "last other"
                                // form before the note check.
                                responseText = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                                if (!isBackButton) {
                                    if (response != null)
                                        db.updateResponse(response.getId(), responseText, null, 0);
                                    else
                                        db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                    // The note is read before closing, since the checks below use
                                    // it after the connection is shut.
                                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                    db.close();
                                    // An empty last name clears the other names on screen and
                                    // rewrites the stored value from the cleared fields, then
                                    // applies the note rule.
                                    if (lNameEditText.getText().toString().trim().isEmpty() && !onSkip) {
                                        // When l_name is empty, the other field is cleared on
                                        // screen, and the stored value is rewritten from the
                                        // cleared fields.
                                        if (!otherEditText.getText().toString().isEmpty()) {
                                            otherEditText.setText("");
                                            responseText = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                                            Response savedResponse = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                            if (savedResponse != null)
                                                db.updateResponse(savedResponse.getId(), responseText, null, 0);
                                            else
                                                db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                            db.close();
                                        }
                                        if (justNote == null && !onSkip) {
                                            showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                            return false;
                                        } else {
                                            db.open();
                                            if (question.getQuestionType() == 3)
                                                addCheckBoxSkippedQuestions(question);
                                            else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                                addRadioSkipQuestions(question);
                                            else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                                addValueSkippedQuestions(question, response, responseText);

                                            clearSkippedTableQuestionResponses();
                                            db.close();
                                            return true;
                                        }
                                    } else {
                                        db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);
                                        if (question.getQuestionType() == 3)
                                            addCheckBoxSkippedQuestions(question);
                                        else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                            addRadioSkipQuestions(question);
                                        else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                            addValueSkippedQuestions(question, response, responseText);

                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                } else {
                                    db.open();
                                    if (question.getQuestionType() == 3)
                                        addCheckBoxSkippedQuestions(question);
                                    else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                        addRadioSkipQuestions(question);
                                    else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                        addValueSkippedQuestions(question, response, responseText);

                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                }
                            }
                        }
                    } else if (question.getMandatory() == 0) {
                        // Mandatory 0: any value is accepted, but non-empty short text type 3 must
                        // be a valid email and names need a last name once other names are filled.
                        String type = "";
                        if (question.getShortTextType() != 2) {
                            type = editText.getText().toString().trim();
                            if (!type.isEmpty() && question.getShortTextType() == 3 && !StaticVariables.validateEmail(type))
                                return false;
                        } else {
                            EditText lNameEditText = linearLayout.findViewById(R.id.l_name);
                            EditText otherEditText = linearLayout.findViewById(R.id.other);
                            // Other names without a last name block the move unless skipping.
                            if (lNameEditText.getText().toString().trim().isEmpty() && !otherEditText.getText().toString().isEmpty() && !onSkip) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                return false;
                            }
                            type = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                        }
                        // The optional value is written even when empty, replacing any earlier
                        // answer.
                        Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                        if (response != null)
                            db.updateResponse(response.getId(), type, null, 0);
                        else
                            db.saveResponse(surveyId, respondentId, question.getServerId(), 0, type, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                        if (question.getQuestionType() == 3)
                            addCheckBoxSkippedQuestions(question);
                        else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                            addRadioSkipQuestions(question);
                        else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                            addValueSkippedQuestions(question, response, type);

                        clearSkippedTableQuestionResponses();
                        db.close();
                        return true;
                    }
                    // Reached only for a mandatory value other than 0, 1 or 2; responseText is
                    // then empty and goes through the shared code.
                    break;
                }
                // Text area: stored as typed, without trimming.
                case 6: {
                    TextView editText = linearLayout.findViewById(R.id.textarea);
                    responseText = editText.getText().toString();
                    break;
                }
                // Image: the stored answer is the file name shown in the row, not a path.
                case 17: {
                    TextView textView = linearLayout.findViewById(R.id.image_name);
                    responseText = textView.getText().toString();
                    break;
                }
                // Checkbox: the selected ids become a JSON array such as "[3,9]"; nothing selected
                // gives "[]".
                case 3: {
                    ListView listView = linearLayout.findViewById(R.id.checkbox_list);
                    CheckboxAdapter adapter = (CheckboxAdapter) listView.getAdapter();
                    responseText = new JSONArray(adapter.getSelectedIds()).toString();
                    // A selected other option without saved text opens the dialog and blocks the
                    // move.
                    if (selectedIdsContainOther(adapter))
                        return false;

                    // "[]" is not an empty string, so the mandatory check has to compare against
                    // it here.
                    if (question.getMandatory() == 1 && (responseText.equals("[]")) && !onSkip) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                }
                case 1000:
                    // Joined field values, or empty when any field is blank.
                    responseText = getConvertedResponseValue(question, linearLayout.findViewById(R.id.dates));
                    Log.d("Survey", "Survey table metric resp: " + responseText);
                    // validValue is read as set elsewhere. It is enforced here only for
                    // non-mandatory metric questions with at least one field filled.
                    if (question.getMandatory() == 0 && !TableQuestionFragment.compoundFieldsEmpty(linearLayout.findViewById(R.id.dates))) {
                        if (!validValue) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_value), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    break;
                // Scanner: stores the text in the result field, which may be a failure message set
                // by onActivityResult.
                case 24:
                case 25:
                    TextView textView = linearLayout.findViewById(R.id.ettextBoxAnswer);
                    responseText = textView.getText().toString();
                    break;
            }

            // Shared tail for cases that did not return: mandatory 1 needs a value, mandatory 2
            // needs a value or a note, and everything else deletes any note, writes the answer and
            // refreshes skips.
            if (question.getMandatory() == 1 && responseText.isEmpty() && !onSkip) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                return false;
            } else if (question.getMandatory() == 2 && responseText.isEmpty() && !onSkip) {
                // Moving back skips the write and the note demand and lets the move happen.
                if (!isBackButton) {
                    Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                    if (response != null)
                        db.updateResponse(response.getId(), responseText, null, 0);
                    else {
                        // otherQuestion is 1 for types 16 and 17 and 0 for the rest.
                        int otherQuestion = 0;
                        if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                            otherQuestion = 1;
                        db.saveResponse(surveyId, respondentId, question.getServerId(), otherQuestion, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                    }

                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                    db.close();

                    // No note yet opens the justification dialog and blocks the move.
                    if (justNote == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                        return false;
                    } else
                        return true;
                } else
                    return true;
            } else {
                // An answer that passed removes any justification note left from an earlier empty
                // save.
                if (db.open().getJustNote(question.getServerId(), respondentId, tableStep) != null)
                    db.deleteJustNote(question.getServerId(), respondentId, tableStep);

                // Updates the existing answer for this row and entry, or inserts a new one.
                Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
                if (response != null)
                    db.updateResponse(response.getId(), responseText, null, 0);
                else {
                    int otherQuestion = 0;
                    if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                        otherQuestion = 1;
                    db.saveResponse(surveyId, respondentId, question.getServerId(), otherQuestion, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                    // Exif data is recorded only when an image answer is first inserted, not when
                    // it is later updated.
                    if (question.getQuestionType() == 17) {
                        try {
                            JsonArray exifDataArray = new JsonArray();
                            JsonObject exifDataObject = new JsonObject();

                            // responseText holds the image file name inside jalmevioImages.
                            File file = new File(jalmevioImages.getPath() + "/" + responseText);

                            ExifInterface exif = new ExifInterface(file.getPath());

                            exifDataObject.addProperty("image", responseText);
                            // Arrays.toString gives "[lat, long]", or "[]" when the file has no
                            // location.
                            exifDataObject.addProperty("exif_location", exif.getLatLong() != null ? Arrays.toString(exif.getLatLong()) : "[]");
                            // Device location is the latitude and longitude held by MapService
                            // when the answer is saved.
                            exifDataObject.addProperty("device_location", MapService.latitude + "," + MapService.longitude);
                            exifDataObject.addProperty("timestamp", exif.getAttribute(ExifInterface.TAG_DATETIME));

                            exifDataArray.add(exifDataObject);

                            // Any failure reading the file is logged and the answer stays saved
                            // without exif data.
                            basePresenter.saveExifData(question.getServerId(), respondentId, exifDataArray.toString(), tableStep);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            StaticVariables.saveErrorLogs(exception);
                        }
                    }
                }
                // Checkbox rows use checkbox skip rules, spinner and radio rows option rules, and
                // number or short text rows value rules; the skipped rows' answers are then
                // blanked.
                if (question.getQuestionType() == 3)
                    addCheckBoxSkippedQuestions(question);
                else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                    addRadioSkipQuestions(question);
                else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                    addValueSkippedQuestions(question, response, responseText);

                clearSkippedTableQuestionResponses();
                db.close();
            }
        }

        return true;
    }

    /**
     * Shown after the last row when neither autoStep nor autoContinue is set; repeat starts
     * another entry, forward stores the repeat count and ends the table.
     */
    public void displayRepeatStatusDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        @SuppressLint("InflateParams") View repeatView = requireActivity().getLayoutInflater().inflate(R.layout.repeat_table_dialog_layout, null);
        builder.setTitle(requireActivity().getResources().getString(R.string.select_action));
        builder.setView(repeatView);
        builder.setCancelable(true);
        LinearLayout repeatLayout = repeatView.findViewById(R.id.repeat_layout);
        LinearLayout forwardLayout = repeatView.findViewById(R.id.forward_layout);
        ImageView repeatImg = repeatView.findViewById(R.id.repeat_table_img);
        ImageView forwardImg = repeatView.findViewById(R.id.forward_table_img);
        Drawable repeat = getResources().getDrawable(R.drawable.repeat);
        Drawable forward = getResources().getDrawable(R.drawable.forward);

        repeat.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        repeatImg.setImageDrawable(repeat);
        forwardImg.setImageDrawable(forward);

        TextView repeatMsg = repeatView.findViewById(R.id.repeat_table_msg);
        TextView forwardMsg = repeatView.findViewById(R.id.forward_table_msg);

        repeatMsg.setTypeface(tf);
        forwardMsg.setTypeface(tf);

        // A value inside the layout, "2" or "3", picks a larger dialog size after show; any other
        // value keeps the default size.
        TextView screen = repeatView.findViewById(R.id.screen);
        // Repeat broadcasts "next" for another entry of this table.
        repeatLayout.setOnClickListener(view -> {
            sendNextTableActions("next");
            dialog.dismiss();
        });
        // Forward stores tableStep as the repeat count, sends "finish" tagged preview or question,
        // unregisters the other-option receiver and closes the dialog.
        forwardLayout.setOnClickListener(view -> {
            /**Check whether entry has already been saved*/
            if(db.open().getTableRepeatCount(respondentId, questionId) == 0){
                db.saveTableRepeatCount(respondentId, questionId, tableStep);
            } else {
                db.updateTableRepeatCount(respondentId, questionId, tableStep);
            }
            // The same navigation action as sendNextTableActions, plus a type extra telling
            // whether the table was opened from the preview.
            Intent tableIntent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
            tableIntent.putExtra("action", "finish");
            /** Check if question has been open from preview fragment*/
            tableIntent.putExtra("type", fromPreview ? "preview" : "question");

            /***
             * END OF TABLE
             */
            try {
                // A NullPointerException from sending is swallowed so the dialog still closes.
                requireActivity().sendBroadcast(tableIntent);
            } catch (NullPointerException nullPointerException){
            }

            unregisterBroadcast();
            dialog.dismiss();
        });

        dialog = builder.create();
        dialog.show();

        /***
         * Adjust dialog properties to match screen spec
         */
        if (screen.getText().toString().contentEquals("2")) {
            // The window size can only be set after show() has created it.
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(355));
        }

    }

    /**
     * Broadcasts a navigation action such as "next", "finish" or "previous", then unregisters the
     * other-option receiver.
     */
    public void sendNextTableActions(String value){
        Intent tableIntent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
        tableIntent.putExtra("action", value);
        // The receiver is dropped here because this fragment's rows are being left.
        requireActivity().sendBroadcast(tableIntent);
        unregisterBroadcast();
    }

    /**
     *
     * @param requestCode int
     * @param resultCode int
     * @param result Intent
     *
     * Handles the scanner result for barcode / QR code questions in the current table row,
     * and the selected image for image questions i.e. Camera (requestCode == 1) / Gallery (requestCode == 2)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Request code 1 comes from both the camera and the scanner, so the current row's type
        // decides how the result is read.
        if (tableQuestions != null) {
            // Every question in the table is visited, and only the one in the row at
            // currentPosition takes the result.
            for (Question question : tableQuestions) {
                // Rows of other types, and rows other than the current one, ignore the result.
                switch (question.getQuestionType()) {
                    case 17:
                        // Only the question in the row at currentPosition started the request.
                        if (question.getServerId() != tableQuestions.get(currentPosition).getServerId())
                            break;
                        // Camera: the photo is written to imageFile, prepared by initCamera; a
                        // missing file means nothing was saved and the crop area is hidden.
                        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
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
                        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                            // Gallery: the picked item's file path is read from the DATA column; a
                            // null result, an empty cursor or a missing or null column shows a
                            // toast and stops.
                            if (result == null) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                // The picked item's content URI, queried next for its file path.
                                Uri selectedImage = result.getData();

                                // Only the DATA column is requested, since the path is all the
                                // code needs.
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                Cursor cursor = requireActivity().getContentResolver().query(
                                        selectedImage, filePathColumn, null, null, null);
                                // Each test guards the read below from failing on a missing row,
                                // column or value.
                                if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0 || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                                    if (cursor != null) cursor.close();
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                int imageIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // The current row's file at the previous imagePath is deleted
                                // before the path is replaced by the picked one, unless it is the
                                // picked file or the row has a stored answer that may name it.
                                if (!imagePath.isEmpty() && new File(imagePath).exists()
                                        && new File(imagePath).getName().equals(currentImageNameView.getText().toString())
                                        && !imagePath.equals(cursor.getString(imageIndex))
                                        && db.open().getResponse(respondentId, question.getServerId(), tableStep) == null)
                                    new File(imagePath).delete();
                                // The picked file's path now replaces the previous one for this
                                // row.
                                imagePath = cursor.getString(imageIndex);
                                Log.d("Survey gallery path", imagePath);
                                cursor.close();
                                // The path can still name a file that no longer exists, so it is
                                // checked before use.
                                if (new File(imagePath).exists()) {
                                    setSelectedImage(requestCode);
                                    currentCropLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 24:
                    case 25:
                        // Scanner results apply only to the scanner row that is current.
                        if (question.getServerId() != tableQuestions.get(currentPosition).getServerId())
                            break;
                        // The row view is found by the same index as the question, since children
                        // follow list order.
                        RelativeLayout answerLayout = tableContainer.getChildAt(currentPosition).findViewById(R.id.answer);
                        TextView answer = answerLayout.findViewById(R.id.ettextBoxAnswer);
                        // A success fills the scanned text; a cancel writes the bar code failure
                        // text for type 1 or the QR failure text for type 2, and type 3 keeps the
                        // field.
                        if (requestCode == 1) { //QR Code Provided?
                            if (resultCode == requireActivity().RESULT_OK) {
                                String contents = result.getStringExtra("scanner_result");
                                answer.setText(contents);
                            }

                            // RESULT_CANCELED is also what a scanner closed without scanning
                            // returns.
                            if (resultCode == requireActivity().RESULT_CANCELED) {
                                if (question.getBarCodeType() == 1) {
                                    answer.setText(requireActivity().getResources().getString(R.string.bar_code_failed_msg));
                                } else {
                                    if (question.getBarCodeType() == 2) {
                                        answer.setText(requireActivity().getResources().getString(R.string.qr_code_failed_msg));
                                    }
                                }

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }


    /**
     * Lets the user choose camera or gallery for an image row, reusing a dialog layout whose save
     * and delete slots serve as camera and gallery.
     */
    @Override
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        @SuppressLint("InflateParams") View saveView = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);
        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(saveView);
        builder.setCancelable(true);
        // The save slot acts as camera and the delete slot as gallery; only the texts and icons
        // are changed.
        LinearLayout cameraLayout = saveView.findViewById(R.id.save_layout);
        LinearLayout galleryLayout = saveView.findViewById(R.id.delete_layout);
        ImageView cameraImg = saveView.findViewById(R.id.save_img);
        ImageView galleryImg = saveView.findViewById(R.id.delete_img);
        Drawable camera = getResources().getDrawable(R.drawable.camera);
        Drawable gallery = getResources().getDrawable(R.drawable.picture);

        camera.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        gallery.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        cameraImg.setImageDrawable(camera);
        galleryImg.setImageDrawable(gallery);

        TextView cameraMsg = saveView.findViewById(R.id.save_msg);
        TextView galleryMsg = saveView.findViewById(R.id.delete_msg);

        cameraMsg.setText(getResources().getString(R.string.camera));
        galleryMsg.setText(getResources().getString(R.string.gallery));

        cameraMsg.setTypeface(tf);
        galleryMsg.setTypeface(tf);

        // Same size rule as the repeat dialog, but the larger layout gets a shorter height.
        TextView screen = saveView.findViewById(R.id.screen);
        cameraLayout.setOnClickListener(view -> {
            dialog.dismiss();
            initCamera();
        });
        galleryLayout.setOnClickListener(view -> {
            dialog.dismiss();
            initGallery();
        });
        dialog = builder.create();
        dialog.show();

        /***
         * Adjust dialog properties to match screen spec
         */
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(290));
        }
    }


    /**
     * Starts image capture into a new file under TempFolder, or asks for permissions first; the
     * result arrives in onActivityResult with request code 1.
     */
    @Override
    public void initCamera() {
        // Only the camera permission is checked, but the request asks for storage permissions too.
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, R.string.media_permission_title, R.string.media_permission_body);
        } else {
            // With no camera app to handle the intent nothing happens and no message is shown.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                // Captures go into a TempFolder created on demand under the app's external files.
                File imagePath = new File(requireActivity().getExternalFilesDir(null).toString() + "/TempFolder");
                if (!imagePath.exists())
                    imagePath.mkdirs();
                // A random UUID without dashes gives a 32-character name, so each capture gets a
                // new file.
                String fileName = (UUID.randomUUID()).toString().replaceAll("-", "");
                File file = new File(imagePath + "/" + fileName + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
                // imageFile and jalmevioImage name the same path; onActivityResult checks
                // imageFile.
                imageFile = new File(imagePath + "/" + fileName + ".jpg");
                File jalmevioImage = new File(imagePath, fileName + ".jpg");
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoUri = FileProvider.getUriForFile(requireActivity(),
                        requireActivity().getPackageName() + ".module.fileProvider", jalmevioImage);
                Log.d("Survey idk", "/" + fileName + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The camera writes the photo to photoUri.
                startActivityForResult(cameraIntent, 1);
            }
        }
    }

    /**
     * Opens the gallery picker, or asks for storage permissions first; the result arrives with
     * request code 2.
     */
    @Override
    public void initGallery() {
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    R.string.media_permission_title, R.string.media_permission_body);
        } else {
            // The picked item's URI comes back in the result intent.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
        }
    }


    /**
     * Stores the chosen image under a new generated name and shows it in the current image row;
     * with location forcing on and no location available, it stops after a warning dialog.
     */
    public void setSelectedImage(int requestCode) {
        imageFile = new File(imagePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The date part is the day stamp followed by the epoch milliseconds, so two pictures on
        // the same day still get different names.
        String dateValue = dateFormat.format(new Date()) + "-" + (new Date()).getTime();

        // The file name is the device identifier, the organisation id, "-", that date part and
        // ".jpg".
        currentFileName = StaticVariables.getDeviceIMEI(getContext()) + prefs.getInt("organisation_id",0) + "-" + dateValue + ".jpg";
        if (imageFile.exists()) {
            // compressAndDisplayImage returns the stored file; its last argument is false only
            // when organisationId is Org.QUANTITATIVE_ENGINEERING_DESIGN.
            imageFile = application.compressAndDisplayImage(requestCode, imagePath, currentFileName, null, organisationId != Org.QUANTITATIVE_ENGINEERING_DESIGN);
            // Location is checked only when the question forces it; on failure the name view keeps
            // its old value, so the new file is not taken as the answer.
            if (tableQuestions.get(currentPosition).getForceLocationOnImages() == 1) {
                if (!validateImageExifLocationTag()) {
                    Dialog imageAlert = createNotificationDialog(requireActivity().getString(R.string.exif_data), requireActivity().getString(R.string.exif_data_missing_description), requireActivity().getString(R.string.ok), null, null);
                    imageAlert.show();
                    return;
                }
            }
            // The row shows the stored copy by name and records the name, which saveResponseText
            // stores.
            application.setImageWithPicasso(currentFileName, currentImageView);
            imagePath = imageFile.getPath();
            currentImageNameView.setText(currentFileName);
        }
    }

    /**
     * Returns true when the stored copy has GPS tags or they could be added from the device
     * location; false otherwise or on any error.
     */
    boolean validateImageExifLocationTag() {
        try {
            // Reads the copy stored under jalmevioImages with currentFileName, so this must run
            // after that file has been written.
            File cameraImage = new File(jalmevioImages.getPath() + "/" + currentFileName);
            ExifInterface exifInterface = new ExifInterface(cameraImage.getPath());
            String exifLatitude, exifLongitude;
            exifLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            exifLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            Log.d("TAG", "validateImageExifLocationTag: " + exifLatitude + "+++" + exifLongitude);
            // Only a file with no location tags gets the fallback.
            if (exifInterface.getLatLong() == null) {
                // fall back to the last known device location when the image has none
                double exifDoubleLatitude = MapService.latitude;
                double exifDoubleLongitude = MapService.longitude;
                // A latitude or longitude of exactly 0 counts as no known location.
                if(exifDoubleLatitude == 0 || exifDoubleLongitude == 0)
                    return false;
                // The fallback tags are written into the file itself.
                exifInterface.setLatLong(exifDoubleLatitude, exifDoubleLongitude);
                exifInterface.saveAttributes();
            }
            return true;
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lets the user crop the current image to 256 by 256; the result replaces the file under the
     * row's existing name, so the stored answer keeps that name.
     */
    public void showImageCroppingDialog() {
        @SuppressLint("InflateParams") View viewIntro = requireActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);
        AlertDialog.Builder myBuild = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        myBuild.setTitle(getResources().getString(R.string.crop_image_tool));
        myBuild.setView(viewIntro);
        // The dialog cannot be cancelled by tapping outside; only Close or a successful crop
        // dismisses it.
        myBuild.setCancelable(false);
        CropImageView cropImg = viewIntro.findViewById(R.id.image);

        // imageFile must point at the current row's image before this runs, which picking, loading
        // a stored answer or a previous crop ensures.
        cropImg.setImageUriAsync(Uri.fromFile(imageFile));

        myBuild.setPositiveButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        myBuild.setNegativeButton(getResources().getString(R.string.crop_image), (dialog, which) -> { });
        dialog = myBuild.create();
        dialog.show();


        // the crop button gets its own listener so the dialog stays open when nothing is cropped
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            // A null crop leaves the dialog open.
            Bitmap cropped = cropImg.getCroppedImage(256, 256);
            if (cropped != null) {
                cropImg.setImageBitmap(cropped);
                isCropped = true;
                // The cropped bitmap is saved through the application helpers, then moved over the
                // file named in the row.
                Uri croppedUri = application.getUriFromBitmap(requireActivity(), cropped);
                imagePath = application.getRealPathFromURI(requireActivity(), croppedUri);
                imageFile = new File(imagePath);
                // Overwriting under the same name keeps the answer pointing at the cropped image.
                File newFile = new File(jalmevioImages.getPath() + "/" + currentImageNameView.getText().toString());
                application.moveBitmapFile(imageFile, newFile, cropped, croppedUri);
                // imagePath and imageFile follow the moved file so a later crop starts from it.
                imagePath = newFile.getPath();
                imageFile = newFile;
                application.setImageWithPicasso(currentImageNameView.getText().toString(), currentImageView);
                currentCropLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }


    /**
     * Fills the year spinner: the placeholder first, then years chosen by yearType, the length
     * operator; yearRanges is the length parameter, or the linked date answer when the parameter
     * is empty.
     */
    public void getYear(Question question, ArrayList<String> yearArray, Spinner yearSpinner, int yearType, String yearRanges, boolean extendFuture) {
        // With extendFuture the top year is the calendar year plus 50, so with current year Y the
        // plain list runs from Y+50 down to 1900.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if(extendFuture){
            currentYear = currentYear + 50;
        }

        Response previousDateQuestion;

        // The linked date answer is used only when no parameter is given, and only when it splits
        // into three parts.
        if(yearRanges.trim().isEmpty() && question.getDateQuestionId() != 0){
            previousDateQuestion = db.open().getResponse(respondentId, question.getDateQuestionId(), false);
            db.close();
            if(previousDateQuestion != null){
                if(previousDateQuestion.getReponseValue().split("-").length == 3){
                    yearRanges = previousDateQuestion.getReponseValue();
                    Log.d("Survey", "Date Validations(Prev Ques Date): " + yearRanges);
                }
            }
        }

        Log.d("Survey", "Length Operator: " + yearType);
        Log.d("Survey", "Length Parameter: " + yearRanges);

        // The list is cleared first, so rebuilding the same spinner does not duplicate years.
        yearArray.clear();
        yearArray.add("- - - -");

        // No operator or no range gives the full list from the top year down to 1900.
        if (yearType == 0 || yearRanges.trim().isEmpty()) {
            for (int i = currentYear; i >= 1900; i--) {
                yearArray.add(Integer.toString(i));
            }
        } else {
            // Type 2: from the range year down to 1900; "1990" gives 1990, 1989 … 1900, and a date
            // takes its first part as the year.
            if (yearType == 2) {
                int min;
                if(yearRanges.split("-").length == 3){
                    min = Integer.parseInt(yearRanges.split("-")[0]);
                } else{
                    min = Integer.parseInt(yearRanges.trim());
                }
                // (2,) i.e. from this param year to 1900
                for (int i = min; i >= 1900; i--) {
                    yearArray.add(Integer.toString(i));
                }
            } else if(yearType == 3){
                // Type 3: from the range year up to the top year, so "2000" gives 2000 up to Y+50.
                int max;
                if(yearRanges.split("-").length == 3){
                    max = Integer.parseInt(yearRanges.split("-")[0]);
                } else{
                    max = Integer.parseInt(yearRanges.trim());
                }
                // (,3) i.e. from this param year to current year
                for (int i = max; i <= currentYear; i++) {
                    yearArray.add(Integer.toString(i));
                }
            } else if (yearType == 1) {
                // (,) i.e. only this param year
                if(yearRanges.split("-").length == 3){
                    // Type 1: only the range year.
                    yearArray.add(Integer.toString(Integer.parseInt(yearRanges.split("-")[0])));
                } else {
                    yearArray.add(Integer.toString(Integer.parseInt(yearRanges.trim())));
                }
            } else if (yearType == 4) {
                // (4,) i.e. from current year to 1900
                for (int i = currentYear; i >= 1900; i--) {
                    // Type 4: the full list, same as no operator.
                    yearArray.add(Integer.toString(i));
                }
            } else if (yearType == 5) {
                //i.e. from this param year to this param year
                String[] yearRangeArray = yearRanges.split(",");
                String minYear, maxYear;
                if(yearRangeArray[0].split("-").length == 3){
                    minYear = yearRangeArray[0].split("-")[0];
                }else{
                    minYear = yearRangeArray[0].trim(); //first value of the range is the minimum year
                }
                if(yearRangeArray[1].split("-").length == 3){
                    maxYear = yearRangeArray[1].split("-")[0];
                }else{
                    maxYear = yearRangeArray[1].trim(); //second value of the range is the maximum year
                }
                Log.d("Survey", minYear + "and" + maxYear);
                for (int i = Integer.parseInt(minYear); i <= Integer.parseInt(maxYear); i++) {
                    yearArray.add(Integer.toString(i));
                }
            } else if(yearType == 6) {
                //i.e. from current year to 1900, leaving out the years between the two param years
                String[] yearRangeArray = yearRanges.split(",");
                String minYear, maxYear;
                if(yearRangeArray[0].split("-").length == 3){
                    minYear = yearRangeArray[0].split("-")[0];
                }else{
                    minYear = yearRangeArray[0].trim(); //first value of the range
                }
                if(yearRangeArray[1].split("-").length == 3){
                    maxYear = yearRangeArray[1].split("-")[0];
                }else{
                    maxYear = yearRangeArray[1].trim(); //second value of the range
                }
                int minYr, maxYr;
                // The bounds are swapped when given in reverse, so "1960,1950" acts like
                // "1950,1960".
                if(Integer.parseInt(minYear) > Integer.parseInt(maxYear)){
                    minYr = Integer.parseInt(maxYear);
                    maxYr = Integer.parseInt(minYear);
                }else{
                    minYr = Integer.parseInt(minYear);
                    maxYr = Integer.parseInt(maxYear);
                }
                Log.d("Survey", minYr + "and" + maxYr);
                for (int i = currentYear; i >= 1900; i--) {
                    if(i <= minYr || i >= maxYr){
                        yearArray.add(Integer.toString(i));
                    }
                }
            } else if(yearType == 10 || yearType == 9){
                // Types 9 and 10: last, this and next calendar year, without the 50-year
                // extension.
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
                yearArray.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
            } else {
                // Any other operator gives the full list.
                for (int i = currentYear; i >= 1900; i--) {
                    yearArray.add(Integer.toString(i));
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, yearArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(dataAdapter);
    }
	/**
	 * Fills the month spinner with the placeholder and the twelve short names, each paired with
	 * its number.
	 */
	public void getMonth(ArrayList<Month> monthsArray, Spinner spinner) {
        // The placeholder has value 0, so a month's position in the list equals its number, which
        // the receiver uses in setSelection(monthValue).
        monthsArray.add(new Month("- - - -", 0));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jan), 1));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.feb), 2));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.mar), 3));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.apr), 4));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.may), 5));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jun), 6));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.jul), 7));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.aug), 8));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.sep), 9));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.oct), 10));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.nov), 11));
        monthsArray.add(new Month(requireActivity().getResources().getString(R.string.dec), 12));
        // The given list is appended to and not cleared here.
        spinner.setAdapter(new MonthAdapter(requireActivity(),
                monthsArray));
	}

	// Fills the day spinner with the days of the selected month, taking leap years into account.
	public void getDay(
			ArrayList<String> daysArray,
			String select_year,
			GregorianCalendar calBl,
			String select_month,
			Spinner spinner){
		// The placeholder is appended first; the caller clears the list before calling again.
		daysArray.add("- - - -");
		// Without a real year and month only the placeholder is listed.
		if(!(select_year.isEmpty() || select_year.contentEquals("- - - -") || select_month.isEmpty() || select_month.contentEquals("- - - -") || select_year == null)){
				// The month is matched by its short name, so month must hold the same strings
				// getMonth uses; a leap year in February gives the placeholder plus 01 to 29, 30
				// items.
				if (
                        calBl.isLeapYear(
                                Integer.parseInt(select_year)
                        ) && select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.feb)
                        )
                ) {
					for (int i = 1; i <= 29; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
				else if(
                        !calBl.isLeapYear(
                                Integer.parseInt(select_year)
                        )&&select_month.contentEquals(requireActivity().getResources().getString(R.string.feb))
                ) {
					for (int i = 1; i <= 28; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
				else if(
                        select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.sep)
                        )
                        ||
                        select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.apr)
                        )
                                ||
                           select_month.contentEquals(
                                requireActivity().getResources().getString(R.string.jun)
                        ) || select_month.contentEquals(requireActivity().getResources().getString(R.string.nov))
                ) {
					// The short names for September, April, June and November get 30 days;
					// anything else gets 31.
					for (int i = 1; i <= 30; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				} else {
					for (int i = 1; i <= 31; i++) {
						if(i<10){
							daysArray.add("0"+i);
						}
						else
							daysArray.add(Integer.toString(i));
					}
				}
		}
		// A new adapter replaces the old one on each call.
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, daysArray);

            dayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(dayAdapter);
	}

	// Shows the selected date as dd-MM-yyyy, or clears the field while any part is unselected.
	public void displayDateNormal(String selectYear, String selectMonth, int monthNumber, String selectDay, EditText dateView) {
		// Builds the shown date from the picked parts; a placeholder in any part clears it.
		Log.d("Survey year empty", selectYear);
		String monthText;
		// Only the first placeholder found is cleared here, yet that alone empties the field
		// below.
		if (selectYear.contentEquals("- - - -")) {
			selectYear = "";
			monthText = "";
		} else if (selectMonth.contentEquals("- - - -")) {
			selectMonth = "";
			monthText = "";
		} else if (selectDay.contentEquals("- - - -")) {
			monthText = "";
			selectDay = "";
		} else {
			// The month number is padded, so 3 becomes "03" and 11 stays "11", giving
			// day-month-year with dashes.
			monthText = selectMonth.isEmpty() && selectMonth.contentEquals("- - - -") ? "" : monthNumber > 0 && monthNumber < 10 ? "0" + monthNumber : "" + monthNumber;
		}
		// The field shows a date only when all three parts are set.
		if (!selectYear.isEmpty() && !selectMonth.isEmpty() && !selectDay.isEmpty()) {
			dateView.setText(selectDay + "-" + monthText + "-" + selectYear);
		} else if (selectYear.isEmpty() || selectMonth.isEmpty() || selectDay.isEmpty()) {
			dateView.setText("");
		}
	}

	/**
	 * Checks the picked date against the question's rule; an operator of 0 passes, and a rule with
	 * no parameter uses the linked date answer in this entry instead.
	 */
	public boolean validated(Question question, TextView validationResponse, int lengthOperator, String parameterValue) {
		Log.d("Survey", "Date Validations: validated()");
		Log.d("Survey", "Date Validations: Question Id: "+question.getServerId());
		Log.d("Survey", "Date Validations: Length Operator: "+question.getLengthOperator());
		Log.d("Survey", "Date Validations: Length Parameter: "+question.getLengthParameter());
		Log.d("Survey", "Date Validations: Date Question Id: "+question.getDateQuestionId());
		// parameterValue is the question's length parameter; the operator numbers are described in
		// dateValueValidation.
		if(lengthOperator != 0){
			if(!parameterValue.trim().isEmpty()){
				return dateValueValidation(validationResponse, lengthOperator, parameterValue);
			}else{
				// Without a parameter, compare against the answer of the linked date question
				if(question.getDateQuestionId() != 0 && lengthOperator != 5 && lengthOperator != 6){
					// The linked answer is read for this tableStep, so it comes from the same
					// entry.
					Response previousQuestionResponse = db.open().getResponse(respondentId, question.getDateQuestionId(), tableStep);
					Log.d("Survey", "Date Validations: Date Question Id: "+question.getDateQuestionId());
				    db.close();
				    // Ranges, operators 5 and 6, need two dates, so the linked answer is not used
				    // for them and they pass.
				    if(previousQuestionResponse != null && previousQuestionResponse.getReponseValue().split("-").length == 3){
				    	Log.d("Survey", "Date Validations(Prev Ques Date): "+ previousQuestionResponse.getReponseValue());
				    	return dateValueValidation(validationResponse, lengthOperator, previousQuestionResponse.getReponseValue());
				    }
				}
			}
		}
		return true;
	}

	/**
	 * Compares the shared year, monthValue and day with the parameter date; it needs a real year,
	 * writes the error text of the row, and returns false when the rule fails.
	 */
	public boolean dateValueValidation(TextView validationResponse, int lengthOperator, String parameterValue){
		// No year, or the placeholder, shows a toast and returns false.
		if(!year.isEmpty() && !year.contentEquals("- - - -")) {
		// A missing day is replaced by "0" in the shared field before the comparisons.
		StaticVariables staticVar = new StaticVariables(requireActivity());
			if (day.isEmpty() || day.contentEquals("- - - -"))
				day = "0";
			// 1 equal, 2 before, 3 after, 4 not equal, 5 between "d1,d2", 6 outside "d1,d2", 9 and
			// 10 relative to today; the messages show dates as dd/MM/yyyy.
			switch (lengthOperator) {
			// Equal: fails unless dateEqualTo accepts the picked date.
			case 1:
				boolean isEqual = staticVar.dateEqualTo(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!isEqual){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_equal_to)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 2:
				boolean lessThan = staticVar.dateLessThan(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!lessThan){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_less_than)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			case 3:
				boolean greaterThan = staticVar.dateGreaterThan(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(!greaterThan){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_greater_than)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Not equal: dateEqualTo is reused and its result inverted.
			case 4:
				boolean isNotEqual = staticVar.dateEqualTo(Integer.parseInt(year), monthValue, (Integer.parseInt(day)), parameterValue);
				if(isNotEqual){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_not_equal_to)+" "+formatDate(parameterValue));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Between: the parameter holds two dates joined by a comma.
			case 5:
				String strDate1 = parameterValue.split(",")[0];
				String strDate2 = parameterValue.split(",")[1];
				boolean isBetween = staticVar.dateBetween((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), strDate1, strDate2);
				if(!isBetween){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_between)+" "+formatDate(strDate1)+" "+requireActivity().getResources().getString(R.string.and)+" "+formatDate(strDate2));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Outside: dateBetween is reused and a true result fails.
			case 6:
				String strDate3 = parameterValue.split(",")[0];
				String strDate4 = parameterValue.split(",")[1];
				boolean isNotBetween = staticVar.dateBetween((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), strDate3, strDate4);
				if(isNotBetween){
					validationResponse.setText(requireActivity().getResources().getString(R.string.date_not_between)+" "+formatDate(strDate3)+" "+requireActivity().getResources().getString(R.string.and)+" "+formatDate(strDate4));
					validationResponse.setVisibility(View.VISIBLE);
					return false;
				}
				else
					validationResponse.setVisibility(View.GONE);
				return true;
			// Operator 9: the parameter is a day count; the rule fails when dateNDaysFromNow
			// returns true, and a non-numeric count passes.
			case 9:
				boolean daysAfterNow = false;
				try {
					daysAfterNow = staticVar.dateNDaysFromNow((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), (Integer.parseInt(parameterValue)));
					if(daysAfterNow){
						validationResponse.setText(requireActivity().getResources().getString(R.string.n_days_after)+" "+staticVar.getNDaysFromNow(Integer.parseInt(parameterValue)));
						validationResponse.setVisibility(View.VISIBLE);
						return false;
					}
					else
						validationResponse.setVisibility(View.GONE);
					return true;
				} catch (NumberFormatException e) {
					// A non-numeric count makes the rule pass rather than block the row.
					e.printStackTrace();
					return true;
				}
			// Operator 10: the same, but with dateNDaysBeforeNow and the matching message.
			case 10:
				boolean daysbeforeNow = false;
				try {
					daysbeforeNow = staticVar.dateNDaysBeforeNow((Integer.parseInt(year)), monthValue, (Integer.parseInt(day)), (Integer.parseInt(parameterValue)));
					if(daysbeforeNow){
						validationResponse.setText(requireActivity().getResources().getString(R.string.n_days_before)+" "+staticVar.getNDaysBeforeNow(Integer.parseInt(parameterValue)));
						validationResponse.setVisibility(View.VISIBLE);
						return false;
					}
					else
						validationResponse.setVisibility(View.GONE);
					return true;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return true;
				}
            }
		}
		else{
			// Without a year there is nothing to compare, so the row is blocked.
			Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
			return false;
		}
    // Operators outside the listed ones pass and hide the error text.
    validationResponse.setVisibility(View.GONE);
    return true;
	}

	// Turns yyyy-MM-dd into dd/MM/yyyy
	public String formatDate(String strDate){
		// Expects three dash-separated parts, so yyyy-MM-dd becomes dd/MM/yyyy.
		String year = strDate.split("-")[0];
		String month = strDate.split("-")[1];
		String day = strDate.split("-")[2];
		return day+"/"+month+"/"+year;
	}

    /**
     * Builds one labelled numeric field per option, in option order, after removing old fields.
     */
    public void initCompoundViews(Question question, LinearLayout containerView) {
    	if (containerView.getChildCount() > 0)
    		containerView.removeAllViews();

        int childViewIndex = 0;
        for (Option option : question.getOptions()) {
            View view = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView label = (TextView) view.findViewById(R.id.view_label1);
            EditText value = (EditText) view.findViewById(R.id.view_ans1);

			label.setTypeface(tf, Typeface.BOLD);
            value.setTypeface(tf);

            label.setText(option.getTitle());
            value.setText("");

            label.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            // The fields accept digits only.
            value.setInputType(InputType.TYPE_CLASS_NUMBER);
            containerView.addView(view, childViewIndex++);
        }
	}

	/**
	 * Joins the field values in option order with the concatenator; any empty field makes the
	 * whole result empty.
	 */
	public String getConvertedResponseValue(Question question, LinearLayout containerView)
	{
		String responseValue = "";
		// validValue starts true and turns false only when a field is empty.
		validValue = true;
		int listSize = question.getOptions().size();
		
		for (int i = 0; i < listSize; i++) {
			View view = containerView.getChildAt(i);
			EditText value = (EditText) view.findViewById(R.id.view_ans1);
			
			// With concatenator "/" and fields 1, 2 and 3 this gives "1/2/3"; the concatenator is
			// not added after the last field.
			if(!value.getText().toString().isEmpty())
			{
				responseValue += value.getText().toString();
				validValue = true;
			
				if (i < (listSize - 1))
					responseValue += question.getMetricConcatenator();
			}
			else
			{
				// Returning early leaves validValue false, which saveResponseText checks for
				// optional rows.
				validValue = false;
				return "";
			}
		}
		
		return responseValue;
	}

	/**
	 * Splits a stored compound answer back into the fields; it does nothing unless the part count
	 * equals the option count.
	 */
	public void setConvertedResponseValue(Question question, LinearLayout containerView, String value)
	{
		// split takes a regular expression, hence the escaped form of the concatenator.
		String[] valueArray = value.split(question.getEscapedMetricConcatenator());
		int valueArraySize = valueArray.length;
		int listSize = question.getOptions().size();
		
		// "1/2" for three options leaves every field blank.
		if (valueArraySize == listSize) {
			for (int i = 0; i < listSize; i++) {
				View view = containerView.getChildAt(i);
				EditText valueView = (EditText) view.findViewById(R.id.view_ans1);
				
				valueView.setText(valueArray[i]);
			}
		}
	}

	// Ids prefixed with "N" are literal numbers; the others are question ids whose answers are used.
	public ArrayList<String> getCalculationValues(Question question) {
		// With ids "N5,12" the result is "5" and the answer of question 12 in this entry, or ""
		// when it has none.
		ArrayList<String> values = new ArrayList<String>();
		db.open();
		String[] questionArray = question.getCalculationQuestionIds().split(",");
		for (String id : questionArray) {
			if (id.startsWith("N"))
				values.add(id.replace("N", "").trim());
			else {
				// Answers are read for this tableStep, so the calculation uses the same entry's
				// values.
				Response response = db.getResponse(respondentId, Integer.parseInt(id), tableStep);
				String calculatedvalue = "";
				if (response != null)
					calculatedvalue = response.getReponseValue();
				values.add(calculatedvalue);
			}
		}
		db.close();
		return values;
	}

	/**
	 * Refreshes a calculated row when it is selected: a short text row writes into its text box,
	 * any other row into its number field.
	 */
	public void setCalculatedValue(Question question, RelativeLayout questionView) {
		TextView calculationTextfiledView;
		if (question.getQuestionType() == 5)
			calculationTextfiledView = (TextView) questionView.findViewById(R.id.textbox);
		else
			calculationTextfiledView = (TextView) questionView.findViewById(R.id.number);

		// The same two-id minimum as in displayViews.
		if (!question.getCalculationOperator().isEmpty() && question.getCalculationQuestionIds().split(",").length >= 2)
			calculationTextfiledView.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), getCalculationValues(question)));
	}

	/**
	 * Hides the soft keyboard if the current row's text, number or text area field has focus and
	 * the keyboard is accepting text.
	 */
	public void dismissKeyboardIfShowing() {
		int position = currentPosition;
        // Clamps a position past the end to the last question; with no row there is nothing to hide.
        if (position > (tableQuestions.size() - 1))
            position = tableQuestions.size() - 1;
        if (position < 0) return;

        Question question = tableQuestions.get(position);
        View questionView = tableContainer.getChildAt(position);
        RelativeLayout view = (RelativeLayout) questionView.findViewById(R.id.answer);

        // Other row types have no text field here, so nothing is hidden.
        switch (question.getQuestionType()) {
        case 5:
			// Auto-complete short text rows hold an AutoCompleteTextView under the same id.
			if (question.getAutoComplete() == 1) {
				AutoCompleteTextView textbox = (AutoCompleteTextView) view.findViewById(R.id.textbox);

				// Focus is cleared first so the field does not reopen the keyboard.
				if (textbox.isFocused() && inputMethodManager.isActive(textbox)) {
					if (inputMethodManager.isAcceptingText()) {
						textbox.clearFocus();
						inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
					}
				}
			} else {
				EditText textbox = (EditText) view.findViewById(R.id.textbox);

				if (textbox.isFocused() && inputMethodManager.isActive(textbox)) {
					if (inputMethodManager.isAcceptingText()) {
						textbox.clearFocus();
						inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
					}
				}
			}
			break;

		case 8:
		case 9:
		case 10:
			EditText number = (EditText) view.findViewById(R.id.number);

			if (number.isFocused() && inputMethodManager.isActive(number)) {
				if (inputMethodManager.isAcceptingText()) {
					number.clearFocus();
					inputMethodManager.hideSoftInputFromWindow(number.getWindowToken(), 0);
				}
			}
			break;

		case 6:
			EditText textarea = (EditText) view.findViewById(R.id.textarea);

			if (textarea.isFocused() && inputMethodManager.isActive(textarea)) {
				if (inputMethodManager.isAcceptingText()) {
					textarea.clearFocus();
					inputMethodManager.hideSoftInputFromWindow(textarea.getWindowToken(), 0);
				}
			}
			break;
        }
	}

    /**
     * Returns the DATA column of the first row for the URI.
     */
    public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
		cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(index);
	}

	/**
	 * Inserts the bitmap into the media store with the title "Title" and returns the new item's
	 * URI.
	 */
	public Uri getUriFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream st = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, st);
		// The returned string is parsed into a URI.
		Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, "Title", null));
		return uri;
	}

	// The selected option's skip questions are added, those of the other options are removed.
	public void addRadioSkipQuestions(Question question) {
		// The stored value is read as an option id; "-1" matches no option, so every option's skip
		// ids are removed.
		Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
		if (response != null && !response.getReponseValue().isEmpty()) {
			// With option 7 listing "3,4" and option 8 listing "4,5", choosing 7 removes 4 and 5
			// and then adds 3 and 4, so 3 and 4 end skipped and 5 does not.
			int selectedOption = Integer.parseInt(response.getReponseValue());
			ArrayList<Integer> removeList = new ArrayList<Integer>();
			ArrayList<Integer> addList = new ArrayList<Integer>();
			ArrayList<Option> options = db.getOptions(question.getServerId());

			for (Option option : options) {
				// Options without skip ids trigger the value-based skip rebuild for the rows after
				// the current one.
				if (!option.getSkipQuestionNumbers().isEmpty()) {
					String[] skipQuestion = option.getSkipQuestionNumbers().split(",");
					if (option.getServerId() == selectedOption) {
						for (String questionSkip : skipQuestion)
							if (!addList.contains(Integer.parseInt(questionSkip)))
								addList.add(Integer.parseInt(questionSkip));
					} else {
						for (String questionSkip : skipQuestion)
							if (!removeList.contains(Integer.parseInt(questionSkip)))
								removeList.add(Integer.parseInt(questionSkip));
					}
				} else
					addValueSkippedQuestions(question, response, "");
			}

			// Removing before adding makes the chosen option win when two options list the same
			// id; removeAll drops every copy of an id.
			skipList.removeAll(removeList);
			skipList.addAll(addList);
		}
	}

    /**
     * Adds the skip ids of the selected options and removes those of the unselected ones; any
     * error is logged and skipList stays as it was.
     */
    public void addCheckBoxSkippedQuestions(Question question) {
        Log.d("Survey Skip Logic", "addCheckBoxSkippedQuestions "+question.getServerId());
        int questionId = question.getServerId();

        // The stored value must be a JSON array of option ids such as "[3,9]".
        Response response = db.getResponse(respondentId, questionId, tableStep);
        if (response != null && !response.getReponseValue().isEmpty()) {
            try {
                ArrayList<Option> options = db.getOptions(questionId);
                ArrayList<Integer> addList = new ArrayList<Integer>();
                ArrayList<Integer> removeList = new ArrayList<Integer>();

                ArrayList<Integer> selectedOptions = new ArrayList<Integer>();
                ArrayList<Integer> unselectedOptions = new ArrayList<Integer>();

                // A value that is not a JSON array throws into the catch, before skipList is
                // touched.
                JSONArray answerArray = new JSONArray(response.getReponseValue());

                for (int i = 0; i < answerArray.length(); i++) {
                    int selectedOption = answerArray.getInt(i);
                    selectedOptions.add(selectedOption);
                }

                // An option is unselected when its id is not in the stored array.
                for (Option option : options) {
                    if (!selectedOptions.contains(option.getServerId()))
                        unselectedOptions.add(option.getServerId());
                }

                if (selectedOptions.size() > 0) {
                    for (Integer selectedOption : selectedOptions) {

                        // Options are fetched by question and id; an id with no option throws into
                        // the catch.
                        Option option = db.getOption(questionId, selectedOption);
                        if (!option.getSkipQuestionNumbers().isEmpty()) {
                            String[] skipQuestion = option.getSkipQuestionNumbers().split(",");

                            for (String questionSkip : skipQuestion)
                                if (!addList.contains(Integer.parseInt(questionSkip)))
                                    addList.add(Integer.parseInt(questionSkip));
                        }
                    }
                }

                if (unselectedOptions.size() > 0) {
                    for (Integer unselectedOption : unselectedOptions) {
                        Option option = db.getOption(questionId, unselectedOption);
                        if (!option.getSkipQuestionNumbers().isEmpty()) {
                            String[] skipQuestion = option.getSkipQuestionNumbers().split(",");
                            for (String questionSkip : skipQuestion)
                                if (!removeList.contains(Integer.parseInt(questionSkip)))
                                    removeList.add(Integer.parseInt(questionSkip));
                        }
                    }
                }

                // Remove then add, so a question named by both a selected and an unselected option
                // stays skipped.
                skipList.removeAll(removeList);
                skipList.addAll(addList);
            } catch (Exception e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
        }
    }

    /**
     * Re-evaluates the skip state of every table question after the current one
     * and adds or removes it from the skip list accordingly.
     */
    public void addValueSkippedQuestions(Question question, Response response, String value) {
        // Only rows after currentPosition are checked, so the rows before it keep their skip
        // state.
        int remaining = tableQuestions.size() - (currentPosition + 1);
        // offset runs from 1 to the number of later rows, so the last index read is the final row.
        for (int offset = 1; offset <= remaining; offset++) {
            Question nextQuestion = tableQuestions.get(currentPosition + offset);
            int parentQuestionId = nextQuestion.getParentQuestionId();
            int skipOperatorId = nextQuestion.getSkipOperatorId();
            String skipParameter = nextQuestion.getSkipParameter();
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(nextQuestion.getServerId()));
            // A row with a parent question follows that parent's answer in this entry.
            if (parentQuestionId != 0) {
                Response parentResponse = db.getResponse(respondentId, parentQuestionId, tableStep);
                // With a skip operator and a parent answer, valueValidation decides: a true result
                // skips the row, a false one shows it.
                if (skipOperatorId != 0 && parentResponse != null && !parentResponse.getReponseValue().isEmpty()) {
                    String parentValue = parentResponse.getReponseValue();
                    // The last argument tells valueValidation whether the row is hidden by
                    // default.
                    if (basePresenter.valueValidation(skipOperatorId, skipParameter, parentValue,
                            nextQuestion.getDefaultVisibility() == 0)) {
                        skipList.addAll(ids);
                    } else {
                        skipList.removeAll(ids);
                    }
                } else if (nextQuestion.getDefaultVisibility() != 1) {
                    // With no usable parent answer the row is skipped unless its default
                    // visibility is 1.
                    skipList.addAll(ids);
                } else {
                    skipList.removeAll(ids);
                }
            } else if (doSkipValidation(nextQuestion)) {
                // Rows without a parent use the show-if options checked in doSkipValidation.
                skipList.addAll(ids);
            } else {
                skipList.removeAll(ids);
            }
        }
    }

    /**
     * Returns true when the question should be skipped: it is hidden by default and
     * none of its "show if" options has been selected.
     */
    public boolean doSkipValidation(Question question) {
        // Default visibility 0 means hidden unless a show-if option is selected.
        boolean hiddenByDefault = question.getDefaultVisibility() == 0;
        // Any one selected show-if option makes the row visible, and the loop stops there.
        if (question.getShowIfOptionIds() != null && !question.getShowIfOptionIds().isEmpty()) {
            for (String optionId : question.getShowIfOptionIds().split(",")) {
                if (basePresenter.shouldShowQuestion(respondentId, question.getShowIfQuestionId(),
                        Integer.parseInt(optionId), true)) {
                    return false;
                }
            }
        }
        // With no show-if options, or none selected, the default visibility alone decides.
        return hiddenByDefault;
    }

    /**
     * Compares a value with a skip parameter: 1 and 4 compare text, 2 and 3 numbers, 5 and 6 a
     * "min,max" range; any other operator returns true.
     */
    public boolean skipValueValidation(int operatorId, String parameter, String valueToCheck) {
        new StaticVariables(requireActivity());
        switch (operatorId) {

            // Text equality and inequality do not parse the value.
            case 1:
                return StaticVariables.textEqualTo(valueToCheck, parameter);

            case 2:
                return StaticVariables.numberLessThan(Double.parseDouble(valueToCheck), Double.parseDouble(parameter));

            case 3:
                return StaticVariables.numberGreaterThan(Double.parseDouble(valueToCheck), Double.parseDouble(parameter));

            case 4:
                return StaticVariables.textNotEqualTo(valueToCheck, parameter);

            // Operator 5 parses the bounds as whole numbers and the value as a decimal, so "1,10"
            // with "4.5" passes 1, 10 and 4.5 to numberBetween.
            case 5:
                double min = Integer.parseInt(parameter.split(",")[0]);
                double max = Integer.parseInt(parameter.split(",")[1]);
                double value = Double.parseDouble(valueToCheck);
                return StaticVariables.numberBetween(value, min, max);

            // Operator 6 parses both bounds as decimals.
            case 6:
                double min2 = Double.parseDouble(parameter.split(",")[0]);
                double max2 = Double.parseDouble(parameter.split(",")[1]);
                double value2 = Double.parseDouble(valueToCheck);
                return StaticVariables.numberNotBetween(value2, min2, max2);

            // Unknown operators return true.
            default:
                return true;
        }
    }

    /**
     * Blanks the stored responses of all skipped table questions, creating empty
     * responses where none exist yet.
     */
    public void clearSkippedTableQuestionResponses() {
        // Each skipped id gets an empty answer for this entry: an existing answer is blanked and a
        // missing one is created empty.
        for (Integer skippedId : skipList) {
            int id = skippedId;
            Response response = db.getResponse(respondentId, id, tableStep);
            Question skippedQuestion = db.getQuestion(id);
            // An existing answer is updated in place, so its record is kept with an empty value.
            if (response != null) {
                db.updateResponse(response.getId(), "", null, 0);
                continue;
            }
            // New empty answers are saved under the table question id so they belong to this table
            // and entry.
            db.saveResponse(surveyId, respondentId, skippedQuestion.getServerId(), 0, "",
                    skippedQuestion.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
        }
    }

    /**
     * Returns the options of a question, narrowed by its parent question's answer in this entry
     * when there is one, with duplicates removed and order kept.
     */
    public ArrayList<Option> getFilteredOptions(Question question) {
        db.open();
        ArrayList<Option> filterOptions;
        // Questions without a parent keep all their own options.
        if (question.getParentQuestionId() == 0) {
            filterOptions = question.getOptions();
        } else {
            Response response = db.getResponse(respondentId, question.getParentQuestionId(), tableStep);
            String responseValue = response == null ? "" : response.getReponseValue();
            // No answer, or an empty one, from the parent falls back to all options.
            if (responseValue.isEmpty()) {
                filterOptions = question.getOptions();
            } else {
                // The parent's answer is read as one option id; an id with no option falls back to
                // all options.
                Option option = db.getOption(Integer.parseInt(responseValue));
                if (option == null) {
                    filterOptions = question.getOptions();
                } else {
                    // The options linked to the parent's chosen option, so parent option 14 gives
                    // only the rows tied to 14.
                    filterOptions = db.getOptions(question.getServerId(), option.getServerId());
                }
            }
        }
        // LinkedHashSet drops repeated options by Option's equality while keeping the first-seen
        // order.
        LinkedHashSet<Option> hashSet = new LinkedHashSet<>(filterOptions);
        return new ArrayList<>(hashSet);
    }



    /**
     * Rebuilds the radio buttons of a dependent row from the filtered options, checks the stored
     * choice and wires the other-option listener.
     */
    public void resetRadioOptions(Question question, RelativeLayout relativeLayout) {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        RadioGroup radioGroup = relativeLayout.findViewById(R.id.radioGroup);
        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);
        radioGroup.removeAllViews();

        ArrayList<Option> filteredOptions = getFilteredOptions(question);

        // An empty stored value means no choice, so no button is checked.
        int responseOptionId = response == null ? 0 :
                response.getReponseValue().isEmpty() ? 0 : Integer.parseInt(response.getReponseValue());
        int i = 0;
        for (Option option : filteredOptions) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(option.getTitle());
            radioGroup.addView(radioButton, i++);
            if (option.getServerId() == responseOptionId) {
                radioButton.setChecked(true);
            }
        }
        // An empty filtered list hides the group and shows the empty text, and a non-empty one
        // reverses that, since earlier visits may have hidden either.
        if (filteredOptions.size() == 0) {
            radioGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The listener uses this call's filtered list, so indexes match the rebuilt buttons.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
            int index = radioGroup1.indexOfChild(radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId()));
            Option option = filteredOptions.get(index);
            if (option.getOther() == 1) {
                showOtherOptionDialog(option);
            }
        });

    }

    /**
     * Rebuilds a dependent spinner from the filtered options and selects the stored option.
     */
    public void resetSpinnerOptions(Question question, RelativeLayout relativeLayout) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        Spinner spinner = relativeLayout.findViewById(R.id.spinner);
        ArrayList<Option> filteredOptions = getFilteredOptions(question);
        // No placeholder is added here, so position 0 is the first real option.
        SpinnerAdapter adapter = new SpinnerAdapter(filteredOptions, requireActivity());
        spinner.setAdapter(adapter);

        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);

        // An empty stored value selects nothing and sets currentAnswer to "0".
        int selectedOptionId = response != null && !response.getReponseValue().isEmpty()
                ? Integer.parseInt(response.getReponseValue()) : 0;
        currentAnswer = String.valueOf(selectedOptionId);
        int i = 0;
        for (Option option : filteredOptions) {
            if (option.getServerId() == selectedOptionId) {
                spinner.setSelection(i);
            }
            ++i;
        }

        if (filteredOptions.size() == 0) {
            spinner.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener writes the adapter's item id into currentAnswer.
                currentAnswer = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Rebuilds a dependent checkbox list from the filtered options and marks the stored ids as
     * selected.
     */
    public void resetCheckboxOptions(Question question, RelativeLayout relativeLayout) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        ExpandableHeightListView listView = relativeLayout.findViewById(R.id.checkbox_list);
        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);
        ArrayList<Option> filteredOptions = getFilteredOptions(question);
        // A stored value that is not a JSON array is logged and leaves every box unchecked.
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response.getReponseValue());
                for (int i = 0; i < jsonArray.length(); ++i) {
                    for (Option option : filteredOptions) {
                        if (option.getServerId() == jsonArray.getInt(i)) {
                            option.setSelected(true);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Survey Table Checkbox", "Error", e);
                StaticVariables.saveErrorLogs(e);
            }

        }

        // A new adapter replaces the old list on each call, so earlier selections not yet saved
        // are lost.
        CheckboxAdapter checkboxAdapter = new CheckboxAdapter(filteredOptions, requireActivity(), null, true);
        listView.setAdapter(checkboxAdapter);
        listView.setExpanded(true);
        if (filteredOptions.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for the free text of an other option in this entry, pre-filled with any text already
     * saved; save stores it and closes, empty text shows an error.
     */
    public void showOtherOptionDialog(Option option) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View v = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(v);
        builder.setCancelable(true);
        // The dialog is kept in the shared dialog field, replacing whatever dialog was there.
        dialog = builder.create();
        dialog.show();

        TextView tv = v.findViewById(R.id.header);
        EditText reason = v.findViewById(R.id.reason);
        TextInputLayout answerTil = v.findViewById(R.id.answer_til);
        TextView description = v.findViewById(R.id.description);
        Button saveButton = v.findViewById(R.id.save);
        TextView cancel = v.findViewById(R.id.cancel);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        saveButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        tv.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        saveButton.setTypeface(tf);
        cancel.setTypeface(tf);

        db.open();
        // The option's own question id is used, so the text is tied to the row that owns the
        // option.
        Question question = db.getQuestion(option.getQuestionId());
        OtherResponse otherOptionResponse = db.getOtherOptionResponse(question.getServerId(), respondentId,
                option.getServerId(), tableStep);
        db.close();
        // An existing text is shown so it can be edited.
        reason.setText(otherOptionResponse == null ? "" : otherOptionResponse.getResponseValue());

        cancel.setOnClickListener(view -> dialog.dismiss());

        // The saved response captured when the dialog opened decides between insert and update.
        saveButton.setOnClickListener(view -> {
            String value = reason.getText().toString();
            db.open();
            // Empty text keeps the dialog open with the error message.
            if (!value.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                // The first save inserts; later saves update the same record.
                if (otherOptionResponse == null) {
                    db.saveOtherOptionResponse(respondentId, question.getServerId(), value,
                            option.getServerId(), tableStep);
                } else {
                    db.updateOtherOptionResponse(otherOptionResponse.getId(), value);
                }
                dialog.dismiss();
            } else {
                answerTil.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
            db.close();
        });
    }

    /**
     * Returns true and opens the dialog for the first selected other option that has no saved text
     * in this entry; otherwise false.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter adapter) {
        db.open();
        for (Integer optionId : adapter.getSelectedIds()) {
            Option option = db.getOption(optionId);
            // Only options flagged as other need extra text.
            if (option.getOther() == 1) {
                OtherResponse response = db.getOtherOptionResponse(option.getQuestionId(), respondentId,
                        option.getServerId(), tableStep);
                if (response == null) {
                    showOtherOptionDialog(option);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists every row in this entry that is not skipped but still needs an answer or a note; shows
     * them in a toast and returns false, or true when none is missing.
     */
    public boolean checkMandatoryQuestions() {
        db.open();
        ArrayList<Integer> mandatoryQuestions = new ArrayList<>();
        ArrayList<Integer> mandatoryPositions = new ArrayList<>();
        for (Question quest : tableQuestions) {
            // Skipped rows never count as missing.
            if (!skipList.contains(quest.getServerId())) {
                Response response = db.getResponse(respondentId, quest.getServerId(), tableStep);
                // A stored non-empty answer satisfies the row whatever its mandatory value.
                if (response != null && !response.getReponseValue().isEmpty()) {
                    // answered, nothing to report
                } else if (quest.getMandatory() == 1 && !skipList.contains(quest.getServerId())) {
                    // Question numbers are shown to the user; the server ids are only logged.
                    mandatoryQuestions.add(quest.getServerId());
                    mandatoryPositions.add(quest.getQuestionNumber());
                } else if (response == null || response.getReponseValue().isEmpty()) {
                    // mandatory type 2 is satisfied by a note instead of an answer
                    if (quest.getMandatory() == 2 && !skipList.contains(quest.getServerId())) {
                        // A mandatory 2 row without an answer is missing only when it also has no
                        // justification note.
                        if (db.getJustNote(quest.getServerId(), respondentId, tableStep) == null) {
                            mandatoryQuestions.add(quest.getServerId());
                            mandatoryPositions.add(quest.getQuestionNumber());
                        }

                    }

                }


            }
        }
        // The connection stays open when every row passes.
        if (mandatoryQuestions.size() > 0) {
            Log.d("Table mandatory", mandatoryQuestions.toString());
            // Numbers 2 and 5 show as "Questions [2, 5] are mandatory".
            Toast toast = Toast.makeText(requireActivity(), "Questions " + mandatoryPositions.toString() +
                    " are mandatory", Toast.LENGTH_LONG);
            toast.show();
            db.close();
            return false;
        }

        return true;
    }

    /**
     * Runs the length, value, decimal and email checks in that order and stops at the first
     * failure; the error text is set by the failing check.
     */
    public boolean validated(Question question, EditText editText, String answer, TextView errorText) {
        boolean validated = true;
        // The length operator and parameter apply to the text length.
        if (question.getLengthOperator() != 0) {
            validated = textLengthValidation(question.getLengthOperator(), question.getLengthParameter(), answer, errorText);
        }
        // Only reached when the length check passed.
        if (validated && question.getValueOperator() != 0) {
            // For number types, operators 5 and 6 use the value parameter as a range; other
            // operators use the value question parameter, where "N12" means 12 and a plain id such
            // as "34" means question 34's answer; other types use the value parameter.
            String parameter = question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 ?
                    question.getValueOperator() == 5 || question.getValueOperator() == 6 ?
                            question.getValueParameter() :
                            question.getQuestionValueParameter().startsWith("N") ?
                                    question.getQuestionValueParameter().replace("N", "").trim() :
                                    getValidationQuestionResponseValue(question.getQuestionValueParameter()) :
                    question.getValueParameter();
            // The value check runs only when the answer parses as a number; text answers skip it.
            try {
                // value checks only apply to numeric answers
                Double.parseDouble(answer);
                // The question type is passed so integer rows show whole-number bounds in
                // messages.
                validated = textValueValidation(question.getValueOperator(), parameter, answer, errorText,
                        question.getQuestionType());
            } catch (NumberFormatException n) {

            }
        }
        // Decimal formatting rewrites the field but does not fail unless the formatter throws.
        if (validated && question.getDecimalPlace() != 0) {
            validated = decimalPlaceValidation(question, editText, answer, errorText);
        }

        // Short text type 3 also has to look like an email, unless empty.
        if (validated && question.getShortTextType() == 3) {
            validated = emailValidation(editText);
        }
        return validated;
    }

    /**
     * Checkbox rows with a value operator must have a number of selected options that fits the
     * rule.
     */
    public boolean validated(Question question, TextView textView, CheckboxAdapter adapter) {
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            return listLengthValidation(question, adapter, textView);
        }
        return true;
    }

    /**
     * The same rule for the reference checkbox adapter, which uses its own count check.
     */
    public boolean validated(Question question, TextView textView, ReferenceCheckboxAdapter adapter) {
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            return listLengthValidation(question, adapter, textView);
        }
        return true;
    }

    /**
     * Reads another question's answer by id through the repository, without tableStep, or "" when
     * it has none.
     */
    public String getValidationQuestionResponseValue(String qid) {
        String responseValue = "";
        // The id string must be a number, or parseInt throws.
        Response response = basePresenter.getResponse(respondentId, Integer.parseInt(qid));
        responseValue = response == null ? "" : response.getReponseValue();
        return responseValue;
    }

    /**
     * Checks text length by operator and writes the message into the error view; an empty
     * parameter passes.
     */
    public boolean textLengthValidation(int operatorId, String parameter, String value, TextView textView) {
        // No parameter means no length rule.
        if (parameter.isEmpty()) {
            return true;
        }
        switch (operatorId) {

            // 1 equal to, 2 less than, 3 greater than and 4 not equal to, each against the
            // parameter as a whole number.
            case 1:
                if (!StaticVariables.textLengthEqualTo(value, Integer.parseInt(parameter))) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_equal_to) + " "
                            + parameter + " " + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            case 2:
                if (!StaticVariables.textLengthLessThan(value, Integer.parseInt(parameter))) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_less_than) + " "
                            + parameter + " " + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            case 3:
                if (!StaticVariables.textLengthGreaterThan(value, Integer.parseInt(parameter))) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_greater_than) + " "
                            + parameter + " " + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            case 4:
                if (!StaticVariables.textLengthNotEqualTo(value, Integer.parseInt(parameter))) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_not_equal_to) + " "
                            + parameter + " " + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            // Operator 5 reads "min,max", so "2,8" means a length from 2 to 8 as textLengthBetween
            // decides.
            case 5:
                int min = Integer.parseInt(parameter.split(",")[0]);
                int max = Integer.parseInt(parameter.split(",")[1]);
                if (!StaticVariables.textLengthBetween(value, min, max)) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_between) + " "
                            + min + " " + requireActivity().getResources().getString(R.string.and) + " " + max + " "
                            + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            // Operator 6 is the same range with the outside test.
            case 6:
                int min2 = Integer.parseInt(parameter.split(",")[0]);
                int max2 = Integer.parseInt(parameter.split(",")[1]);
                if (!StaticVariables.textLengthNotBetween(value, min2, max2)) {
                    textView.setText(requireActivity().getResources().getString(R.string.length_not_between) + " "
                            + min2 + " " + requireActivity().getResources().getString(R.string.and) + " " +
                            max2 + " " + requireActivity().getResources().getString(R.string.characters_long));
                    return false;
                } else {
                    return true;
                }

            default:
                return true;
        }
    }



    /**
     * Checks a value by condition and writes the message into the error view; an empty condition
     * value passes and an unknown condition passes.
     */
    public boolean textValueValidation(int condition, String condition_value, String responseTextResult, TextView error_view, int numberType) {
        boolean status = false;

        // A condition that points at a question without an answer yields "" here, and the row
        // passes.
        if (condition_value.isEmpty()) {
            return true;
        } else {
            switch (condition) {
                // 1 and 4 compare the texts.
                case 1:
                    status = StaticVariables.textEqualTo(responseTextResult, condition_value);
                    if (!status) {
                        error_view.setText(requireActivity().getResources().getString(R.string.value_equal_to) + " " + condition_value);
                    }
                    break;
                case 4:
                    status = StaticVariables.textNotEqualTo(responseTextResult, condition_value);
                    if (!status) {
                        error_view.setText(requireActivity().getResources().getString(R.string.value_not_equal_to) + " " + condition_value);
                    }
                    break;
                // 2, 3, 5 and 6 treat an empty answer as failing, without a message.
                case 2:
                    if (responseTextResult.isEmpty()) {
                        status = false;
                    } else {
                        status = StaticVariables.numberLessThan(Double.parseDouble(responseTextResult), Double.parseDouble(condition_value));
                        if (!status) {
                            error_view.setText(requireActivity().getResources().getString(R.string.value_less_than) + " " + condition_value);
                        }
                    }
                    break;
                case 3:
                    if (responseTextResult.isEmpty()) {
                        status = false;
                    } else {
                        status = StaticVariables.numberGreaterThan(Double.parseDouble(responseTextResult), Double.parseDouble(condition_value));
                        if (!status) {
                            error_view.setText(requireActivity().getResources().getString(R.string.value_greater_than) + " " + condition_value);
                        }
                    }
                    break;
                // The range reads "low,high"; "1,10" with answer "4" goes to numberBetween.
                case 5:
                    if (responseTextResult.isEmpty()) status = false;
                    else {
                        double lessVal = Double.parseDouble(condition_value.split(",")[0]);
                        double greaterVal = Double.parseDouble(condition_value.split(",")[1]);

                        double currentVal = Double.parseDouble(responseTextResult.trim());
                        status = StaticVariables.numberBetween(currentVal, lessVal, greaterVal);
                        if (!status) {
                            // Integer rows show the bounds without decimals, so 1.0 and 10.0 print
                            // as 1 and 10.
                            if (numberType == 8) {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_between) + " " + (int) lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + (int) greaterVal);
                            } else {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_between) + " " + lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + greaterVal);
                            }
                        }
                    }

                    break;

                // The outside range uses the same parsing and message format.
                case 6:
                    if (responseTextResult.isEmpty()) status = false;
                    else {
                        double lessVal = Double.parseDouble(condition_value.split(",")[0]);
                        double greaterVal = Double.parseDouble(condition_value.split(",")[1]);
                        status = StaticVariables.numberNotBetween(Double.parseDouble(responseTextResult), lessVal, greaterVal);
                        if (!status) {
                            if (numberType == 8) {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_not_between) + " " + (int) lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + (int) greaterVal);
                            } else {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_not_between) + " " + lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + greaterVal);
                            }
                        }
                    }
                    break;
                default:
                    status = true;
                    break;
            }
        }

        return status;
    }

    /**
     * An empty field passes; otherwise the trimmed text must be an email, and the field's error is
     * set or cleared to match.
     */
    public boolean emailValidation(EditText responseText) {
        String responseTextResult = responseText.getText().toString().trim();
        // Emptiness is judged by the mandatory checks, not here.
        if (responseTextResult.isEmpty()) {
            return true;
        } else {
            boolean status = StaticVariables.validateEmail(responseText.getText().toString().trim());
            Log.e("Trave 1", "Got herer");
            if (status) {
                responseText.setError(null);
            } else {
                responseText.setError(requireActivity().getResources().getString(R.string.enter_valid_email));

            }
            return status;
        }

    }

    /**
     * Reformats number type 9 text to the question's decimal places and returns true; only an
     * exception makes it false, after an input error dialog.
     */
    public boolean decimalPlaceValidation(Question question, EditText text, String result, TextView error_view) {

        boolean status = true;
        try {
            int decimalPlace = question.getDecimalPlace();
            int type = question.getNumberTypeId();

            // Other number types pass unchanged.
            if (type == 9) {
                if (result.isEmpty()) {
                    status = true;
                } else {
                    text.setText(StaticVariables.formatDecimalValue(text.getText().toString().trim(), decimalPlace));

                    status = true;
                }
            }

        } catch (Exception e) {
            // The error dialog has no action beyond closing.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialog, which) -> {
            });
            builder.show();
            StaticVariables.saveErrorLogs(e);
            status = false;
        }
        return status;
    }

    /**
     * Checks how many options are selected against the value operator and parameter and writes the
     * message when it fails.
     */
    public boolean listLengthValidation(Question question, CheckboxAdapter checkboxAdapter, TextView error_tv) {
        boolean status = false;

        StaticVariables staticVariables = new StaticVariables(requireActivity());
        int operator = question.getValueOperator();
        String valueOperator = question.getValueParameter();
        // The count is turned into text and parsed back for each comparison.
        String text = checkboxAdapter.getSelectedCount() + "";


        // 1 equal, 4 not equal, 2 fewer, 3 more than the parameter; 5 and 6 read "min,max".
        switch (operator) {
            case 1:
                status = Integer.parseInt(text) == Integer.parseInt(valueOperator);
                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
                }
                break;
            case 4:
                status = Integer.parseInt(text) != Integer.parseInt(valueOperator);
                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_not_equal_to) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
                }
                break;
            case 2:
                status = StaticVariables.numberLessThan(Integer.parseInt(text), Integer.parseInt(valueOperator));
                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_less_than) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options_only));
                }
                break;
            case 3:
                status = StaticVariables.numberGreaterThan(Integer.parseInt(text), Integer.parseInt(valueOperator));
                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_greater_than) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
                }
                break;

            // With "2,4" and three options selected, numberBetween receives 3, 2 and 4.
            case 5: {
                int lessVal = Integer.parseInt(valueOperator.split(",")[0]);
                int greaterVal = Integer.parseInt(valueOperator.split(",")[1]);
                status = StaticVariables.numberBetween(Integer.parseInt(text), lessVal, greaterVal);

                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_between) + " " + lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + greaterVal + " " + requireActivity().getResources().getString(R.string.options));
                }

                break;
            }

            case 6: {
                int lessVal = Integer.parseInt(valueOperator.split(",")[0]);

                int greaterVal = Integer.parseInt(valueOperator.split(",")[1]);

                status = StaticVariables.numberNotBetween(Integer.parseInt(text), lessVal, greaterVal);

                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_not_between) + " " + lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + greaterVal + " " + requireActivity().getResources().getString(R.string.options));
                }

                break;
            }
            default:
                status = true;
                break;
        }
        return status;
    }

    /**
     * Reference checkbox variant: the selected count as text is passed to textLengthEqualTo with
     * 1; the operator and parameter only feed the message.
     */
    public boolean listLengthValidation(Question question, ReferenceCheckboxAdapter checkboxAdapter, TextView error_tv) {
        boolean status = false;

        StaticVariables staticVariables = new StaticVariables(requireActivity());
        int operator = question.getValueOperator();
        String valueOperator = question.getValueParameter();
        String text = checkboxAdapter.getSelectedCount() + "";

        // The result depends on the count text alone, whatever the operator is.
        status = StaticVariables.textLengthEqualTo(text, 1);


        if (!status) {
            error_tv.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
        }

        return status;
    }


    /**
     * Left empty, so after permission is granted the camera or gallery opens only when the user
     * picks again.
     */
    @Override
    protected void onPermissionGranted() {

    }

    /**
     * Puts the stored answer of a date, month or weekday row back into its spinners after the row
     * is selected; other row types are ignored.
     */
    private class TableItemSetOldDataBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as row 0.
            int position = intent.getIntExtra("position", 0);
            if (tableQuestions.size() > 0) {

                Question question = tableQuestions.get(position);

                View layouView = tableContainer.getChildAt(position);
                int qid = question.getServerId();


                // The answer is read for this entry; null means the row was never saved.
                Response response = db.open().getResponse(respondentId, qid, tableStep);
                db.close();
                int type = question.getQuestionType();


                // Only the date family keeps its picks in spinners, so only these types need
                // restoring.
                if (type == 12 || type == 14 || type == 15) {

                    Log.d("Survey table dob", "" + question.getIsDob());
                    if (type == 12) {


                        EditText editText = layouView.findViewById(R.id.date);
                        Spinner yearSpinner = layouView.findViewById(R.id.years);
                        Spinner monthSpinner = layouView.findViewById(R.id.months);
                        Spinner daySpinner = layouView.findViewById(R.id.days);
                        int condition = question.getLengthOperator();
                        String limit = question.getLengthParameter();

                        Log.d("Survey", "Length Operator: " + condition);
                        Log.d("Survey", "Length Parameter: " + limit);




                        ArrayList<String> years = new ArrayList<>();
                        ArrayList<Month> months = new ArrayList<>();
                        ArrayList<String> days = new ArrayList<>();
                        GregorianCalendar gre_cal = new GregorianCalendar();
                        // The spinners are rebuilt before selecting, so the year list follows the
                        // current range rule.
                        getYear(question, years, yearSpinner, condition, limit,true);
                        getMonth(months, monthSpinner);
                        // Built from the shared year and month as they stand; the month and year
                        // selections below make the listeners rebuild the day list.
                        getDay(days, year, gre_cal, month, daySpinner);


                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }
                        // A saved answer is restored even when its value is empty.
                        if (response != null) {
                            hasOldDate = true;
                        } else {
                            // With no saved answer a default value of "1" fills today's date.
                            if (question.getDefaultValue().contentEquals("1")) {
                                hasOldDate = true;
                                Calendar c = Calendar.getInstance();
                                String dayValue = "";
                                if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                                    dayValue = "0" + c.get(Calendar.DAY_OF_MONTH);
                                } else {
                                    dayValue = c.get(Calendar.DAY_OF_MONTH) + "";
                                }
                                // The month is not padded here, so month 3 gives "-3-"; parseInt
                                // below reads it the same as "03".
                                date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + dayValue;


                            }
                        }

                        // An empty saved value leaves the spinners on their placeholders.
                        if (!date.isEmpty()) {

                            String dob[] = date.split("-");

                            // Only a value with three parts is used: year, month number, day.
                            if (dob.length == 3) {
                                year = dob[0];
                                // The month number is also its spinner position, since getMonth
                                // puts the placeholder at 0.
                                monthValue = Integer.parseInt(dob[1]);
                                // The short name is what getDay compares against.
                                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);

                                day = dob[2];
                                // The day number is also its spinner position, so "07" gives 7,
                                // where the list holds "07".
                                dayPosition = Integer.parseInt(day);


                                Log.d("Survey", "Days size: " + days.size());
                                Log.d("Survey", "Year: " + year);
                                Log.d("Survey", "Month: " + month);
                                Log.d("Survey", "Month Value: " + monthValue);
                                Log.d("Survey", "Day: " + day);
                                Log.d("Survey", "Day Position: " + dayPosition);

                                // The year text must match a list entry exactly for indexOf to
                                // find it.
                                yearSpinner.setSelection(years.indexOf(year));
                                // Selecting year and month runs their listeners, which set the
                                // shared fields and rebuild the day list.
                                monthSpinner.setSelection(monthValue);

                                Log.d("Survey", "Days size: " + days.size());

                                displayDateNormal(year, month, monthValue, day, editText);

                                // The day is selected half a second later, after the year and
                                // month listeners have had time to rebuild the day list.
                                daySpinner.postDelayed(() -> {
                                    day = dob[2];
                                    dayPosition = Integer.parseInt(day);
                                    Log.d("Survey", "Delayed Days size: " + days.size());
                                    Log.d("Survey", "Delayed Year: " + year);
                                    Log.d("Survey", "Delayed Month: " + month);
                                    Log.d("Survey", "DelayedMonth Value: " + monthValue);
                                    Log.d("Survey", "Delayed Day: " + day);
                                    Log.d("Survey", "Delayed Day Position: " + dayPosition);

                                    // day and dayPosition are set again because the month and year
                                    // listeners may have changed them meanwhile.
                                    daySpinner.setSelection(dayPosition);
                                }, 500);
                            }
                        }

                    } else if (type == 3) {//Year question

                        EditText editText = layouView.findViewById(R.id.date);
                        Spinner yearSpinner = layouView.findViewById(R.id.years);


                        int condition = question.getLengthOperator();
                        String limit = question.getLengthParameter();


                        Log.d("Survey", "Length Operator: " + condition);
                        Log.d("Survey", "Length Parameter: " + limit);


                        ArrayList<String> years = new ArrayList<>();
                        getYear(question, years, yearSpinner, condition, limit,true);


                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }
                        if (response != null) {
                            hasOldDate = true;
                            year = response.getReponseValue().trim();

                            editText.setText(date);
                            yearSpinner.setSelection(years.indexOf(year));
                        }
                    } else if (type == 14) { // Month question

                        EditText editText = layouView.findViewById(R.id.date);
                        Spinner monthSpinner = layouView.findViewById(R.id.months);


                        // Month question: the adapter is rebuilt with the placeholder and the full
                        // month names, as in displayViews.
                        ArrayList<String> monthNames = new ArrayList<>();
                        monthNames.add("- - - -");

                        monthNames.add(requireActivity().getResources().getString(R.string.january));
                        monthNames.add(requireActivity().getResources().getString(R.string.february));
                        monthNames.add(requireActivity().getResources().getString(R.string.mar));
                        monthNames.add(requireActivity().getResources().getString(R.string.april));
                        monthNames.add(requireActivity().getResources().getString(R.string.may));
                        monthNames.add(requireActivity().getResources().getString(R.string.june));
                        monthNames.add(requireActivity().getResources().getString(R.string.july));
                        monthNames.add(requireActivity().getResources().getString(R.string.august));
                        monthNames.add(requireActivity().getResources().getString(R.string.september));
                        monthNames.add(requireActivity().getResources().getString(R.string.october));
                        monthNames.add(requireActivity().getResources().getString(R.string.november));
                        monthNames.add(requireActivity().getResources().getString(R.string.december));

                        ArrayAdapter<String> monAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, monthNames);

                        monAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        monthSpinner.setAdapter(monAdapter);


                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }
                        // The saved name is shown and selected by matching its text.
                        if (response != null) {
                            hasOldDate = true;
                            // The trimmed name must equal a list entry for the selection to land
                            // on it.
                            month = response.getReponseValue().trim();

                            editText.setText(date);
                            monthSpinner.setSelection(monthNames.indexOf(month));
                        }


                    } else if (type == 15) { // Day question

                        EditText editText = layouView.findViewById(R.id.date);
                        Spinner dayNumberSpinner = layouView.findViewById(R.id.days);


                        // Weekday question: the adapter is rebuilt with the placeholder and the
                        // names Sunday to Saturday.
                        ArrayList<String> dayNames = new ArrayList<>();
                        dayNames.add("- - - -");

                        dayNames.add(requireActivity().getResources().getString(R.string.sunday));
                        dayNames.add(requireActivity().getResources().getString(R.string.monday));
                        dayNames.add(requireActivity().getResources().getString(R.string.tuesday));
                        dayNames.add(requireActivity().getResources().getString(R.string.wednesday));
                        dayNames.add(requireActivity().getResources().getString(R.string.thursday));
                        dayNames.add(requireActivity().getResources().getString(R.string.friday));
                        dayNames.add(requireActivity().getResources().getString(R.string.saturday));


                        ArrayAdapter<String> dayNameAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, dayNames);

                        dayNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        dayNumberSpinner.setAdapter(dayNameAdapter);


                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }
                        // The saved weekday name is shown and selected by matching its text.
                        if (response != null) {
                            hasOldDate = true;
                            day = response.getReponseValue().trim();

                            editText.setText(date);
                            // indexOf finds the saved name only when it equals one of the listed
                            // names.
                            dayNumberSpinner.setSelection(dayNames.indexOf(day));
                        }


                    }
                }


            }

        }
    }
}
