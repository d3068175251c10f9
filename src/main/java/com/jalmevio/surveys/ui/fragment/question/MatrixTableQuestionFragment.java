/*
 * Runs one step of a matrix table question: each sub-question in tableQuestions becomes a row with
 * a collapsible label and an answer widget chosen by type. Navigation first calls
 * saveResponseText, which reads the expanded row, validates it, writes the Response keyed by
 * respondent, sub-question and tableStep, then recomputes skipList and blanks skipped answers.
 * changeTableQuestionsState expands one row and broadcasts its index so
 * TableItemSetOldDataBroadcastReceiver can refill date spinners. Fields such as currentPosition,
 * skipList, the date parts and the current image views carry state between these calls. At the
 * last row checkMandatoryQuestions gates a QUESTIONS_BROADCAST carrying a repeat or continue type.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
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
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener for the forward and back chevrons and the two navigation
 * buttons. onClick is attached to them only when the matrix question has at least one option, so
 * with none the fragment shows a toast and its buttons do nothing.
 */
public class MatrixTableQuestionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created anew on every onResume and registered for the in-fragment save action; its onReceive
     * saves the expanded row when the intent type is save.
     */
    SaveDataBroadcast saveBroadcast;
    /**
     * Created once per view in onCreateView and registered in onResume; it refills the date
     * widgets of the row whose index arrives in the broadcast sent by
     * setQuestionLabelBackgroundSelected.
     */
    TableItemSetOldDataBroadcastReceiver tableItemSetOldDataBroadcastReceiver;
    /**
     * Created in onCreateView only when matrix options exist; it opens the other-text dialog for
     * an option id sent in a broadcast.
     */
    OtherOptionSelectedBroadcast selectedBroadcast;
    SharedPreferences prefs;
    /**
     * imageFile is the image the current image row works on: the camera temp file after
     * displayActionDialog, the compressed copy after setSelectedImage, or the renamed crop result.
     * showImageCroppingDialog loads whatever it points at, so every path that changes the current
     * image also updates it.
     */
    File imageFile, jalmevioImages;
    /**
     * position is this question's index in the host flow and is echoed back in every
     * QUESTIONS_BROADCAST. currentPosition indexes both tableQuestions and the matching child of
     * tableContainer for the expanded row, and can briefly equal tableQuestions.size() after
     * moveForward steps past trailing skipped rows.
     */
    int position, respondentId, surveyId, questionId, currentPosition = 0;
    Button navCancelBtn, navProceedBtn;
    LinearLayout tableContainer;
    /**
     * One-based step of the matrix: it selects the column title as matrixOptions.get(tableStep -
     * 1) and is part of every response, justification note and other-text key, so each repeat of
     * the table keeps its own answers.
     */
    int tableStep;
    /**
     * canContinue is cleared by a failed full-date save and blocks moveForward until a later save
     * succeeds. autoContinue is set true in onCreateView and not changed elsewhere in this class,
     * so at the last row moveForward sends repeat when autoStep is set and otherwise records the
     * repeat count and continues. hasOldDate is set when the old-data receiver finds a stored or
     * default date.
     */
    boolean autoStep, canContinue = true, hasOldDate = false, autoContinue = false, fromPreview = false;
    Question question;
    ArrayList<Question> tableQuestions;
    ArrayList<MatrixOption> matrixOptions;
    /**
     * year, month and day hold the date parts of the date row being edited, as spinner text with
     * "" for not chosen. The spinner listeners, displayDateNormal, dateValueValidation and the
     * old-data receiver all share them, and moveBack and a successful full-date save reset them.
     */
    String imagePath = "", year = "", month = "", day = "";
    /**
     * monthValue is the chosen month as 1 to 12, with 0 for none, and doubles as the month spinner
     * position. dayPosition is the day number, which is also its index in the day list because
     * that list starts with a placeholder.
     */
    int monthValue, dayPosition = 0;
    /**
     * Server ids of table sub-questions currently hidden by skip rules. The skip methods rewrite
     * it after each save; it can hold an id more than once, and it stays null when the matrix has
     * no options.
     */
    ArrayList<Integer> skipList;
    /**
     * Last value set by the dropdown and time widgets: the selected item id, or the picked HH:mm
     * text.
     */
    String currentAnswer;
    /**
     * File name given to the latest picked or captured image by setSelectedImage; it is also
     * written into the current image name view.
     */
    String currentFileName;
    Database db;
    StaticVariables staticVariables;

    NumberProgressBar numberProgressBar;
    ImageButton forward, back;
    TextView matricSubQuestion;
    /**
     * Set true by the back controls and false by the forward ones, Done keys and label taps.
     * saveResponseText checks it so that leaving backwards skips the mandatory emptiness checks
     * and, on several text paths, skips writing altogether.
     */
    boolean isBackButton = false;
    /**
     * validValue is recomputed on each call to getConvertedResponseValue and is false when any
     * metric part field is empty; saveResponseText reads it for optional metric rows.
     */
    boolean isCropped = false, validValue = true;
    /**
     * The image name text, image view and crop layout of the image row that the next picker result
     * or crop will update. Pressing a row's pick button rebinds all three to that row.
     */
    TextView currentImageNameView;
    ImageView currentImageView;
    RelativeLayout currentCropLayout;
    /**
     * Filled by the Dagger component in onCreateView; it has no value before that call.
     */
    @Inject
    Repository repository;
    JalmevioApplication application;
    /**
     * forwardDirection records the direction of the last row change; currentQuestionPosition is
     * the row last styled as selected by changeTableQuestionsState.
     */
    boolean forwardDirection = true;
    int currentQuestionPosition = 0;

    /**
     * Installs GlobalExceptionHandler as the default uncaught-exception handler unless the current
     * default is already one, so creating the fragment again does not replace it with a new
     * wrapper. It also caches the application object used for the image helpers and gallery
     * refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.UncaughtExceptionHandler errHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(errHandler instanceof GlobalExceptionHandler)) {
            Thread.UncaughtExceptionHandler handler = new GlobalExceptionHandler(requireActivity());
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        application = (JalmevioApplication) requireActivity().getApplication();
    }

    /**
     * Inflates the table layout, reads the fragment arguments, loads the matrix question with its
     * sub-questions and options from the local database, and, when options exist, wires the
     * navigation controls and builds every row through displayViews. Rows are built here but none
     * is expanded yet; onResume does that after a short delay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matrix_main_layout, container, false);
        // Injection runs here, before repository can be used, and fills the field marked with
        // Inject.
        DaggerAppComponent.create().inject(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        staticVariables = new StaticVariables(requireActivity());
        // jalmevioImages is the folder under app-specific external storage where image answers
        // live. A stored image response is just a file name relative to this folder.
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
        tableItemSetOldDataBroadcastReceiver = new TableItemSetOldDataBroadcastReceiver();
        tableContainer = view.findViewById(R.id.table_container);
        forward = view.findViewById(R.id.forward);
        matricSubQuestion = view.findViewById(R.id.matrix_sub_question);
        back = view.findViewById(R.id.back);
        navProceedBtn = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);
        numberProgressBar= view.findViewById(R.id.progress_bar);
        navCancelBtn.setText(getResources().getString(R.string.back));
        navProceedBtn.setText(getResources().getString(R.string.next));

        // Both chevrons are tinted with the theme accent color; SRC_ATOP keeps the drawable's
        // shape and replaces its color.
        Drawable forward_img = getResources().getDrawable(R.drawable.chevron_back);
        Drawable back_img = getResources().getDrawable(R.drawable.chevron_back);
        forward_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        back_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setImageDrawable(forward_img);
        back.setImageDrawable(back_img);
        // current_step defaults to 1 because it is used as a one-based index; question_id defaults
        // to 0. auto_step and from_preview later choose which broadcast type ends the table.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        tableStep = getArguments().getInt("current_step", 1);
        autoStep = getArguments().getBoolean("auto_step", false);
        fromPreview = getArguments().getBoolean("from_preview", false);
        autoContinue = true;

        // The matrix question, its table rows and its matrix options are read in one open/close
        // window; later methods reopen db as they need it.
        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);
        tableQuestions = db.getTableQuestions(questionId);
        matrixOptions = db.getMatrixOptions(questionId);
        db.close();
        // With no matrix options the column title cannot be read, so no listener is attached and
        // skipList stays null, which onResume checks before expanding a row.
        if (matrixOptions.size() > 0) {
            forward.setOnClickListener(this);
            back.setOnClickListener(this);
            navProceedBtn.setOnClickListener(this);
            navCancelBtn.setOnClickListener(this);
            selectedBroadcast = new OtherOptionSelectedBroadcast();
            // Column title for this step; with tableStep 2 it is matrixOptions.get(1).
            matricSubQuestion.setText(matrixOptions.get(tableStep-1).getTitle());

            // skipList has to exist before any save or row expansion runs, because both read it.
            skipList = new ArrayList<>();
            displayViews();
        } else {
            Toast.makeText(requireActivity(),
                    requireActivity().getResources().getString(R.string.matrix_error),
                    Toast.LENGTH_LONG).show();
        }
        return view;
    }

    /**
     * Forward saves the expanded row with back=false and moves only when the save succeeds; a
     * skipped row, or a position past the last row, moves without saving. Back first clamps
     * currentPosition to the last row, so 6 becomes 3 for four rows, then saves with back=true so
     * an empty mandatory answer does not block leaving backwards.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            isBackButton = false;
            if (currentPosition < tableQuestions.size() && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                boolean canMove = saveResponseText(currentPosition, false);
                if (canMove) moveForward();
            } else
                moveForward();
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            isBackButton = true;
            // With an empty table the clamp gives -1, so the save is skipped and moveBack sends
            // the reverse broadcast.
            currentPosition = (currentPosition > tableQuestions.size() - 1) ? tableQuestions.size() - 1 : currentPosition;
            if (currentPosition >= 0 && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                boolean canMove = saveResponseText(currentPosition, true);
                if (canMove) moveBack();
            } else moveBack();
        }
    }
    /**
     * Sets the bar to the value computed in setQuestionLabelBackgroundSelected.
     */
    void updateProgressbarProgress(int progress){
        numberProgressBar.setProgress(progress);
    }

    /**
     * Registers the three receivers on every resume because onPause releases them;
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    @Override
    public void onResume() {
        super.onResume();
        saveBroadcast = new SaveDataBroadcast();
        requireActivity().registerReceiver(saveBroadcast,
                new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"),
                Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(tableItemSetOldDataBroadcastReceiver,
                new IntentFilter("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST"),
                Context.RECEIVER_NOT_EXPORTED);
        Log.d("Survey Broadcast", " Broadcast Registered [Checkbox]");
        requireActivity().registerReceiver(selectedBroadcast,
                new IntentFilter("com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST"),
                Context.RECEIVER_NOT_EXPORTED);

        // After 500 ms the row at currentPosition is expanded and the rest collapsed. That call
        // also sends the old-data broadcast, so it has to run after the receivers above are
        // registered. It is skipped when the matrix had no options and skipList is null.
        if (skipList != null)
            new Handler().postDelayed(() -> changeTableQuestionsState(currentPosition), 500);
        // Refreshes the gallery through the application helper before any image may be picked.
        application.refreshGallery();
    }

    @Override
    public void onPause() {
        // All three receivers are released here and registered again in onResume. The save and
        // other-option receivers are also released by unregisterBroadcast when the fragment hands
        // control back through sendNextTableActions or the repeat dialog.
        requireActivity().unregisterReceiver(tableItemSetOldDataBroadcastReceiver);
        unregisterBroadcast();
        super.onPause();
    }

    /**
     * Validates number formatting on the current row, then either ends the table or expands the
     * next row that is not skipped. Ending needs the current row to be the last, canContinue to be
     * set and checkMandatoryQuestions to pass; a failed date save leaves canContinue false and so
     * stops both branches.
     */
    public void moveForward() {
        if (validateCurrentQuestion(currentPosition)) {
            if (currentPosition >= tableQuestions.size() - 1) {
                dismissKeyboardIfShowing();
                if (canContinue && checkMandatoryQuestions()) {
                    if (autoStep) {
                        sendNextTableActions("repeat");
                    } else if (autoContinue) {
                        db.open();
                        // The repeat count for this respondent and matrix question is set to
                        // tableStep before the question broadcast is sent; db is closed only after
                        // the broadcast.
                        db.updateTableRepeatCount(respondentId, questionId, tableStep);
                        sendNextTableActions("question");
                        db.close();
                    } else {
                        displayRepeatStatusDialog();
                        // repeat or move forward
                    }
                }
            } else if (canContinue) {
                forwardDirection = true;
                // Skips over hidden rows: with server ids [10, 11, 12, 13], skipList {11, 12} and
                // currentPosition 0, the loop stops at 2 and row 3 is expanded. If every later row
                // is hidden, the loop stops at the last index and changeTableQuestionsState
                // receives tableQuestions.size(), so no row is expanded and the next forward click
                // goes straight to the end checks.
                while (currentPosition < tableQuestions.size() - 1 && skipList.contains(tableQuestions.get(currentPosition + 1).getServerId())) {
                    currentPosition++;
                    Log.d("Survey Table Skip", "" + currentPosition);
                }
                changeTableQuestionsState(currentPosition + 1);
            }
        }
    }

    /**
     * Moves to the previous row that is not skipped, or at row 0 sends reverse to leave the table
     * backwards. Either way the shared date parts are cleared so the next date row starts from its
     * stored answer, which the old-data receiver loads when that row opens.
     */
    public void moveBack() {
        if (currentPosition > 0) {
            dismissKeyboardIfShowing();
            forwardDirection = false;
            // Mirror of the forward skip: with currentPosition 3 and rows 1 and 2 in skipList, the
            // loop stops at 1 and row 0 is expanded.
            while (currentPosition > 0 && skipList.contains(tableQuestions.get(currentPosition - 1).getServerId())) {
                currentPosition--;
                Log.d("Survey Table Skip", "" + currentPosition);
            }
            if ((currentPosition - 1) == currentQuestionPosition) {
                changeTableQuestionsState(currentPosition - 1);
            } else {
                changeTableQuestionsState(currentPosition - 1);
            }
        } else {
            dismissKeyboardIfShowing();
            sendNextTableActions("reverse");
        }
        year = "";
        month = "";
        day = "";
        monthValue = 0;
        dayPosition = 0;
    }

    /**
     * Builds one row per sub-question in list order and adds it to tableContainer at the same
     * index, the invariant every getChildAt(i) in this class relies on. Most types fill their
     * widget from the saved response for this respondent, sub-question and tableStep, falling back
     * to the old value of a flagged response when no response exists. Rows start in the layout's
     * default state; changeTableQuestionsState later styles and expands them.
     */
    public void displayViews() {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int index = 0;
        if (tableQuestions != null) {
            for (Question q : tableQuestions) {
                final Question question = q;
                final int i = index;

                // db.open() returns the database, so the lookups chain; both reads share this
                // window and it is closed before the widgets are built.
                Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                FlaggedResponse flaggedResponse = db.getFlaggedResponseWithStep(respondentId, surveyId,
                        question.getServerId(), tableStep);
                db.close();
                View view = null;
                View itemView = inflater.inflate(R.layout.tq_item_layout, null);
                RelativeLayout answerView = itemView.findViewById(R.id.answer);
                TextView questionView = itemView.findViewById(R.id.question);
                TextView questionView_ = itemView.findViewById(R.id.question_);
                questionView.setText(question.getTitle());
                questionView_.setText(question.getTitle());

                // Switches question views when user clicks on a different question
                questionView.setOnClickListener(v -> {
                    // Taps on a hidden row do nothing. Otherwise the expanded row is saved with
                    // back=true, so an empty mandatory answer does not stop the switch, and the
                    // tapped row opens only if that save succeeds.
                    if (!skipList.contains(question.getServerId())) {
                        isBackButton = false;
                        boolean canMove = saveResponseText(currentPosition, true);
                        if (canMove) changeTableQuestionsState(i);
                    }
                });
                switch (question.getQuestionType()) {
                    /*
                     *****************************************************************
                     *                        Dropdown question
                     *****************************************************************
                     */
                    case 1:
                        // Dropdown rows list the options filtered by the parent answer. The stored
                        // answer is an option server id; a non-numeric stored value becomes 0, so
                        // no stored selection is applied unless an option has server id 0.
                        view = inflater.inflate(R.layout.tq_spinner_layout, null);
                        Spinner spinner = view.findViewById(R.id.spinner);
                        final ArrayList<Option> options = getFilteredOptions(question);

                        SpinnerAdapter adapter = new SpinnerAdapter(options, requireActivity());
                        spinner.setAdapter(adapter);
                        TextView error_text_dropdown = view.findViewById(R.id.empty_txt);
                        error_text_dropdown.setTypeface(tf);
                        error_text_dropdown.setVisibility(View.GONE);
                        int dropdownStoredResponse = 0;
                        if (r != null && StaticVariables.isNumber(r.getReponseValue())) {
                            dropdownStoredResponse = Integer.parseInt(r.getReponseValue());
                        } else if (flaggedResponse != null && StaticVariables.isNumber(flaggedResponse.getOldResponseValue())) {
                            dropdownStoredResponse = Integer.parseInt(flaggedResponse.getOldResponseValue());
                        }
                        currentAnswer = String.valueOf(dropdownStoredResponse);
                        int row_index = 0;
                        // Selects the adapter row whose option id equals the stored id; options
                        // with ids 4, 7 and 9 and a stored 7 select row 1.
                        for (Option o : options) {
                            if (o.getServerId() == dropdownStoredResponse) {
                                spinner.setSelection(row_index);
                            }
                            row_index++;
                        }
                        // An empty filtered list hides the spinner and shows the empty text
                        // instead.
                        if (options.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            error_text_dropdown.setVisibility(View.VISIBLE);
                        }
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                currentAnswer = String.valueOf(id);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                                // do nothing
                            }
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Radio button question
                     *****************************************************************
                     */
                    case 2:
                        // Radio buttons are added in option order, so a button's child index
                        // equals its option's index in radioButtonOptions; the checked listener
                        // and saveResponseText both depend on that.
                        view = inflater.inflate(R.layout.tq_radiobutton_layout, null);
                        RadioGroup radioOptions = view.findViewById(R.id.radioGroup);
                        TextView error_text_radio = view.findViewById(R.id.empty_txt);
                        error_text_radio.setTypeface(tf);
                        error_text_radio.setVisibility(View.GONE);
                        radioOptions.removeAllViews();
                        final ArrayList<Option> radioButtonOptions = getFilteredOptions(question);
                        // The stored answer is an option server id from the response, or from the
                        // flagged old value, with 0 when neither is numeric.
                        int radioStoredResponse = 0;
                        if (r != null && StaticVariables.isNumber(r.getReponseValue())) {
                            radioStoredResponse = Integer.parseInt(r.getReponseValue());
                        } else if (flaggedResponse != null && StaticVariables.isNumber(flaggedResponse.getOldResponseValue())) {
                            radioStoredResponse = Integer.parseInt(flaggedResponse.getOldResponseValue());
                        }
                        int idx = 0;
                        for (Option o : radioButtonOptions) {
                            RadioButton radio = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
                            radio.setText(o.getTitle());
                            Log.d("Survey Option", "" + o.getServerId());
                            radioOptions.addView(radio, idx++);
                            if (o.getServerId() == radioStoredResponse) {
                                radio.setChecked(true);
                            }
                        }
                        if (radioButtonOptions.size() == 0) {
                            radioOptions.setVisibility(View.GONE);
                            error_text_radio.setVisibility(View.VISIBLE);
                        }
                        // When the newly checked option is marked as other, the free-text dialog
                        // opens right away; saveResponseText checks again and blocks the move
                        // until that text exists.
                        radioOptions.setOnCheckedChangeListener((group, checkedId) -> {
                            int childIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                            Option opt = radioButtonOptions.get(childIndex);
                            if (opt.getOther() == 1) showOtherOptionDialog(opt);
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Check box question
                     *****************************************************************
                     */
                    case 3:
                        // A stored checkbox answer is a JSON array of option server ids, so
                        // "[4,7]" marks options 4 and 7 selected. A value that is not a JSON array
                        // is logged and leaves every option unselected.
                        view = inflater.inflate(R.layout.tq_checkbox_layout, null);
                        ExpandableHeightListView cb = view.findViewById(R.id.checkbox_list);
                        TextView error_text_checkbox = view.findViewById(R.id.empty_txt);
                        error_text_checkbox.setTypeface(tf);
                        error_text_checkbox.setVisibility(View.GONE);
                        final ArrayList<Option> checkboxOptions = getFilteredOptions(question);
                        try {
                            if (r != null) {
                                JSONArray savedIds = new JSONArray(r.getReponseValue());
                                for (int a = 0; a < savedIds.length(); a++) {
                                    for (Option o : checkboxOptions) {
                                        if (o.getServerId() == savedIds.getInt(a)) {
                                            o.setSelected(true);
                                        }
                                    }
                                }
                            } else if (flaggedResponse != null) {
                                JSONArray savedIds = new JSONArray(flaggedResponse.getOldResponseValue());
                                for (int a = 0; a < savedIds.length(); a++) {
                                    for (Option o : checkboxOptions) {
                                        if (o.getServerId() == savedIds.getInt(a)) {
                                            o.setSelected(true);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Survey Table Checkbox", "Error", e);
                            StaticVariables.saveErrorLogs(e);
                        }
                        // The adapter keeps the selection state; saveResponseText later reads its
                        // selected ids to build the answer.
                        CheckboxAdapter adapter_cb = new CheckboxAdapter(checkboxOptions, requireActivity(), null, true);
                        cb.setAdapter(adapter_cb);
                        cb.setExpanded(true);
                        if (checkboxOptions.size() == 0) {
                            cb.setVisibility(View.GONE);
                            error_text_checkbox.setVisibility(View.VISIBLE);
                        }
                        break;
                    /*
                     *****************************************************************
                     *                        Short text & Email question
                     *****************************************************************
                     */
                    case 5:
                        // Short text rows use one of two layouts: a single text box, or last-name
                        // and other-names fields when shortTextType is 2. A calculation operator
                        // takes precedence over both and keeps the single box.
                        view = inflater.inflate(R.layout.tq_textbox_layout, null);
                        EditText textbox = view.findViewById(R.id.textbox);
                        LinearLayout namesLayout = view.findViewById(R.id.names_layout);
                        EditText l_name = view.findViewById(R.id.l_name);
                        EditText others = view.findViewById(R.id.other);
                        l_name.setTypeface(tf);
                        others.setTypeface(tf);
                        Log.d("Survey short text type", "" + question.getShortTextType());
                        if (!question.getCalculationOperator().isEmpty()) {
                            textbox.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);
                            textbox.requestFocus();
                            // A calculation needs at least two comma-separated sources; with
                            // fewer, the box stays empty and editable, and with enough it shows
                            // the computed value and is locked.
                            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                                ArrayList<String> ans = getCalculationValues(question);
                                textbox.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), ans));
                                disableEditText(textbox);
                            }
                        } else {
                            Log.d("Survey short text type", "" + question.getShortTextType());
                            if (question.getShortTextType() == 2) {
                                // hide the single text box and show the last name and other names fields
                                textbox.setVisibility(View.GONE);
                                namesLayout.setVisibility(View.VISIBLE);
                                l_name.requestFocus();
                                l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                others.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                            } else {
                                textbox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);
                                textbox.requestFocus();
                            }
                            if (r != null) {
                                if (question.getShortTextType() != 2)
                                    textbox.setText(r.getReponseValue());
                                else {
                                    // A stored name is split on spaces: the first word goes to the
                                    // last-name field and the rest are rejoined with single
                                    // spaces, so "Doe John Paul" shows Doe and John Paul.
                                    String[] name_array = r.getReponseValue().split(" ");
                                    if (name_array.length > 0) {
                                        l_name.setText(name_array[0]);
                                        if (name_array.length > 1) {
                                            int name_index = 0;
                                            String o_name = "";
                                            for (String a_name : name_array) {
                                                if (name_index > 0) {
                                                    o_name += a_name + " ";
                                                }
                                                name_index++;
                                            }
                                            others.setText(o_name.trim());
                                        }
                                    }
                                }
                            } else if (flaggedResponse != null) {
                                if (question.getShortTextType() != 2)
                                    textbox.setText(flaggedResponse.getOldResponseValue());
                                else {
                                    String[] name_array = flaggedResponse.getOldResponseValue().split(" ");
                                    if (name_array.length > 0) {
                                        l_name.setText(name_array[0]);
                                        if (name_array.length > 1) {
                                            int name_index = 0;
                                            String o_name = "";
                                            for (String a_name : name_array) {
                                                if (name_index > 0) {
                                                    o_name += a_name + " ";
                                                }
                                                name_index++;
                                            }
                                            others.setText(o_name.trim());
                                        }
                                    }
                                }
                            }
                        }
                        // Pressing Done on the keyboard acts like the forward control: save the
                        // row, then move on success.
                        textbox.setOnEditorActionListener((v, actionId, event) -> {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                boolean canMove = saveResponseText(currentPosition, false);
                                if (canMove) moveForward();
                                handled = true;
                            }
                            return handled;
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Long text question
                     *****************************************************************
                     */
                    case 6:
                        // Long text rows display the stored text here; saveResponseText reads the
                        // same textarea back.
                        view = inflater.inflate(R.layout.tq_textarea_layout, null);
                        String ans_textarea = "";
                        if (r != null) ans_textarea = r.getReponseValue();
                        else if (flaggedResponse != null)
                            ans_textarea = flaggedResponse.getOldResponseValue();
                        TextView tv = view.findViewById(R.id.textarea);
                        tv.setText(ans_textarea);
                        break;

                    /*
                     *****************************************************************
                     *                        Number question
                     *****************************************************************
                     */
                    case 8:
                    case 9:
                    case 10:
                        // Number rows share one layout: type 8 takes whole numbers, 9 decimals and
                        // 10 phone input. The value comes from a calculation, else from an age
                        // derived from a linked date question, else from the stored answer;
                        // computed values are locked against editing.
                        view = inflater.inflate(R.layout.tq_number_picker_layout, null);
                        final EditText mEd = view.findViewById(R.id.number);
                        // Sets input type based on question type
                        if (question.getQuestionType() == 8) {
                            mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                            mEd.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (question.getQuestionType() == 9) {
                            mEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            mEd.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (question.getQuestionType() == 10) {
                            mEd.setInputType(InputType.TYPE_CLASS_PHONE);
                            mEd.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        }
                        if (!question.getCalculationOperator().isEmpty()) {
                            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                                ArrayList<String> ansValues = getCalculationValues(question);
                                mEd.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), ansValues));
                                disableEditText(mEd);
                            }
                        } else if (question.getDateQuestionId() != 0) {
                            // Reads the linked date question's answer through the getResponse
                            // overload that takes a boolean instead of tableStep. Full dates saved
                            // by this class are year-month-day, so splitting on hyphens gives the
                            // parts getAgeFromDate receives.
                            Response dateResponse = db.getResponse(respondentId, question.getDateQuestionId(), false);
                            // A missing or empty date answer leaves the field empty and editable.
                            if (dateResponse != null && !dateResponse.getReponseValue().isEmpty()) {
                                String[] prevResponse = dateResponse.getReponseValue().trim().split("-");
                                StaticVariables staticVariable = new StaticVariables(requireActivity());
                                mEd.setText(staticVariable.getAgeFromDate(prevResponse) + "");
                                disableEditText(mEd);
                            }
                        } else {
                            String ans_number = "";
                            if (r != null) ans_number = r.getReponseValue();
                            else if (flaggedResponse != null)
                                ans_number = flaggedResponse.getOldResponseValue();
                            mEd.setText(ans_number);
                        }
                        mEd.setOnEditorActionListener((v, actionId, event) -> {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                boolean canMove = saveResponseText(currentPosition, false);
                                if (canMove) moveForward();
                                // The keyboard is hidden whether or not the move succeeded.
                                inputMethodManager.hideSoftInputFromWindow(mEd.getWindowToken(), 0);
                                handled = true;
                            }
                            return handled;
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Date, Month, Year & Day question
                     *****************************************************************
                     */
                    case 12:
                    case 14:
                    case 15:
                        Log.d("Survey table dob", "" + question.getIsDob());
                        // Type 12 is a full date made of year, month and day spinners feeding the
                        // date text field. Changing year or month rebuilds the day list through
                        // getDay, because the number of days depends on both, and
                        // displayDateNormal rewrites the text as day-month-year or clears it while
                        // any part is missing.
                        if (question.getQuestionType() == 12) {
                            view = inflater.inflate(R.layout.tq_date_of_birth_layout, null);
                            final EditText date = view.findViewById(R.id.date);
                            final Spinner years = view.findViewById(R.id.years);
                            Spinner months = view.findViewById(R.id.months);
                            Spinner days = view.findViewById(R.id.days);
                            TextView view1 = view.findViewById(R.id.view1);
                            TextView view2 = view.findViewById(R.id.view2);
                            TextView view3 = view.findViewById(R.id.view3);
                            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view1.setTypeface(tf);
                            view2.setTypeface(tf);
                            view3.setTypeface(tf);
                            int lengthOperator = question.getLengthOperator();
                            String lengthParameter = question.getLengthParameter();
                            Log.d("Survey", "Length Operator: " + lengthOperator);
                            Log.d("Survey", "Length Parameter: " + lengthParameter);
                            final ArrayList<String> years_arr = new ArrayList<>();
                            final ArrayList<Month> months_arr = new ArrayList<>();
                            final ArrayList<String> days_arr = new ArrayList<>();
                            final GregorianCalendar cal = new GregorianCalendar();
                            // isDob is passed as true, which stretches the open-ended year lists
                            // 50 years past the current year.
                            getYear(question, years_arr, years, lengthOperator, lengthParameter, true);
                            getMonth(months_arr, months);
                            // year and month are the shared fields, which are normally empty at
                            // build time, so the day list starts with only its placeholder.
                            getDay(days_arr, year, cal, month, days);
                            AdapterView.OnItemSelectedListener mDateSelectedListener = new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    year = years_arr.get(position);
                                    // Uses the shared month and day as they stand, so the text
                                    // only appears once all three parts are chosen.
                                    displayDateNormal(year, month, monthValue, day, date);
                                    days_arr.clear();
                                    getDay(days_arr, year, cal, month, days);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            };
                            years.setOnItemSelectedListener(mDateSelectedListener);
                            months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    // Stores both the short month name, which getDay compares with
                                    // resource strings, and its number 1 to 12, which
                                    // displayDateNormal pads into the text.
                                    month = months_arr.get(position).getMonth();
                                    monthValue = months_arr.get(position).getValue();
                                    displayDateNormal(year, month, monthValue, day, date);
                                    days_arr.clear();
                                    getDay(days_arr, year, cal, month, days);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    // dayPosition equals the day number because position 0 is the
                                    // placeholder.
                                    dayPosition = position;
                                    day = days_arr.get(position);
                                    displayDateNormal(year, month, monthValue, day, date);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        } else if (question.getQuestionType() == 3) {
                            view = inflater.inflate(R.layout.tq_date_year_layout, null);
                            final EditText date = view.findViewById(R.id.date);
                            final Spinner years = view.findViewById(R.id.years);
                            TextView view1 = view.findViewById(R.id.view1);
                            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view1.setTypeface(tf);
                            int lengthOperator = question.getLengthOperator();
                            String lengthParameter = question.getLengthParameter();
                            Log.d("Survey", "Length Operator: " + lengthOperator);
                            Log.d("Survey", "Length Parameter: " + lengthParameter);
                            final ArrayList<String> years_arr = new ArrayList<>();
                            getYear(question, years_arr, years, lengthOperator, lengthParameter, true);
                            years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    year = years_arr.get(position);
                                    Log.d("Survey year empty", year);
                                    if (year.contentEquals("- - - -") || year.isEmpty() || year == null) {
                                        year = "";
                                    }
                                    if (!year.isEmpty()) date.setText(year);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        } else if (question.getQuestionType() == 14) {
                            // Type 14 stores the full month name shown in the spinner; picking the
                            // placeholder maps to "" and leaves the text field as it was.
                            view = inflater.inflate(R.layout.tq_date_month_layout, null);
                            final EditText date = view.findViewById(R.id.date);
                            final Spinner months = view.findViewById(R.id.months);
                            TextView view1 = view.findViewById(R.id.view1);
                            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view1.setTypeface(tf);
                            final ArrayList<String> months_arr = new ArrayList<>();
                            months_arr.add("- - - -");
                            months_arr.add(requireActivity().getResources().getString(R.string.january));
                            months_arr.add(requireActivity().getResources().getString(R.string.february));
                            months_arr.add(requireActivity().getResources().getString(R.string.mar));
                            months_arr.add(requireActivity().getResources().getString(R.string.april));
                            months_arr.add(requireActivity().getResources().getString(R.string.may));
                            months_arr.add(requireActivity().getResources().getString(R.string.june));
                            months_arr.add(requireActivity().getResources().getString(R.string.july));
                            months_arr.add(requireActivity().getResources().getString(R.string.august));
                            months_arr.add(requireActivity().getResources().getString(R.string.september));
                            months_arr.add(requireActivity().getResources().getString(R.string.october));
                            months_arr.add(requireActivity().getResources().getString(R.string.november));
                            months_arr.add(requireActivity().getResources().getString(R.string.december));
                            ArrayAdapter<String> months_adapter = new ArrayAdapter<>(requireActivity(),
                                    android.R.layout.simple_spinner_item, months_arr);
                            months_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            months.setAdapter(months_adapter);
                            months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    month = months_arr.get(position);
                                    Log.d("Survey month empty", month);
                                    if (month.contentEquals("- - - -") || month.isEmpty() || month == null) {
                                        month = "";
                                    }
                                    if (!month.isEmpty()) date.setText(month);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        } else if (question.getQuestionType() == 15) {
                            // Type 15 stores the weekday name, with Sunday at position 1; picking
                            // the placeholder leaves the text field as it was.
                            view = inflater.inflate(R.layout.tq_date_day_of_week_layout, null);
                            final EditText date = view.findViewById(R.id.date);
                            final Spinner days = view.findViewById(R.id.days);
                            TextView view1 = view.findViewById(R.id.view1);
                            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            view1.setTypeface(tf);
                            final ArrayList<String> days_arr = new ArrayList<>();
                            days_arr.add("- - - -");
                            days_arr.add(requireActivity().getResources().getString(R.string.sunday));
                            days_arr.add(requireActivity().getResources().getString(R.string.monday));
                            days_arr.add(requireActivity().getResources().getString(R.string.tuesday));
                            days_arr.add(requireActivity().getResources().getString(R.string.wednesday));
                            days_arr.add(requireActivity().getResources().getString(R.string.thursday));
                            days_arr.add(requireActivity().getResources().getString(R.string.friday));
                            days_arr.add(requireActivity().getResources().getString(R.string.saturday));
                            ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(),
                                    android.R.layout.simple_spinner_item, days_arr);
                            days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            days.setAdapter(days_adapter);
                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> array, View v, int position, long id) {
                                    day = days_arr.get(position);
                                    Log.d("Survey day empty", day);
                                    if (day.contentEquals("- - - -") || day.isEmpty() || day == null) {
                                        day = "";
                                    }
                                    if (!day.isEmpty()) date.setText(day);
                                    if (v != null) ((TextView) v).setGravity(Gravity.CENTER);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        }
                        break;

                    /*
                     *****************************************************************
                     *                        Time question
                     *****************************************************************
                     */
                    case 13:
                        // Time rows show the stored HH:mm text; the picker opens at the current
                        // time in 24-hour mode rather than at the stored value.
                        view = inflater.inflate(R.layout.tq_time_layout, null);
                        final TextView timeAnswer = view.findViewById(R.id.time);
                        Button setTime = view.findViewById(R.id.set_time);
                        setTime.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
                        String storedTime = "";
                        if (r != null) storedTime = r.getReponseValue();
                        else if (flaggedResponse != null)
                            storedTime = flaggedResponse.getOldResponseValue();
                        currentAnswer = storedTime;
                        timeAnswer.setText(storedTime);
                        setTime.setOnClickListener(v -> {
                            // Time Picker Dialog
                            Calendar now = Calendar.getInstance();
                            TimePickerDialog tpd = TimePickerDialog.newInstance((view1, hourOfDay, minute, second) -> {
                                // Hours and minutes are zero-padded, so 9 and 5 become "09:05";
                                // that text is what saveResponseText reads and stores.
                                String hour = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
                                String minutes = (minute < 10) ? "0" + minute : "" + minute;
                                String time = hour + ":" + minutes;
                                timeAnswer.setText(time);
                                currentAnswer = time;
                            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                            tpd.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Image question
                     *****************************************************************
                     */
                    case 17:
                        // Image rows show the picture named by the stored answer, point imageFile
                        // and imagePath at it, and offer a pick button plus a crop/delete menu.
                        // The answer saved later is the text of image_name, a bare file name, not
                        // a path.
                        view = inflater.inflate(R.layout.tq_image_layout, null);
                        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                        progressBar.setVisibility(View.GONE);
                        final RelativeLayout cropImgLayout = view.findViewById(R.id.crop_image_layout);
                        cropImgLayout.setVisibility(View.GONE);
                        final SquareImageView imageView = view.findViewById(R.id.image);
                        final TextView imageName = view.findViewById(R.id.image_name);
                        FloatingActionButton bImage = view.findViewById(R.id.pick_image);
                        // An image response is a file name inside jalmevioImages. The crop/menu
                        // layout only appears when that name is not empty.
                        if (r != null) {
                            application.setImageWithPicasso(r.getReponseValue(), imageView);
                            imageFile = new File(jalmevioImages.getPath() + "/" + r.getReponseValue());
                            imagePath = imageFile.getPath();
                            imageName.setText(r.getReponseValue());
                            // While rows are built, each image row with a stored or flagged value
                            // rebinds the current image views, so the last such row holds them
                            // until a pick button is pressed.
                            currentImageNameView = imageName;
                            currentImageView = imageView;
                            currentCropLayout = cropImgLayout;
                            if (!r.getReponseValue().isEmpty()) {
                                cropImgLayout.setVisibility(View.VISIBLE);
                            }
                            currentCropLayout = cropImgLayout;

                        } else if (flaggedResponse != null) {
                            application.setImageWithPicasso(flaggedResponse.getOldResponseValue(), imageView);
                            imageFile = new File(jalmevioImages.getPath() + "/" + flaggedResponse.getOldResponseValue());
                            imagePath = imageFile.getPath();
                            imageName.setText(flaggedResponse.getOldResponseValue());
                            currentImageNameView = imageName;
                            currentImageView = imageView;
                            currentCropLayout = cropImgLayout;
                            if (!flaggedResponse.getOldResponseValue().isEmpty()) {
                                cropImgLayout.setVisibility(View.VISIBLE);
                            }
                            currentCropLayout = cropImgLayout;
                        }
                        // Binds the current image views to this row before the camera or gallery
                        // starts, so onActivityResult and the crop dialog update this row and not
                        // another.
                        bImage.setOnClickListener(v -> {
                            currentImageNameView = imageName;
                            currentImageView = imageView;
                            currentCropLayout = cropImgLayout;
                            application.refreshGallery();
                            displayActionDialog();
                        });
                        cropImgLayout.setOnClickListener(v -> {
                            PopupMenu popup = new PopupMenu(requireActivity(), cropImgLayout);
                            popup.getMenuInflater().inflate(R.menu.image_menu_list, popup.getMenu());
                            popup.setOnMenuItemClickListener(menuItem -> {
                                int id = menuItem.getItemId();
                                if (id == R.id.action_crop) {
                                    showImageCroppingDialog();
                                } else if (id == R.id.action_delete) {
                                    // Delete clears the shown image, imagePath and the name text;
                                    // with the name empty, the next save stores an empty answer.
                                    // The file itself stays on disk.
                                    imageView.setImageDrawable(null);
                                    imagePath = "";
                                    imageName.setText("");
                                    cropImgLayout.setVisibility(View.GONE);
                                }
                                return true;
                            });
                            popup.show();
                        });
                        break;

                    /*
                     *****************************************************************
                     *                        Metric question
                     *****************************************************************
                     */
                    case 1000:
                        // Metric rows get one numeric field per option; a stored value is split
                        // back into the fields only when it has exactly one part per option.
                        view = inflater.inflate(R.layout.tq_compound_view_layout, null);
                        LinearLayout md = view.findViewById(R.id.dates);
                        initCompoundViews(question, md);
                        if (r != null && !r.getReponseValue().isEmpty())
                            setConvertedResponseValue(question, md, r.getReponseValue());
                        else if (flaggedResponse != null && !flaggedResponse.getOldResponseValue().isEmpty())
                            setConvertedResponseValue(question, md, flaggedResponse.getOldResponseValue());
                        break;

                    /*
                     *****************************************************************
                     *                        Coordinate question
                     *****************************************************************
                     */
                    case 21:
                        // Coordinate rows get their layout only; saveResponseText has no branch
                        // for them, so the shared save writes an empty value.
                        view = inflater.inflate(R.layout.tq_coordinate_layout, null);
                        break;

                    /*
                     *****************************************************************
                     *                        Bar code & QR code question
                     *****************************************************************
                     */

                    case 24:
                    case 25:
                        // barCodeType 1 or 2 hides the menu and shows one scan button with a
                        // matching icon; type 3 hides that button and shows a menu with separate
                        // bar and QR buttons. Every button starts ScannerActivity with request
                        // code 1 and the code type as a string extra.
                        view = inflater.inflate(R.layout.tq_scanner_layout, null);
                        FloatingActionButton scan = view.findViewById(R.id.bScan);
                        FloatingActionButton bScan = view.findViewById(R.id.bar_code);
                        FloatingActionButton qScan = view.findViewById(R.id.qr_code);
                        final FloatingActionMenu fam = view.findViewById(R.id.fam);
                        final TextView et = view.findViewById(R.id.ettextBoxAnswer);
                        final RelativeLayout whiteLayout = view.findViewById(R.id.white_background);
                        fam.setOnMenuToggleListener(opened -> {
                            if (opened) {
                                whiteLayout.setBackgroundColor(getResources().getColor(R.color.white_transluscent));
                            } else {
                                whiteLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            }
                        });
                        fam.setMenuButtonColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
                        fam.setMenuButtonColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
                        scan.setColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
                        scan.setColorPressed(new ThemeSwitcher(requireActivity()).setColorAccent());
                        bScan.setColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
                        bScan.setColorPressed(new ThemeSwitcher(requireActivity()).setColorAccent());
                        qScan.setColorNormal(new ThemeSwitcher(requireActivity()).setColorAccent());
                        qScan.setColorPressed(new ThemeSwitcher(requireActivity()).setColorAccent());
                        if (r != null) et.setText(r.getReponseValue());
                        int type = question.getBarCodeType();
                        /*
                         * 1 - BarCode
                         * 2 - QRCode
                         * 3 - Both
                         * */
                        if (type == 1) {
                            fam.setVisibility(View.GONE);
                        } else if (type == 2) {
                            fam.setVisibility(View.GONE);
                        } else if (type == 3) {
                            scan.setVisibility(View.GONE);
                        }
                        if (type == 1) scan.setImageResource(R.drawable.ic_bar_code);
                        else if (type == 2) scan.setImageResource(R.drawable.ic_qr_code);
                        scan.setOnClickListener(v -> {
                            Intent scannerIntent = new Intent(requireActivity(), ScannerActivity.class);
                            scannerIntent.putExtra("type", type + "");
                            startActivityForResult(scannerIntent, 1);
                            if (fam.isOpened()) {
                                fam.close(true);
                            }
                        });
                        bScan.setOnClickListener(v -> {
                            Intent scannerIntent = new Intent(requireActivity(), ScannerActivity.class);
                            scannerIntent.putExtra("type", 1 + "");
                            startActivityForResult(scannerIntent, 1);
                            if (fam.isOpened()) {
                                fam.close(true);
                            }
                        });
                        qScan.setOnClickListener(v -> {
                            Intent scannerIntent = new Intent(requireActivity(), ScannerActivity.class);
                            scannerIntent.putExtra("type", 2 + "");
                            startActivityForResult(scannerIntent, 1);
                            if (fam.isOpened()) {
                                fam.close(true);
                            }
                        });
                        break;

                    default:
                        break;
                }
                // Types without a case add no answer view, leaving only the label.
                if (view != null) answerView.addView(view);
                // Rows are added in order from index 0, so the container index of a row equals its
                // index in tableQuestions.
                tableContainer.addView(itemView, index);
                index++;
            }
        }
    }

    /**
     * Returns a sub-question's options narrowed by its parent's answer at this step. With no
     * parent, no parent answer, or an answer that names no option, the full list is used;
     * otherwise db.getOptions with the sub-question id and the parent option id, so a parent
     * answer of "42" naming option 42 gives the options linked to 42. The parent answer is parsed
     * as an integer.
     */
    public ArrayList<Option> getFilteredOptions(Question question) {
        db.open();
        ArrayList<Option> options;
        if (question.getParentQuestionId() == 0) options = question.getOptions();
        else {
            String responseValue = "";
            Response r = db.getResponse(respondentId, question.getParentQuestionId(), tableStep);
            if (r != null) responseValue = r.getReponseValue();
            if (responseValue.isEmpty()) options = question.getOptions();
            else {
                Option option = db.getOption(Integer.parseInt(responseValue));
                if (option == null) options = question.getOptions();
                else options = db.getOptions(question.getServerId(), option.getServerId());
            }
        }
        return options;
    }

    /**
     * Rebuilds a radio row in place when its options depend on a parent answer that may have
     * changed; setQuestionLabelBackgroundSelected calls it with db already open. Unlike
     * displayViews it reads only the saved response, not a flagged old value, and it sets
     * visibility both ways because the same views are reused each time.
     */
    public void resetRadioOptions(Question question, RelativeLayout mainLayout) {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Response r = db.getResponse(respondentId, question.getServerId(), tableStep);
        RadioGroup radioOptions = mainLayout.findViewById(R.id.radioGroup);
        TextView error_text_radio = mainLayout.findViewById(R.id.empty_txt);
        error_text_radio.setTypeface(tf);
        error_text_radio.setVisibility(View.GONE);
        radioOptions.removeAllViews();
        final ArrayList<Option> options = getFilteredOptions(question);
        int radioStoredResponse = 0;
        if (r != null && !r.getReponseValue().isEmpty())
            radioStoredResponse = Integer.parseInt(r.getReponseValue());
        int i = 0;
        for (Option o : options) {
            RadioButton radio2 = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radio2.setText(o.getTitle());
            radioOptions.addView(radio2, i++);
            if (o.getServerId() == radioStoredResponse) {
                radio2.setChecked(true);
            }
        }
        if (options.size() == 0) {
            radioOptions.setVisibility(View.GONE);
            error_text_radio.setVisibility(View.VISIBLE);
        } else {
            radioOptions.setVisibility(View.VISIBLE);
            error_text_radio.setVisibility(View.GONE);
        }
        radioOptions.setOnCheckedChangeListener((group, checkedId) -> {
            int childIndex = group.indexOfChild(
                    group.findViewById(group.getCheckedRadioButtonId()));
            Option opt = options.get(childIndex);
            if (opt.getOther() == 1) showOtherOptionDialog(opt);
        });
    }

    /**
     * Spinner counterpart of resetRadioOptions: a new adapter from the filtered options, the saved
     * option id reselected, and the empty text toggled to match.
     */
    public void resetSpinnerOptions(Question question, RelativeLayout mainLayout) {
        Response r = db.getResponse(respondentId, question.getServerId(), tableStep);
        Spinner spinner = mainLayout.findViewById(R.id.spinner);
        final ArrayList<Option> options = getFilteredOptions(question);
        SpinnerAdapter adapter = new SpinnerAdapter(options, requireActivity());
        spinner.setAdapter(adapter);
        TextView error_text_dropdown = mainLayout.findViewById(R.id.empty_txt);
        error_text_dropdown.setTypeface(tf);
        error_text_dropdown.setVisibility(View.GONE);
        // Display previous answers
        int spinnerStoredResponse = 0;
        if (r != null && StaticVariables.isNumber(r.getReponseValue())) spinnerStoredResponse = Integer.parseInt(r.getReponseValue());
        currentAnswer = String.valueOf(spinnerStoredResponse);
        int sp_row_index = 0;
        for (Option o : options) {
            if (o.getServerId() == spinnerStoredResponse) spinner.setSelection(sp_row_index);
            sp_row_index++;
        }
        if (options.size() == 0) {
            spinner.setVisibility(View.GONE);
            error_text_dropdown.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            error_text_dropdown.setVisibility(View.GONE);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                currentAnswer = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // do nothing
            }
        });
    }

    /**
     * Checkbox counterpart: a new adapter with the saved JSON array of ids marked selected; a
     * parse failure is logged and leaves nothing selected.
     */
    public void resetCheckboxOptions(Question question, RelativeLayout mainLayout) {
        Response r = db.getResponse(respondentId, question.getServerId(), tableStep);
        ExpandableHeightListView cb = mainLayout.findViewById(R.id.checkbox_list);
        TextView error_text_checkbox = mainLayout.findViewById(R.id.empty_txt);
        error_text_checkbox.setTypeface(tf);
        error_text_checkbox.setVisibility(View.GONE);
        final ArrayList<Option> options = getFilteredOptions(question);
        try {
            if (r != null) {
                JSONArray savedIds = new JSONArray(r.getReponseValue());
                for (int a = 0; a < savedIds.length(); a++) {
                    for (Option o : options) {
                        if (o.getServerId() == savedIds.getInt(a)) {
                            o.setSelected(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Survey Table Checkbox", "Error", e);
            StaticVariables.saveErrorLogs(e);
        }
        CheckboxAdapter adapterCb = new CheckboxAdapter(options, requireActivity(), null, true);
        cb.setAdapter(adapterCb);
        cb.setExpanded(true);
        if (options.size() == 0) {
            cb.setVisibility(View.GONE);
            error_text_checkbox.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.VISIBLE);
            error_text_checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the save and other-option receivers. It can run twice in a row, from
     * sendNextTableActions and then onPause, so the exception from unregistering a receiver that
     * is not registered is caught and logged.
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
     * *************************************************************
     * Methods to handle changing, setting & removing question views
     * *************************************************************
     */

    public void changeTableQuestionsState(int index) {
        // Sets currentPosition to index and restyles every row: hidden rows get the skipped style,
        // the row at index is expanded, the rest collapse. An index with no row, such as
        // tableQuestions.size(), leaves every visible row collapsed and currentQuestionPosition
        // unchanged.
        if (tableQuestions.size() > 0) {
            currentPosition = index;
            for (int i = 0, total = tableQuestions.size(); i < total; i++) {
                if (skipList.contains(tableQuestions.get(i).getServerId())) {
                    setQuestionLabelBackgroundSkipped(i);
                } else {
                    if (i == currentPosition) {
                        currentQuestionPosition = i;
                        setQuestionLabelBackgroundSelected(i);
                    } else setQuestionLabelBackgroundUnSelected(i);
                }
            }
        } else {
            Toast.makeText(requireActivity(),
                    requireActivity().getResources().getString(R.string.no_table_questions_available),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expands row i, updates progress, focuses text inputs and shows the keyboard, refreshes
     * calculations and parent-dependent options, then broadcasts i so date rows reload their saved
     * values.
     */
    public void setQuestionLabelBackgroundSelected(int i) {
        // Progress is the row's share of rows times columns, scaled by tableStep: 5 rows, 3
        // options, i = 1 and tableStep 2 give 2 / 15 * 100 = 13.33, cast to 13 before the
        // multiply, so 26.
        double rowNumber = i + 1;
        double rowsTimesOptions = tableQuestions.size() * matrixOptions.size();
        double percent = rowNumber / rowsTimesOptions * 100.0;
        updateProgressbarProgress((int)percent * tableStep);

        View parent = tableContainer.getChildAt(i);
        TextView questionView = parent.findViewById(R.id.question);
        RelativeLayout answerLayout = parent.findViewById(R.id.answer);
        RelativeLayout wrapper = parent.findViewById(R.id.wrapper);
        TextView questionView_ = parent.findViewById(R.id.question_);
        ImageView imageView = parent.findViewById(R.id.image_view);

        questionView.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected());
        questionView.setPadding(10, 10, 10, 10);
        wrapper.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        questionView_.setVisibility(View.VISIBLE);
        questionView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        final Animation an = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_grow_fade_in_from_bottom);
        answerLayout.startAnimation(an);
        switch (tableQuestions.get(i).getQuestionType()) {
            case 5:
                if (question.getAutoComplete() == 1) {
                    final AutoCompleteTextView autoCompleteTextView = answerLayout.findViewById(R.id.textbox);
                    autoCompleteTextView.requestFocus();
                    autoCompleteTextView.setFocusable(true);
                    autoCompleteTextView.setFocusableInTouchMode(true);
                    inputMethodManager.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    final EditText textbox = answerLayout.findViewById(R.id.textbox);
                    textbox.requestFocus();
                    textbox.setFocusable(true);
                    textbox.setFocusableInTouchMode(true);
                    inputMethodManager.showSoftInput(textbox, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case 6:
                EditText textArea = answerLayout.findViewById(R.id.textarea);
                textArea.requestFocus();
                textArea.setFocusable(true);
                textArea.setFocusableInTouchMode(true);
                inputMethodManager.showSoftInput(textArea, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 8:
            case 9:
            case 10:
                EditText number = answerLayout.findViewById(R.id.number);
                number.requestFocus();
                number.setFocusable(true);
                number.setFocusableInTouchMode(true);
                inputMethodManager.showSoftInput(number, InputMethodManager.SHOW_IMPLICIT);
                break;
            default:
                break;
        }
        // Recomputes calculated values each time the row opens, so answers saved in other rows
        // since the build are included.
        if (!tableQuestions.get(i).getCalculationOperator().isEmpty())
            setCalculatedValue(tableQuestions.get(i), answerLayout);
        // db stays open for the reset methods, which query it without opening it themselves.
        db.open();
        if (tableQuestions.get(i).getParentQuestionId() != 0) {
            if (tableQuestions.get(i).getQuestionType() == 3)
                resetCheckboxOptions(tableQuestions.get(i), answerLayout);
            else if (tableQuestions.get(i).getQuestionType() == 2)
                resetRadioOptions(tableQuestions.get(i), answerLayout);
            else if (tableQuestions.get(i).getQuestionType() == 1)
                resetSpinnerOptions(tableQuestions.get(i), answerLayout);
        }
        // TableItemSetOldDataBroadcastReceiver receives this while the fragment is resumed and
        // restores the date spinners of row i.
        requireActivity().sendBroadcast(new Intent("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST")
                .putExtra("position", i));
    }

    /**
     * Collapses row i back to its label with the unselected background and dark grey text.
     */
    public void setQuestionLabelBackgroundUnSelected(int i) {
        View parent = tableContainer.getChildAt(i);
        TextView questionView = parent.findViewById(R.id.question);
        RelativeLayout answerLayout = parent.findViewById(R.id.answer);
        RelativeLayout wrapper = parent.findViewById(R.id.wrapper);
        TextView questionView_ = parent.findViewById(R.id.question_);
        ImageView imageView = parent.findViewById(R.id.image_view);

        questionView.setBackgroundResource(R.drawable.table_title_background_unselected);

        questionView.setPadding(10, 10, 10, 10);
        questionView.setTextColor(Color.parseColor("#404042"));
        RelativeLayout child = answerLayout.findViewById(R.id.child_container);
        final Animation an = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom);
        answerLayout.startAnimation(an);
        answerLayout.setVisibility(View.GONE);
        wrapper.setVisibility(View.GONE);
        questionView_.setVisibility(View.GONE);
        questionView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Same collapse as the unselected style but with the skipped background, marking rows hidden
     * by skip rules.
     */
    public void setQuestionLabelBackgroundSkipped(int i) {
        View parent = tableContainer.getChildAt(i);
        TextView questionView = parent.findViewById(R.id.question);
        RelativeLayout answerLayout = parent.findViewById(R.id.answer);
        RelativeLayout wrapper = parent.findViewById(R.id.wrapper);
        TextView questionView_ = parent.findViewById(R.id.question_);
        ImageView imageView = parent.findViewById(R.id.image_view);
        questionView.setBackgroundResource(R.drawable.table_title_background_skipped);
        questionView.setPadding(10, 10, 10, 10);
        questionView.setTextColor(Color.parseColor("#404042"));
        final Animation an = AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom);
        answerLayout.startAnimation(an);
        answerLayout.setVisibility(View.GONE);
        wrapper.setVisibility(View.GONE);
        questionView_.setVisibility(View.GONE);
        questionView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps the index to the last row, then applies the one check made before a move: decimal
     * formatting when the sub-question has a decimal place count. A count of 0 passes the row
     * unchanged.
     */
    public boolean validateCurrentQuestion(int currentPosition) {
        currentPosition = (currentPosition > (tableQuestions.size() - 1)) ? (tableQuestions.size() - 1) : currentPosition;
        Question question = tableQuestions.get(currentPosition);
        int decimalPlace = question.getDecimalPlace();
        if (decimalPlace != 0) return decimalPlaceValidation(decimalPlace, currentPosition);
        return true;
    }

    /**
     * For number type 9, rewrites a non-empty value with StaticVariables.formatDecimalValue to the
     * given number of places. Any exception, including a row without a number field, shows an
     * input error dialog, is logged, and returns false so the move stops.
     */
    public boolean decimalPlaceValidation(int decimalPlace, int currentPosition) {
        try {
            Question question = tableQuestions.get(currentPosition);
            View parent = tableContainer.getChildAt(currentPosition);
            RelativeLayout answerLayout = parent.findViewById(R.id.answer);
            TextView numberView = answerLayout.findViewById(R.id.number);
            TextView errorView = answerLayout.findViewById(R.id.error_text);
            // only decimal number types are reformatted
            if (question.getNumberTypeId() == 9) {
                if (!numberView.getText().toString().isEmpty()) {
                    String value = numberView.getText().toString().trim();
                    String formattedValue = StaticVariables.formatDecimalValue(value, decimalPlace);
                    numberView.setText(formattedValue);
                }
            }
        } catch (Exception e) {
            AlertDialog.Builder ADb = new AlertDialog.Builder(requireActivity());
            ADb.setTitle("Input Error");
            ADb.setMessage("Please check the input value and try again");
            ADb.setPositiveButton("OK", (dialog, which) -> {
                // do nothing
            });
            ADb.show();
            StaticVariables.saveErrorLogs(e);
            return false;
        }
        return true;
    }

    /**
     * Reads row position's widget, applies its type and mandatory rules, writes or updates the
     * response for this step, recomputes skipList and blanks skipped answers; true lets the caller
     * move. Mandatory 1 rejects an empty answer, mandatory 2 accepts one only once a justification
     * note exists, mandatory 0 accepts it, and back=true drops the emptiness checks. Text rows
     * finish inside their case; other types fall through to the shared save at the end.
     */
    public boolean saveResponseText(int position, boolean back) {
        if (tableQuestions.size() > 0) {
            String data = "";
            Question question = tableQuestions.get(position);
            View parent = tableContainer.getChildAt(position);
            RelativeLayout answerTable = parent.findViewById(R.id.answer);
            TextView textView;
            int typeId = question.getQuestionType();
            switch (question.getQuestionType()) {
                /*
                 *****************************************************************
                 *                       Save data from text question
                 *****************************************************************
                 */
                case 5:
                    // Text rows write and return from within each mandatory branch; a mandatory
                    // value other than 0, 1 or 2 falls through to the shared save with an empty
                    // value.
                    TextView textBox = answerTable.findViewById(R.id.textbox);
                    if (question.getMandatory() == 1) {
                        // Leaving with the back controls saves nothing for a mandatory text row;
                        // only the skip lists are refreshed.
                        if (!isBackButton) {
                            if (question.getShortTextType() == 2) {
                                EditText l_name = answerTable.findViewById(R.id.l_name);
                                EditText others = answerTable.findViewById(R.id.other);
                                // A name row needs a last name; the stored value is the last name,
                                // a space, then the trimmed other names.
                                if (l_name.getText().toString().trim().isEmpty() && !back) {
                                    Toast.makeText(requireActivity(),
                                            requireActivity().getResources().getString(R.string.provide_l_name),
                                            Toast.LENGTH_LONG).show();
                                    l_name.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                                    return false;
                                }
                                l_name.setError(null);
                                String the_name = l_name.getText().toString() + " " + others.getText().toString().trim();
                                Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                if (r != null) db.updateResponse(r.getId(), the_name, null, 0);
                                else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                            the_name, question.getQuestionType(), 1, tableStep,
                                            questionId, "", 0, 0, "", 1, 0, "",
                                            0, 0);
                                }
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 ||
                                        question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            } else if (textBox.getText().toString().isEmpty() && !back) {
                                Toast.makeText(requireActivity(),
                                        requireActivity().getResources().getString(R.string.question_is_mandatory),
                                        Toast.LENGTH_LONG).show();
                                return false;
                            } else {
                                // Email answers (shortTextType 3) are saved only when
                                // validateEmail accepts them on this path.
                                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(textBox.getText().toString().trim())) {
                                    return false;
                                } else {
                                    data = textBox.getText().toString().trim();
                                    Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                    if (r != null) db.updateResponse(r.getId(), data, null, 0);
                                    else {
                                        db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                                data, question.getQuestionType(), 1, tableStep,
                                                questionId, "", 0, 0, "", 1, 0, "",
                                                0, 0);
                                    }
                                    if (question.getQuestionType() == 3)
                                        addCheckBoxSkippedQuestions(question);
                                    else if (question.getQuestionType() == 2 ||
                                            question.getQuestionType() == 1)
                                        addRadioSkipQuestions(question);
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                }
                            }
                        } else {
                            // Back path for mandatory text: db is opened just for the skip methods
                            // and the blanking of skipped answers.
                            db.open();
                            if (question.getQuestionType() == 3)
                                addCheckBoxSkippedQuestions(question);
                            else if (question.getQuestionType() == 2 ||
                                    question.getQuestionType() == 1)
                                addRadioSkipQuestions(question);
                            clearSkippedTableQuestionResponses();
                            db.close();
                            return true;
                        }
                    } else if (question.getMandatory() == 2) {
                        // Mandatory 2 name row: the name is written first, then checked. With an
                        // empty last name, other names are cleared and rewritten so the stored
                        // value becomes a single space, and a justification note is requested if
                        // none exists; with a last name, any old note is deleted.
                        if (question.getShortTextType() == 2) {
                            EditText l_name = answerTable.findViewById(R.id.l_name);
                            EditText others = answerTable.findViewById(R.id.other);
                            String the_name = l_name.getText().toString() + " " + others.getText().toString().trim();
                            if (!isBackButton) {
                                Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                if (r != null) db.updateResponse(r.getId(), the_name, null, 0);
                                else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                            the_name, question.getQuestionType(), 1, tableStep,
                                            questionId, "", 0, 0, "", 1, 0, "",
                                            0, 0);
                                }
                                // The note is looked up while db is still open, before the
                                // emptiness check that may need it.
                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                db.close();
                                if (l_name.getText().toString().trim().isEmpty() && !back) {
                                    if (!others.getText().toString().isEmpty()) {
                                        others.setText("");
                                        the_name = l_name.getText().toString() + " " + others.getText().toString().trim();
                                        r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                        if (r != null) {
                                            db.open().updateResponse(r.getId(), the_name, null, 0);
                                        } else {
                                            db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                                    the_name, question.getQuestionType(), 1, tableStep,
                                                    questionId, "", 0, 0, "", 1, 0, "",
                                                    0, 0);
                                        }
                                        db.close();
                                    }
                                    if (justNote == null && !back) {
                                        showJustificationNoteDialog(question.getServerId());
                                        return false;
                                    }
                                    db.open();
                                    if (question.getQuestionType() == 3)
                                        addCheckBoxSkippedQuestions(question);
                                    else if (question.getQuestionType() == 2 ||
                                            question.getQuestionType() == 1)
                                        addRadioSkipQuestions(question);
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                } else {
                                    db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);
                                    if (question.getQuestionType() == 3)
                                        addCheckBoxSkippedQuestions(question);
                                    else if (question.getQuestionType() == 2 ||
                                            question.getQuestionType() == 1)
                                        addRadioSkipQuestions(question);
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                }
                            } else {
                                db.open();
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 ||
                                        question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        } else {
                            // Mandatory 2 single box: the trimmed text is written even when empty,
                            // then an empty answer needs a note, while a non-empty one deletes any
                            // note; an email row instead returns validateEmail's verdict.
                            data = textBox.getText().toString().trim();
                            if (!isBackButton) {
                                Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                if (r != null) db.updateResponse(r.getId(), data, null, 0);
                                else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                            data, question.getQuestionType(), 1, tableStep,
                                            questionId, "", 0, 0, "", 1, 0, "",
                                            0, 0);
                                }
                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                if (data.isEmpty() && !back) {
                                    if (justNote == null) {
                                        showJustificationNoteDialog(question.getServerId());
                                        return false;
                                    }
                                    if (question.getQuestionType() == 3)
                                        addCheckBoxSkippedQuestions(question);
                                    else if (question.getQuestionType() == 2 ||
                                            question.getQuestionType() == 1)
                                        addRadioSkipQuestions(question);
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                } else {
                                    if (question.getShortTextType() == 3) {
                                        return StaticVariables.validateEmail(textBox.getText().toString().trim());
                                    } else {
                                        db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);
                                        if (question.getQuestionType() == 3)
                                            addCheckBoxSkippedQuestions(question);
                                        else if (question.getQuestionType() == 2 ||
                                                question.getQuestionType() == 1)
                                            addRadioSkipQuestions(question);
                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                }
                            } else {
                                db.open();
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 ||
                                        question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        }
                    } else if (question.getMandatory() == 0) {
                        // Optional name row: other names without a last name are rejected;
                        // otherwise last and other names are saved, so "Doe" and "John" give "Doe
                        // John" and two empty fields give a single space.
                        if (question.getShortTextType() == 2) {
                            EditText l_name = answerTable.findViewById(R.id.l_name);
                            EditText others = answerTable.findViewById(R.id.other);
                            if (l_name.getText().toString().trim().isEmpty() && !others.getText().toString().isEmpty() && !back) {
                                Toast.makeText(requireActivity(),
                                        requireActivity().getResources().getString(R.string.provide_l_name),
                                        Toast.LENGTH_LONG).show();
                                return false;
                            }
                            String the_name = l_name.getText().toString() + " " + others.getText().toString().trim();
                            Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                            if (r != null) db.updateResponse(r.getId(), the_name, null, 0);
                            else {
                                db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                        the_name, question.getQuestionType(), 1, tableStep,
                                        questionId, "", 0, 0, "", 1, 0, "",
                                        0, 0);
                            }
                            if (question.getQuestionType() == 3)
                                addCheckBoxSkippedQuestions(question);
                            else if (question.getQuestionType() == 2 ||
                                    question.getQuestionType() == 1)
                                addRadioSkipQuestions(question);
                            clearSkippedTableQuestionResponses();
                            db.close();
                            return true;
                        } else {
                            // Optional single box: an empty value is saved as is, and only a
                            // non-empty email row is checked with validateEmail.
                            data = textBox.getText().toString().trim();
                            if (!data.isEmpty()) {
                                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(data)) {
                                    return false;
                                }
                            }
                            Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                            if (r != null) db.updateResponse(r.getId(), data, null, 0);
                            else {
                                db.saveResponse(surveyId, respondentId, question.getServerId(), 0,
                                        data, question.getQuestionType(), 1, tableStep,
                                        questionId, "", 0, 0, "", 1, 0, "",
                                        0, 0);
                            }
                            if (question.getQuestionType() == 3)
                                addCheckBoxSkippedQuestions(question);
                            else if (question.getQuestionType() == 2 ||
                                    question.getQuestionType() == 1)
                                addRadioSkipQuestions(question);
                            clearSkippedTableQuestionResponses();
                            db.close();
                            return true;
                        }
                    }
                    break;

                /*
                 *****************************************************************
                 *                       Save data from long text question
                 *****************************************************************
                 */
                case 6:
                    // Long text, number, time, image and scanner rows only read their text here;
                    // the shared save below writes it.
                    textView = answerTable.findViewById(R.id.textarea);
                    data = textView.getText().toString();
                    break;

                /*
                 *****************************************************************
                 *                       Get data from number question
                 *****************************************************************
                 */
                case 8:
                case 9:
                case 10:
                    textView = answerTable.findViewById(R.id.number);
                    data = textView.getText().toString();
                    break;

                /*
                 *****************************************************************
                 *                       Save data from metric type question
                 *****************************************************************
                 */
                case 1000:
                    // A metric answer is the part values joined by the concatenator, so 5 and 11
                    // with "," give "5,11"; an empty part makes the value "". An optional metric
                    // row with any empty part is refused with a toast.
                    LinearLayout md = answerTable.findViewById(R.id.dates);
                    data = getConvertedResponseValue(question, md);
                    Log.d("Survey", "Survey table metric resp: " + data);
                    if (question.getMandatory() == 0) {
                        if (!validValue) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_valid_value),
                                    Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    break;

                /*
                 *****************************************************************
                 *               Date, Month, Year and Day picker question
                 *****************************************************************
                 */
                case 12:
                case 14:
                case 15:
                    Log.d("Survey table dob", "" + question.getIsDob());
                    // Full date: canContinue is cleared first and set again only on success. A
                    // failed check does not return false here; data stays "" and falls through to
                    // the shared save, and canContinue left false is what stops moveForward.
                    if (typeId == 12) {
                        EditText dateText = answerTable.findViewById(R.id.date);
                        TextView dateErrorView = answerTable.findViewById(R.id.error_text);
                        int lengthOperator = question.getLengthOperator();
                        String lengthParameter = question.getLengthParameter();
                        Log.d("Survey", "Length Operator: " + lengthOperator);
                        Log.d("Survey", "Length Parameter: " + lengthParameter);
                        canContinue = false;
                        // A date that has a year or month but no day, or a month and day but no
                        // year, is refused with the full-date message; the other combinations go
                        // on to validated.
                        if (!year.isEmpty() && month.isEmpty() && day.isEmpty()) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_full_date),
                                    Toast.LENGTH_LONG).show();
                        } else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty()) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_full_date),
                                    Toast.LENGTH_LONG).show();
                        } else if (year.isEmpty() && !month.isEmpty() && day.isEmpty()) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_full_date),
                                    Toast.LENGTH_LONG).show();
                        } else if (year.isEmpty() && !month.isEmpty() && !day.isEmpty()) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_full_date),
                                    Toast.LENGTH_LONG).show();
                        } else if (!validated(question, dateErrorView, lengthOperator, lengthParameter)) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_valid_date),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // On success the shared parts are reset and the shown day-month-year
                            // text becomes year-month-day, so "05-03-Y" is stored as "Y-03-05".
                            // Text without three hyphen parts is stored as "".
                            year = "";
                            month = "";
                            day = "";
                            monthValue = 0;
                            dayPosition = 0;
                            data = dateText.getText().toString();
                            String[] date_str = data.split("-");
                            if (date_str.length == 3) {
                                data = date_str[2] + "-" + date_str[1] + "-" + date_str[0];
                            } else {
                                data = "";
                            }
                            canContinue = true;
                        }
                    } else if (typeId == 3) {
                        EditText dateText = answerTable.findViewById(R.id.date);
                        canContinue = false;
                        data = dateText.getText().toString();
                        canContinue = true;
                    } else if (typeId == 14) {
                        EditText dateText = answerTable.findViewById(R.id.date);
                        canContinue = false;
                        data = dateText.getText().toString();
                        canContinue = true;
                    } else if (typeId == 15) {
                        EditText dateText = answerTable.findViewById(R.id.date);
                        canContinue = false;
                        data = dateText.getText().toString();
                        canContinue = true;
                    }
                    break;

                /*
                 *****************************************************************
                 *                       Get data from time question
                 *****************************************************************
                 */
                case 13:
                    TextView timeTextView = answerTable.findViewById(R.id.time);
                    data = timeTextView.getText().toString();
                    break;


                /*
                 *****************************************************************
                 *                       Get data from dropdown question
                 *****************************************************************
                 */
                case 1:
                    // The selected adapter position indexes the same filtered list, and "-1" is
                    // stored when no valid position exists. A selected other option with no saved
                    // other text opens the dialog and blocks the move.
                    db.open();
                    Spinner spinner = answerTable.findViewById(R.id.spinner);
                    Option o = null;
                    final ArrayList<Option> options = getFilteredOptions(question);
                    if (options.size() > 0 && spinner.getSelectedItemPosition() >= 0 && spinner.getSelectedItemPosition() < options.size()) {
                        o = options.get(spinner.getSelectedItemPosition());
                    }
                    data = "-1";
                    if (o != null) data = String.valueOf(o.getServerId());
                    if (o != null && o.getOther() == 1) {
                        OtherResponse otherResponse = db.getOtherOptionResponse(question.getServerId(),
                                respondentId, o.getServerId(), tableStep);
                        if (otherResponse == null) {
                            showOtherOptionDialog(o);
                            return false;
                        }
                    }
                    db.close();
                    break;

                /*
                 *****************************************************************
                 *                       Get data from radio button question
                 *****************************************************************
                 */
                case 2:
                    // The checked button's child index maps to the filtered option at that index;
                    // with no button checked the index is -1 and "-1" is stored.
                    db.open();
                    RadioGroup group = answerTable.findViewById(R.id.radioGroup);
                    int childIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                    final ArrayList<Option> rOptions = getFilteredOptions(question);
                    data = "-1";
                    if (childIndex != -1) data = rOptions.get(childIndex).getServerId() + "";
                    Option op = childIndex == -1 ? null : rOptions.get(childIndex);
                    if (op != null && op.getOther() == 1) {
                        OtherResponse otherResponse = db.getOtherOptionResponse(question.getServerId(),
                                respondentId, op.getServerId(), tableStep);
                        if (otherResponse == null) {
                            showOtherOptionDialog(op);
                            return false;
                        }
                    }
                    db.close();
                    break;

                /*
                 *****************************************************************
                 *                       Get data from Image question
                 *****************************************************************
                 */
                case 17:
                    textView = answerTable.findViewById(R.id.image_name);
                    data = textView.getText().toString();
                    break;

                /*
                 *****************************************************************
                 *                       Get data from check box question
                 *****************************************************************
                 */
                case 3:
                    // The answer is the JSON array of the adapter's selected ids, such as "[4,7]",
                    // or "[]" with none. A selected other option still lacking text opens its
                    // dialog and blocks the move before anything is written.
                    ListView checkboxListView = answerTable.findViewById(R.id.checkbox_list);
                    CheckboxAdapter adapterCb = (CheckboxAdapter) checkboxListView.getAdapter();
                    JSONArray array = new JSONArray(adapterCb.getSelectedIds());
                    data = array.toString().isEmpty() ? "[]" : new JSONArray(adapterCb.getSelectedIds()).toString();
                    if (selectedIdsContainOther(adapterCb)) return false;
                    break;

                /*
                 *****************************************************************
                 *                       Get data from Bar & QR code question
                 *****************************************************************
                 */
                case 24:
                case 25:
                    textView = answerTable.findViewById(R.id.ettextBoxAnswer);
                    data = textView.getText().toString();
                    break;

                default:
                    break;
            }
            // Shared save for every type except text. An empty mandatory answer is refused unless
            // back is set.
            if ((question.getMandatory() == 1) && data.isEmpty() && !back) {
                Toast.makeText(requireActivity(),
                        requireActivity().getResources().getString(R.string.question_is_mandatory),
                        Toast.LENGTH_LONG).show();
                return false;
            } else if ((question.getMandatory() == 2) && data.isEmpty() && !back) {
                // Mandatory 2 with an empty answer: the empty value is written first, then the
                // move waits for a justification note. Leaving with the back controls skips both
                // the write and the note.
                if (!isBackButton) {
                    Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                    if (r != null) db.updateResponse(r.getId(), data, null, 0);
                    else {
                        int saveType = 0;
                        // Types 17 and 16 are saved with save type 1, every other type with 0.
                        if (typeId == 17 || typeId == 16) saveType = 1;
                        db.saveResponse(surveyId, respondentId, question.getServerId(), saveType,
                                data, question.getQuestionType(), 1, tableStep,
                                questionId, "", 0, 0, "", 1, 0, "",
                                0, 0);
                    }
                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                    db.close();
                    if (justNote == null) {
                        showJustificationNoteDialog(question.getServerId());
                        return false;
                    } else return true;
                } else return true;
            } else {
                // Any justification note for this row and step is deleted before the value is
                // written.
                JustNote justNote = db.open().getJustNote(question.getServerId(), respondentId, tableStep);
                if (justNote != null) db.deleteJustNote(question.getServerId(), respondentId, tableStep);

                Response r = db.getResponse(respondentId, question.getServerId(), tableStep);
                // An existing response is updated; when a flagged response with non-empty remarks
                // exists for this step, its value is updated to match.
                if (r != null) {
                    db.updateResponse(r.getId(), data, null, 0);
                    FlaggedResponse response = db.getFlaggedResponseWithStep(respondentId,
                            surveyId, question.getServerId(), tableStep);
                    if (response != null) {
                        String remarks = response.getRemarks();
                        if (remarks != null && !remarks.isEmpty()) {
                            db.updateFlaggedResponse(response.getResponseId(), data);
                        }
                    }
                } else {
                    // With no response yet: a flagged response with remarks gets the new value and
                    // a response is created under the flagged respondent id; a flagged response
                    // without remarks leads to no write; with no flagged response a new response
                    // is saved.
                    FlaggedResponse response = db.getFlaggedResponseWithStep(respondentId,
                            surveyId, question.getServerId(), tableStep);
                    if (response != null) {
                        String remarks = response.getRemarks();
                        if (remarks != null && !remarks.isEmpty()) {
                            db.updateFlaggedResponse(response.getResponseId(), data);
                            int saveType = 0;
                            if (typeId == 17 || typeId == 16) saveType = 1;
                            db.saveResponse(surveyId, response.getRespondentId(), question.getServerId(), saveType,
                                    data, question.getQuestionType(), 1, tableStep,
                                    questionId, "", 0, 0, "", 1, 0, "",
                                    0, 0);
                        }
                    } else {
                        int saveType = 0;
                        if (typeId == 17 || typeId == 16) saveType = 1;
                        db.saveResponse(surveyId, respondentId, question.getServerId(), saveType,
                                data, question.getQuestionType(), 1, tableStep,
                                questionId, "", 0, 0, "", 1, 0, "",
                                0, 0);
                    }
                }
            }
            // Skip rules are recomputed from the answer just written and every skipped row's
            // answer is blanked; db is open here because these methods query it without opening
            // it.
            if (question.getQuestionType() == 3)
                addCheckBoxSkippedQuestions(question);
            else if (question.getQuestionType() == 2 ||
                    question.getQuestionType() == 1)
                addRadioSkipQuestions(question);
            clearSkippedTableQuestionResponses();
            db.close();
        }
        return true;
    }

    /**
     * Asks whether to fill the table again or move on. Repeat sends the repeat broadcast; forward
     * stores the repeat count for tableStep, then broadcasts and releases the receivers.
     */
    public void displayRepeatStatusDialog() {
        builder = new AlertDialog.Builder(requireActivity(),
                new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialog_view = requireActivity().getLayoutInflater().inflate(R.layout.repeat_table_dialog_layout, null);
        builder.setTitle(requireActivity().getResources().getString(R.string.select_action));
        builder.setView(dialog_view);
        builder.setCancelable(true);
        LinearLayout repeat = dialog_view.findViewById(R.id.repeat_layout);
        LinearLayout forward = dialog_view.findViewById(R.id.forward_layout);
        ImageView repeatImg = dialog_view.findViewById(R.id.repeat_table_img);
        ImageView forwardImg = dialog_view.findViewById(R.id.forward_table_img);
        Drawable repeat_img = getResources().getDrawable(R.drawable.repeat);
        Drawable forward_img = getResources().getDrawable(R.drawable.forward);
        repeat_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        repeatImg.setImageDrawable(repeat_img);
        forwardImg.setImageDrawable(forward_img);
        TextView repeatTxt = dialog_view.findViewById(R.id.repeat_table_msg);
        TextView forwardTxt = dialog_view.findViewById(R.id.forward_table_msg);
        repeatTxt.setTypeface(tf);
        forwardTxt.setTypeface(tf);
        TextView screenType = dialog_view.findViewById(R.id.screen);
        repeat.setOnClickListener(v -> {
            sendNextTableActions("repeat");
            dialog.dismiss();
        });
        forward.setOnClickListener(v -> {
            // A count of 0 from getTableRepeatCount leads to saving a new count for this
            // respondent and question; any other value is updated to tableStep.
            if (db.open().getTableRepeatCount(respondentId, questionId) == 0) {
                db.saveTableRepeatCount(respondentId, questionId, tableStep);
            } else {
                db.updateTableRepeatCount(respondentId, questionId, tableStep);
            }
            // preview is sent instead of question when the fragment was opened from a preview.
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("position", position);
            intent.putExtra("type", (fromPreview) ? "preview" : "question");
            requireActivity().sendBroadcast(intent);
            unregisterBroadcast();
            dialog.dismiss();
        });
        dialog = builder.create();
        dialog.show();
        // The screen text in the dialog layout picks a fixed size: "2" gives 410 by 270 dp, "3"
        // gives 560 by 355 dp, and any other value keeps the default size.
        if (screenType.getText().toString().contentEquals("2")) {
            int width = dpToPx(410);
            int height = dpToPx(270);
            dialog.getWindow().setLayout(width, height);
        } else if (screenType.getText().toString().contentEquals("3")) {
            int width = dpToPx(560);
            int height = dpToPx(355);
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Hands control back by broadcasting the type with this question's position, then releases the
     * save and other-option receivers so later broadcasts no longer reach this fragment.
     */
    public void sendNextTableActions(String type) {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        requireActivity().sendBroadcast(intent);
        unregisterBroadcast();
    }

    /**
     * Handles camera (request 1), gallery (request 2) and scanner (request 1) results. The loop
     * runs once per table row of a matching type; an image row takes the result only when it is
     * the row at currentPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tableQuestions != null) {
            for (Question q : tableQuestions) {
                final Question question = q;
                switch (question.getQuestionType()) {
                    case 17:
                        // Only the image row at currentPosition started the request.
                        if (tableQuestions.indexOf(question) != currentPosition)
                            break;
                        // Camera: imageFile was set to the temp file passed as EXTRA_OUTPUT, so a
                        // missing file means nothing was written; on success setSelectedImage
                        // compresses it under a new name and the crop menu appears.
                        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                            if (imageFile.exists()) {
                                imagePath = imageFile.getPath();
                                Log.d("Survey", "Survey camera intent image path: " + imagePath);
                                if (imageFile.exists()) {
                                    setSelectedImage(requestCode);
                                    currentCropLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(),
                                            requireActivity().getResources().getString(R.string.cannot_access),
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {
                                currentCropLayout.setVisibility(View.GONE);
                                Toast.makeText(requireActivity(),
                                                requireActivity().getResources().getString(R.string.cannot_access),
                                                Toast.LENGTH_LONG).show();
                            }
                        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                            // Gallery: the picked content Uri is resolved to a file path through
                            // the MediaStore DATA column. A null cursor, no row, no column or a
                            // null value shows cannot-access and returns early, which also skips
                            // the super call.
                            if (data != null) {
                                Uri selectedImage = data.getData();
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                                Cursor cursor = requireActivity().getContentResolver().query(selectedImage,
                                        filePathColumn, null, null, null);
                                if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0 || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                                    if (cursor != null) cursor.close();
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // The current row's file at the previous imagePath is deleted
                                // before imagePath is replaced by the gallery path, unless it is
                                // the picked file or the row has a stored answer that may name it.
                                if (!imagePath.isEmpty() && new File(imagePath).exists()
                                        && new File(imagePath).getName().equals(currentImageNameView.getText().toString())
                                        && !imagePath.equals(cursor.getString(columnIndex))
                                        && db.open().getResponse(respondentId, question.getServerId(), tableStep) == null)
                                    new File(imagePath).delete();
                                imagePath = cursor.getString(columnIndex);
                                Log.d("Survey gallery path", imagePath);
                                cursor.close();
                                // A resolved path that is not an existing file hides the crop menu
                                // and shows cannot-access.
                                if (new File(imagePath).exists()) {
                                    setSelectedImage(requestCode);
                                    currentCropLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentCropLayout.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(),
                                            requireActivity().getResources().getString(R.string.cannot_access),
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(requireActivity(),
                                        requireActivity().getResources().getString(R.string.image_not_selected),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.no_image_selected),
                                    Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 24:
                    case 25:
                        // Writes into the answer field of the row at currentPosition, using the
                        // scanner_result extra on success. When that row is not a scanner row the
                        // field lookup gives null and nothing changes, which matters because
                        // camera results share request code 1.
                        RelativeLayout mainLayout = tableContainer.getChildAt(currentPosition).findViewById(R.id.answer);
                        TextView textView = mainLayout.findViewById(R.id.ettextBoxAnswer);
                        if (requestCode == 1 && textView != null) {
                            if (resultCode == Activity.RESULT_OK) {
                                textView.setText(data.getStringExtra("scanner_result"));
                            }
                            // A cancelled scan writes the failure message for bar or QR rows; a
                            // type 3 row keeps its text.
                            if (resultCode == Activity.RESULT_CANCELED) {
                                if (question.getBarCodeType() == 1) {
                                    textView.setText(requireActivity()
                                            .getResources().getString(R.string.bar_code_failed_msg));
                                } else if (question.getBarCodeType() == 2) {
                                    textView.setText(requireActivity()
                                            .getResources().getString(R.string.qr_code_failed_msg));
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Offers camera or gallery for the current image row. Both paths check only the camera
     * permission and, when it is missing, request camera and storage permissions through the
     * inherited rationale helper instead of starting anything.
     */
    @Override
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(requireActivity(),
                new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);
        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(dialogView);
        builder.setCancelable(true);
        LinearLayout saveLayout = dialogView.findViewById(R.id.save_layout);
        LinearLayout deleteLayout = dialogView.findViewById(R.id.delete_layout);
        ImageView saveImg = dialogView.findViewById(R.id.save_img);
        ImageView deleteImg = dialogView.findViewById(R.id.delete_img);
        Drawable save_img = getResources().getDrawable(R.drawable.camera);
        Drawable delete_img = getResources().getDrawable(R.drawable.picture);
        save_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        delete_img.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        saveImg.setImageDrawable(save_img);
        deleteImg.setImageDrawable(delete_img);
        TextView saveText = dialogView.findViewById(R.id.save_msg);
        TextView deleteText = dialogView.findViewById(R.id.delete_msg);
        saveText.setText(getResources().getString(R.string.camera));
        deleteText.setText(getResources().getString(R.string.gallery));
        saveText.setTypeface(tf);
        deleteText.setTypeface(tf);
        TextView txt = dialogView.findViewById(R.id.screen);
        saveLayout.setOnClickListener(v -> {
            dialog.dismiss();
            if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                customPermissionRationale(permissions, R.string.media_permission_title, R.string.media_permission_body);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    // The camera writes into TempFolder under app-specific external storage, with
                    // a fresh name from a UUID with its hyphens removed, so each capture gets its
                    // own file.
                    File path = new File(requireActivity().getExternalFilesDir(null).toString() + "/TempFolder");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    String uniqueId = UUID.randomUUID().toString().replaceAll("-", "");
                    File cameraPath = new File(path + "/" + uniqueId + ".jpg");
                    if (cameraPath.exists()) cameraPath.delete();
                    imageFile = new File(path + "/" + uniqueId + ".jpg");
                    File storedImage = new File(path, uniqueId + ".jpg");
                    // FileProvider turns the file into a content Uri under the package name plus
                    // ".module.fileProvider"; getUriForFile throws unless a provider with that
                    // authority covers this folder.
                    Uri imageUri = FileProvider.getUriForFile(requireActivity(),
                            requireActivity().getPackageName() + ".module.fileProvider", storedImage);
                    Log.d("Survey idk", "/" + uniqueId + ".jpg");
                    // EXTRA_OUTPUT makes the camera app write the full image to imageFile, which
                    // onActivityResult checks for request code 1.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1);
                }
            }
        });
        deleteLayout.setOnClickListener(v -> {
            dialog.dismiss();
            if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                customPermissionRationale(permissions, R.string.media_permission_title, R.string.media_permission_body);
            } else {
                // Gallery pick uses request code 2, which onActivityResult resolves through
                // MediaStore.
                Intent imageIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imageIntent, 2);
            }
        });
        dialog = builder.create();
        dialog.show();
        // Same sizing rule as the repeat dialog: "2" gives 410 by 270 dp and "3" gives 560 by 290
        // dp.
        if (txt.getText().toString().contentEquals("2")) {
            int width = dpToPx(410);
            int height = dpToPx(270);
            dialog.getWindow().setLayout(width, height);
        } else if (txt.getText().toString().contentEquals("3")) {
            int width = dpToPx(560);
            int height = dpToPx(290);
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Names the picked or captured image and hands it to the application helper, which compresses
     * it, shows it in the current image view and returns the file to keep. The name is the device
     * id, the organisation id from preferences, a hyphen, the current date as yyyy-MM-dd, a
     * hyphen, the epoch milliseconds and .jpg, like <deviceId>12-YYYY-MM-DD-<millis>.jpg for
     * organisation 12.
     */
    public void setSelectedImage(int requestCode) {
        imageFile = new File(imagePath);
        String onlyCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        onlyCurrentDate += "-" + new Date().getTime();
        currentFileName = StaticVariables.getDeviceIMEI(getContext()) + prefs.getInt("organisation_id", 0) + "-" + onlyCurrentDate + ".jpg";
        if (imageFile.exists()) {
            // Compression is off for one organisation constant and on for every other
            // organisation.
            boolean compressImageStatus = organisationId != Org.QUANTITATIVE_ENGINEERING_DESIGN;
            imageFile = application.compressAndDisplayImage(requestCode, imagePath, currentFileName, currentImageView, compressImageStatus);
            imagePath = imageFile.getPath();
            // The shown name is what saveResponseText later stores as the answer.
            currentImageNameView.setText(currentFileName);
        }
    }

    /**
     * Shows imageFile in a cropper. The crop button's listener is replaced after show because a
     * builder listener closes the dialog on every click; the replacement closes it only when a
     * cropped bitmap comes back.
     */
    public void showImageCroppingDialog() {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),
                new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.crop_image_tool));
        builder.setView(view);
        builder.setCancelable(false);
        final CropImageView imageView = view.findViewById(R.id.image);
        // The image loads asynchronously from imageFile, so imageFile must already point at the
        // current row's image.
        imageView.setImageUriAsync(Uri.fromFile(imageFile));
        builder.setPositiveButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(getResources().getString(R.string.crop_image), (dialog, which) -> {
            // the click handler is replaced after the dialog is shown
        });

        dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // Requests a 256 by 256 crop; a null result leaves the dialog open and changes
            // nothing.
            Bitmap croppedImage = imageView.getCroppedImage(256, 256);
            if (croppedImage != null) {
                imageView.setImageBitmap(croppedImage);
                isCropped = true;
                // The cropped bitmap goes through MediaStore to get a real file, which is then
                // renamed into jalmevioImages under the current name.
                Uri croppedUri = application.getUriFromBitmap(requireActivity(), croppedImage);
                imagePath = application.getRealPathFromURI(requireActivity(), croppedUri);
                imageFile = new File(imagePath);
                // The cropped image is moved into the image folder under the current answer name,
                // so the saved answer name stays the same.
                File f = new File(jalmevioImages.getPath() + "/" + currentImageNameView.getText().toString());
                application.moveBitmapFile(imageFile, f, croppedImage, croppedUri);
                imagePath = f.getPath();
                imageFile = f;
                application.setImageWithPicasso(currentImageNameView.getText().toString(), currentImageView);
                currentCropLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills years with the placeholder first, then the years allowed by the length operator, and
     * sets the spinner adapter. A parameter in year-month-day form contributes its year part. With
     * current year Y and isDob true, the open-ended lists start at Y + 50.
     */
    public void getYear(Question question, ArrayList<String> years, Spinner spinner, int lengthOperator,
                        String lengthParameter, boolean isDob) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentYear = (isDob) ? (currentYear + 50) : currentYear;
        // When the question has no parameter but is linked to a date question, that question's
        // full year-month-day answer becomes the parameter.
        if (lengthParameter.trim().isEmpty() && question.getDateQuestionId() != 0) {
            Response dateResponse = db.open().getResponse(respondentId, question.getDateQuestionId(), false);
            db.close();
            if (dateResponse != null && dateResponse.getReponseValue().split("-").length == 3) {
                lengthParameter = dateResponse.getReponseValue();
                Log.d("Survey", "Date Validations(Prev Ques Date): " + lengthParameter);
            }
        }
        Log.d("Survey", "Length Operator: " + lengthOperator);
        Log.d("Survey", "Length Parameter: " + lengthParameter);
        years.clear();
        years.add("- - - -");
        if (lengthOperator != 0 && !lengthParameter.trim().isEmpty()) {
            // Operator 2 lists from the parameter year down to 1900; operator 3 lists from the
            // parameter year up to the upper bound; operator 1 lists just the parameter year.
            if (lengthOperator == 2) {
                int maxYear;
                if (lengthParameter.split("-").length == 3)
                    maxYear = Integer.parseInt(lengthParameter.split("-")[0]);
                else maxYear = Integer.parseInt(lengthParameter.trim());
                while (maxYear >= 1900) {
                    years.add(Integer.toString(maxYear));
                    maxYear--;
                }
            } else if (lengthOperator == 3) {
                int minYear;
                if (lengthParameter.split("-").length == 3)
                    minYear = Integer.parseInt(lengthParameter.split("-")[0]);
                else minYear = Integer.parseInt(lengthParameter.trim());
                while (minYear <= currentYear) {
                    years.add(Integer.toString(minYear));
                    minYear++;
                }
            } else if (lengthOperator == 1) {
                int year;
                if (lengthParameter.split("-").length == 3)
                    year = Integer.parseInt(lengthParameter.split("-")[0]);
                else year = Integer.parseInt(lengthParameter.trim());
                years.add(Integer.toString(year));
            } else if (lengthOperator == 4) {
                // Operator 4 lists every year from the upper bound down to 1900.
                while (currentYear >= 1900) {
                    years.add(Integer.toString(currentYear));
                    currentYear--;
                }
            } else if (lengthOperator == 5) {
                // Operator 5 reads two comma-separated bounds and lists from the first up to the
                // second, so "A,B" gives A, A+1 up to B; nothing is listed when the first is
                // larger.
                String[] dates = lengthParameter.split(",");
                String maxYear;
                String minYear;
                if (dates[0].split("-").length == 3) maxYear = dates[0].split("-")[0];
                else maxYear = dates[0].trim();
                if (dates[1].split("-").length == 3) minYear = dates[1].split("-")[0];
                else minYear = dates[1].trim();
                Log.d("Survey", maxYear + "and" + minYear);
                int minimumYear = Integer.parseInt(maxYear);
                int maximumYear = Integer.parseInt(minYear);
                while (minimumYear <= maximumYear) {
                    years.add(Integer.toString(minimumYear));
                    minimumYear++;
                }
            } else if (lengthOperator == 6) {
                // Operator 6 orders the two bounds and lists every year from the upper bound down
                // to 1900 except those strictly between them, so bounds A and A+5 keep A and A+5
                // but drop A+1 to A+4.
                String[] dates = lengthParameter.split(",");
                String year_first;
                String year_second;
                if (dates[0].split("-").length == 3) year_first = dates[0].split("-")[0];
                else year_first = dates[0].trim();
                if (dates[1].split("-").length == 3) year_second = dates[1].split("-")[0];
                else year_second = dates[1].trim();
                int minimumYear;
                int maximumYear;
                if (Integer.parseInt(year_first) > Integer.parseInt(year_second)) {
                    minimumYear = Integer.parseInt(year_second);
                    maximumYear = Integer.parseInt(year_first);
                } else {
                    minimumYear = Integer.parseInt(year_first);
                    maximumYear = Integer.parseInt(year_second);
                }
                Log.d("Survey", minimumYear + "and" + maximumYear);
                while (currentYear >= 1900) {
                    if (!(currentYear > minimumYear && currentYear < maximumYear)) {
                        years.add(Integer.toString(currentYear));
                    }
                    currentYear--;
                }
            } else if (lengthOperator == 9 || lengthOperator == 10) {
                // Operators 9 and 10 list last year, this year and next year, ignoring the
                // parameter and isDob.
                years.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
                years.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
                years.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
            } else {
                // Any other operator gives the full list from the upper bound down to 1900, as
                // does the branch below when there is no operator or parameter.
                while (currentYear >= 1900) {
                    years.add(Integer.toString(currentYear));
                    currentYear--;
                }
            }
        } else {
            while (currentYear >= 1900) {
                years.add(Integer.toString(currentYear));
                currentYear--;
            }
        }
        ArrayAdapter<String> years_adapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, years);
        years_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(years_adapter);
    }

    /**
     * Fills the month list with a placeholder and twelve short names valued 1 to 12, so each
     * month's position equals its value; the old-data receiver relies on that when it selects a
     * month by number.
     */
    public void getMonth(ArrayList<Month> months, Spinner spinner) {
        months.add(new Month("- - - -", 0));
        months.add(new Month(requireActivity().getResources().getString(R.string.jan), 1));
        months.add(new Month(requireActivity().getResources().getString(R.string.feb), 2));
        months.add(new Month(requireActivity().getResources().getString(R.string.mar), 3));
        months.add(new Month(requireActivity().getResources().getString(R.string.apr), 4));
        months.add(new Month(requireActivity().getResources().getString(R.string.may), 5));
        months.add(new Month(requireActivity().getResources().getString(R.string.jun), 6));
        months.add(new Month(requireActivity().getResources().getString(R.string.jul), 7));
        months.add(new Month(requireActivity().getResources().getString(R.string.aug), 8));
        months.add(new Month(requireActivity().getResources().getString(R.string.sep), 9));
        months.add(new Month(requireActivity().getResources().getString(R.string.oct), 10));
        months.add(new Month(requireActivity().getResources().getString(R.string.nov), 11));
        months.add(new Month(requireActivity().getResources().getString(R.string.dec), 12));
        MonthAdapter months_adapter = new MonthAdapter(requireActivity(), months);
        spinner.setAdapter(months_adapter);
    }

    /**
     * Builds the day list for the given year and month: a placeholder, then zero-padded days 01 up
     * to 28, 29, 30 or 31. Month is matched against the same short month strings getMonth uses, so
     * a month name from another list falls into the 31-day case. Without both year and month only
     * the placeholder is listed.
     */
    public void getDay(ArrayList<String> days, String year, GregorianCalendar cal, String month, Spinner spinner) {
        days.add("- - - -");
        if (!year.isEmpty() && !year.contentEquals("- - - -") && !month.isEmpty() && !month.contentEquals("- - - -") && year != null) {
            // GregorianCalendar.isLeapYear decides February: a leap year gives 29 days, any other
            // 28.
            if (cal.isLeapYear(Integer.parseInt(year)) && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 29; i++) {
                    if (i < 10) days.add("0" + i);
                    else days.add(Integer.toString(i));
                }
            } else if (!cal.isLeapYear(Integer.parseInt(year)) && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 28; i++) {
                    if (i < 10) days.add("0" + i);
                    else days.add(Integer.toString(i));
                }
            } else if (month.contentEquals(requireActivity().getResources().getString(R.string.sep)) ||
                    month.contentEquals(requireActivity().getResources().getString(R.string.apr)) ||
                    month.contentEquals(requireActivity().getResources().getString(R.string.jun)) ||
                    month.contentEquals(requireActivity().getResources().getString(R.string.nov))) {
                for (int i = 1; i <= 30; i++) {
                    if (i < 10) days.add("0" + i);
                    else days.add(Integer.toString(i));
                }
            } else {
                for (int i = 1; i <= 31; i++) {
                    if (i < 10) days.add("0" + i);
                    else days.add(Integer.toString(i));
                }
            }
        }
        ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, days);
        days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(days_adapter);
    }

    /**
     * Writes the date text as day-month-year with the month number zero-padded, so day 07, month
     * value 3 and year Y give "07-03-Y"; if any part is missing or the placeholder, the text is
     * cleared.
     */
    public void displayDateNormal(String year, String month, int monthValue, String day, EditText view) {
        Log.d("Survey year empty", year);
        if (year.contentEquals("- - - -")) year = "";
        if (month.contentEquals("- - - -")) month = "";
        if (day.contentEquals("- - - -")) day = "";
        String m;
        if (month.isEmpty() && month.contentEquals("- - - -")) {
            m = "";
        } else {
            if (monthValue > 0 && monthValue < 10) m = "0" + monthValue;
            else m = "" + monthValue;
        }
        if (!year.isEmpty() && !month.isEmpty() && !day.isEmpty()) {
            view.setText(day + "-" + m + "-" + year);
        } else if (year.isEmpty() || month.isEmpty() || day.isEmpty()) {
            view.setText("");
        }
    }

    /**
     * Returns true when no rule applies. With an operator, the question's own parameter is used;
     * without one, a linked date question's year-month-day answer at this step is used for every
     * operator except the two range operators 5 and 6.
     */
    public boolean validated(Question question, TextView error, int lengthOperator, String lengthParameter) {
        Log.d("Survey", "Date Validations: validated()");
        Log.d("Survey", "Date Validations: Question Id: " + question.getServerId());
        Log.d("Survey", "Date Validations: Length Operator: " + question.getLengthOperator());
        Log.d("Survey", "Date Validations: Length Parameter: " + question.getLengthParameter());
        Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());
        if (lengthOperator != 0) {
            if (!lengthParameter.trim().isEmpty()) {
                return dateValueValidation(error, lengthOperator, lengthParameter);
            } else if (question.getDateQuestionId() != 0 && (lengthOperator != 5 && lengthOperator != 6)) {
                Response dateResponse = db.open().getResponse(respondentId, question.getDateQuestionId(), tableStep);
                Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());
                db.close();
                if (dateResponse != null && dateResponse.getReponseValue().split("-").length == 3) {
                    Log.d("Survey", "Date Validations(Prev Ques Date): " + dateResponse.getReponseValue());
                    return dateValueValidation(error, lengthOperator, dateResponse.getReponseValue());
                }
            }
        }
        return true;
    }

    /**
     * Checks the shared date parts against one operator and writes the message to the error view.
     * A missing day is set to "0" in the shared field before the comparison. Without a year a
     * valid-date toast is shown and false returned.
     */
    public boolean dateValueValidation(TextView error, int lengthOperator, String lengthParameter) {
        if (!year.isEmpty() && !year.contentEquals("- - - -")) {
            StaticVariables staticVariable = new StaticVariables(requireActivity());
            if (day.isEmpty() || day.contentEquals("- - - -")) day = "0";
            switch (lengthOperator) {
                // Operators 1 to 4 compare with one date as equal, before, after and not equal, as
                // the StaticVariables helpers decide; 5 and 6 take two comma-separated dates and
                // require the date inside or outside that range.
                case 1:
                    if (!staticVariable.dateEqualTo(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), lengthParameter)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_equal_to)
                                + " " + formatDate(lengthParameter));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                case 2:
                    if (!staticVariable.dateLessThan(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), lengthParameter)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_less_than)
                                + " " + formatDate(lengthParameter));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                case 3:
                    if (!staticVariable.dateGreaterThan(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), lengthParameter)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_greater_than)
                                + " " + formatDate(lengthParameter));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                case 4:
                    if (staticVariable.dateEqualTo(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), lengthParameter)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_not_equal_to)
                                + " " + formatDate(lengthParameter));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                case 5:
                    String year_first = lengthParameter.split(",")[0];
                    String year_second = lengthParameter.split(",")[1];
                    if (!staticVariable.dateBetween(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), year_first, year_second)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_between)
                                + " " + formatDate(year_first) + " " + requireActivity().getResources().getString(R.string.and)
                                + " " + formatDate(year_second));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                case 6:
                    String year_first_ = lengthParameter.split(",")[0];
                    String year_second_ = lengthParameter.split(",")[1];
                    if (staticVariable.dateBetween(Integer.parseInt(year), monthValue,
                            Integer.parseInt(day), year_first_, year_second_)) {
                        error.setText(requireActivity().getResources().getString(R.string.date_not_between)
                                + " " + formatDate(year_first_) + " " + requireActivity().getResources().getString(R.string.and)
                                + " " + formatDate(year_second_));
                        error.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        error.setVisibility(View.GONE);
                        return true;
                    }
                // Operators 9 and 10 take a day count; a non-numeric count is printed and the
                // method falls through to return true.
                case 9:
                    try {
                        if (staticVariable.dateNDaysFromNow(Integer.parseInt(year), monthValue,
                                Integer.parseInt(day), Integer.parseInt(lengthParameter))) {
                            error.setText(requireActivity().getResources().getString(R.string.n_days_after)
                                    + " " + staticVariable.getNDaysFromNow(Integer.parseInt(lengthParameter)));
                            error.setVisibility(View.VISIBLE);
                            return false;
                        } else {
                            error.setVisibility(View.GONE);
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    try {
                        if (staticVariable.dateNDaysBeforeNow(Integer.parseInt(year), monthValue,
                                Integer.parseInt(day), Integer.parseInt(lengthParameter))) {
                            error.setText(requireActivity().getResources().getString(R.string.n_days_before)
                                    + " " + staticVariable.getNDaysBeforeNow(Integer.parseInt(lengthParameter)));
                            error.setVisibility(View.VISIBLE);
                            return false;
                        } else {
                            error.setVisibility(View.GONE);
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    error.setVisibility(View.GONE);
                    return true;
            }
        } else {
            Toast.makeText(requireActivity(),
                    requireActivity().getResources().getString(R.string.provide_valid_date),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Turns "yyyy-mm-dd" into "dd/mm/yyyy" for the error messages; the input needs three
     * hyphen-separated parts.
     */
    public String formatDate(String date) {
        String[] d = date.split("-");
        String y = d[0];
        String m = d[1];
        String dd = d[2];
        return dd + "/" + m + "/" + y;
    }

    /**
     * Adds one labelled numeric field per option to the container, removing old fields first so
     * repeated calls do not stack them.
     */
    public void initCompoundViews(Question question, LinearLayout md) {
        if (md.getChildCount() > 0) md.removeAllViews();
        int i = 0;
        for (Option o : question.getOptions()) {
            View view = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView label = view.findViewById(R.id.view_label1);
            final EditText ans_1 = view.findViewById(R.id.view_ans1);
            label.setTypeface(tf, Typeface.BOLD);
            ans_1.setTypeface(tf);
            label.setText(o.getTitle());
            ans_1.setText("");
            label.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            ans_1.setInputType(InputType.TYPE_CLASS_NUMBER);
            md.addView(view, i++);
        }
    }

    /**
     * Joins the part values with the metric concatenator in option order and sets validValue; the
     * first empty part makes the result "" and validValue false. With no options the result is ""
     * and validValue stays true.
     */
    public String getConvertedResponseValue(Question question, LinearLayout md) {
        validValue = true;
        int childCount = question.getOptions().size();
        String value = "";
        for (int i = 0; i < childCount; i++) {
            View view = md.getChildAt(i);
            EditText ans_1 = view.findViewById(R.id.view_ans1);
            if (!ans_1.getText().toString().isEmpty()) {
                value += ans_1.getText().toString();
                if (i < (childCount - 1)) value += question.getMetricConcatenator();
                validValue = true;
            } else {
                value = "";
                validValue = false;
                break;
            }
        }
        return value;
    }

    /**
     * Splits with the escaped concatenator because String.split takes a regular expression; a
     * value whose part count differs from the option count is ignored.
     */
    public void setConvertedResponseValue(Question question, LinearLayout md, String value) {
        String[] compoundValue = value.split(question.getEscapedMetricConcatenator());
        int total = question.getOptions().size();
        if (compoundValue.length == total) {
            for (int i = 0; i < total; i++) {
                View view = md.getChildAt(i);
                EditText ans_1 = view.findViewById(R.id.view_ans1);
                ans_1.setText(compoundValue[i]);
            }
        }
    }

    /**
     * Gathers calculation inputs from a comma-separated list: an entry starting with N is a
     * literal number, so "N100" gives "100"; any other entry is a question id whose answer at this
     * step is used, or "" when none is saved. "12,N100" therefore gives question 12's answer and
     * "100".
     */
    public ArrayList<String> getCalculationValues(Question question) {
        ArrayList<String> ans = new ArrayList<>();
        db.open();
        for (String question_id : question.getCalculationQuestionIds().split(",")) {
            if (question_id.startsWith("N")) {
                ans.add(question_id.replace("N", "").trim());
            } else {
                String resp = "";
                Response r = db.getResponse(respondentId, Integer.parseInt(question_id), tableStep);
                if (r != null) resp = r.getReponseValue();
                ans.add(resp);
            }
        }
        db.close();
        return ans;
    }

    /**
     * Writes the computed value into the textbox for text rows and into the number field
     * otherwise; fewer than two sources leaves the field unchanged.
     */
    public void setCalculatedValue(Question question, RelativeLayout answerView) {
        TextView view = (question.getQuestionType() == 5) ?
                (TextView) answerView.findViewById(R.id.textbox) : (TextView) answerView.findViewById(R.id.number);
        if (!question.getCalculationOperator().isEmpty()) {
            if (question.getCalculationQuestionIds().split(",").length >= 2) {
                ArrayList<String> ansValues = getCalculationValues(question);
                view.setText(StaticVariables.getCalculationValue(question.getCalculationOperator(), ansValues));
            }
        }
    }

    /**
     * Clears focus and hides the keyboard on the current row's text input only when it is focused
     * and accepting text; the index is clamped to the last row and an empty table does nothing.
     */
    public void dismissKeyboardIfShowing() {
        int CPosition = (currentPosition > (tableQuestions.size() - 1)) ? (tableQuestions.size() - 1) : currentPosition;
        if (CPosition < 0) return;
        Question question = tableQuestions.get(CPosition);
        View parent = tableContainer.getChildAt(CPosition);
        RelativeLayout answerLayout = parent.findViewById(R.id.answer);
        switch (question.getQuestionType()) {
            case 5:
                if (question.getAutoComplete() == 1) {
                    final AutoCompleteTextView autoCompleteTextView = answerLayout.findViewById(R.id.textbox);
                    if (autoCompleteTextView.isFocused() && inputMethodManager.isActive(autoCompleteTextView)
                            && inputMethodManager.isAcceptingText()) {
                        autoCompleteTextView.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
                    }
                } else {
                    final EditText textbox = answerLayout.findViewById(R.id.textbox);
                    if (textbox.isFocused() && inputMethodManager.isActive(textbox)
                            && inputMethodManager.isAcceptingText()) {
                        textbox.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
                    }
                }
                break;
            case 6:
                EditText textArea = answerLayout.findViewById(R.id.textarea);
                if (textArea.isFocused() && inputMethodManager.isActive(textArea)
                        && inputMethodManager.isAcceptingText()) {
                    textArea.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(textArea.getWindowToken(), 0);
                }
                break;
            case 8:
            case 9:
            case 10:
                EditText number = answerLayout.findViewById(R.id.number);
                if (number.isFocused() && inputMethodManager.isActive(number)
                        && inputMethodManager.isAcceptingText()) {
                    number.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(number.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * *************************************************************
     * Methods to handle Justification Notes
     * *************************************************************
     */
    public void showJustificationNoteDialog(int qId) {
        // Asks for a justification note for sub-question qId at this step. Saving a non-empty note
        // stores it and calls moveForward directly; each path that opens this dialog has already
        // written the response, so no second save is needed.
        AlertDialog.Builder builder = new AlertDialog
                .Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        TextView header = view.findViewById(R.id.header);
        final EditText reason = view.findViewById(R.id.reason);
        final TextInputLayout answerTIL = view.findViewById(R.id.answer_til);
        TextView description = view.findViewById(R.id.description);
        TextView note = view.findViewById(R.id.note);
        Button save = view.findViewById(R.id.save);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        note.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save.setOnClickListener(v -> {
            String just_note = reason.getText().toString();
            if (!just_note.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                // The dialog stays open when the database reports the note was not saved.
                if (saveJustificationNote(qId, just_note)) {
                    moveForward();
                    dialog.dismiss();
                }
            } else answerTIL.setError(
                        requireActivity().getResources().getString(R.string.just_note_error_msg));
        });
    }

    /**
     * Stores the note for the respondent, sub-question and step together with the matrix question
     * id, and confirms with a toast when the write reports success.
     */
    public boolean saveJustificationNote(int qId, String just_note) {
        db.open();
        boolean response = db.saveJustificationNote(surveyId, respondentId,
                qId, just_note, 1, questionId, tableStep);
        db.close();
        if (response) {
            Toast.makeText(requireActivity(),
                            requireActivity().getResources().getString(R.string.just_note_saved),
                    Toast.LENGTH_LONG).show();
        }
        return response;
    }

    /**
     * *************************************************************
     * Image & cropping methods
     * *************************************************************
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Returns the file path in the DATA column of the first row the content resolver gives for
        // the Uri.
        Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns the Uri of the new
     * entry.
     */
    public Uri getUriFromBitmap(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(),
                inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Handles the in-fragment save broadcast: type save writes the expanded row the way a forward
     * save would, ignoring the result.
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
     * Opens the other-text dialog for the option id in the id extra; 0 means none and is ignored.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            int optionId = intent.getIntExtra("id", 0);
            if (optionId != 0) {
                Option option = db.open().getOption(optionId);
                showOtherOptionDialog(option);
            }
        }
    }

    /**
     * *************************************************************
     * Methods to handle skip logic
     * *************************************************************
     */
    public void addRadioSkipQuestions(Question question) {
        // Dropdown and radio skip rules: every question listed by an unchosen option is removed
        // from skipList, then the chosen option's list is added, so changing the answer unhides
        // rows the old choice hid. Options 5 skipping "11,12" and 6 skipping "13" with answer 5
        // remove 13 and add 11 and 12.
        Log.d("Survey Skip Logic", "addRadioSkipQuestions " + question.getServerId());
        Response r = db.getResponse(respondentId, question.getServerId(), tableStep);
        if (r != null) {
            if (!r.getReponseValue().isEmpty()) {
                int optionId = Integer.parseInt(r.getReponseValue());
                ArrayList<Integer> unSkipList = new ArrayList<>();
                ArrayList<Integer> skipsList = new ArrayList<>();
                ArrayList<Option> options = db.getOptions(question.getServerId());
                for (Option o : options) {
                    if (!o.getSkipQuestionNumbers().isEmpty()) {
                        String[] skip_question_numbers = o.getSkipQuestionNumbers().split(",");
                        if (o.getServerId() == optionId) {
                            for (String skip : skip_question_numbers) {
                                if (!skipsList.contains(Integer.parseInt(skip)))
                                    skipsList.add(Integer.parseInt(skip));
                            }
                        } else {
                            for (String skip : skip_question_numbers) {
                                if (!unSkipList.contains(Integer.parseInt(skip)))
                                    unSkipList.add(Integer.parseInt(skip));
                            }
                        }
                    }
                }
                // removeAll drops every copy of an id, while addAll can add a copy that is already
                // present.
                skipList.removeAll(unSkipList);
                skipList.addAll(skipsList);
                Log.d("Survey Skip List", "After Radio " + skipList.toString());
            }
        }
    }

    /**
     * Checkbox skip rules: questions listed by any selected option are skipped, and those listed
     * by unselected options are unhidden. Unhiding runs first, so a question named by both stays
     * skipped: selected 4 skipping "11" and unselected 7 skipping "11,12" leave 11 skipped and 12
     * shown.
     */
    public void addCheckBoxSkippedQuestions(Question question) {
        Log.d("Survey Skip Logic", "addCheckBoxSkippedQuestions " + question.getServerId());
        int qId = question.getServerId();
        Response r = db.getResponse(respondentId, qId, tableStep);
        if (r != null) {
            if (!r.getReponseValue().isEmpty()) {
                try {
                    ArrayList<Option> options = db.getOptions(qId);
                    ArrayList<Integer> skipsList = new ArrayList<>();
                    ArrayList<Integer> unSkipList = new ArrayList<>();
                    ArrayList<Integer> selectedOptionIds = new ArrayList<>();
                    ArrayList<Integer> unSelectedOptionIds = new ArrayList<>();
                    JSONArray arr = new JSONArray(r.getReponseValue());
                    for (int o = 0; o < arr.length(); o++) {
                        selectedOptionIds.add(arr.getInt(o));
                    }
                    for (Option o : options) {
                        if (!selectedOptionIds.contains(o.getServerId())) {
                            unSelectedOptionIds.add(o.getServerId());
                        }
                    }
                    if (selectedOptionIds.size() > 0) {
                        for (Integer id : selectedOptionIds) {
                            Option opt = db.getOption(qId, id);
                            if (!opt.getSkipQuestionNumbers().isEmpty()) {
                                String[] skip_question_numbers = opt.getSkipQuestionNumbers().split(",");
                                for (String skip : skip_question_numbers) {
                                    if (!skipsList.contains(Integer.parseInt(skip)))
                                        skipsList.add(Integer.parseInt(skip));
                                }
                            }
                        }
                    }
                    if (unSelectedOptionIds.size() > 0) {
                        for (Integer id : unSelectedOptionIds) {
                            Option opt = db.getOption(qId, id);
                            if (!opt.getSkipQuestionNumbers().isEmpty()) {
                                String[] skip_question_numbers = opt.getSkipQuestionNumbers().split(",");
                                for (String skip : skip_question_numbers) {
                                    if (!unSkipList.contains(Integer.parseInt(skip)))
                                        unSkipList.add(Integer.parseInt(skip));
                                }
                            }
                        }
                    }
                    skipList.removeAll(unSkipList);
                    skipList.addAll(skipsList);
                } catch (Exception e) {
                    Log.e("Surveys", " CheckBox skipping ", e);
                    StaticVariables.saveErrorLogs(e);
                }
                Log.d("Survey Skip List", "After Checkbox " + skipList.toString());
            }
        }
    }

    /**
     * Value-based skip rule: con1 tests the new value, con2 the saved answer. When the rule stops
     * holding, the listed questions are unhidden; when it starts holding, they are hidden; no
     * change leaves skipList alone. With no new value, a saved answer that meets the rule hides
     * them.
     */
    public void addValueSkippedQuestions(Question question, Response r, String valueToCompare) {
        Log.d("Survey Skip Logic", "addValueSkippedQuestions " + question.getServerId());
        if (question.getSkipOperatorId() != 0) {
            Log.d("Survey Value Skip", "Add List");
            if (!valueToCompare.isEmpty()) {
                boolean con1 = skipValueValidation(question.getSkipOperatorId(),
                        question.getSkipParameter(), valueToCompare);
                boolean con2 = false;
                if (r != null && !r.getReponseValue().isEmpty())
                    con2 = skipValueValidation(question.getSkipOperatorId(),
                            question.getSkipParameter(), r.getReponseValue());
                if (!question.getSkipQuestionIds().isEmpty()) {
                    ArrayList<Integer> skipIds = new ArrayList<>();
                    for (String s : question.getSkipQuestionIds().split(","))
                        skipIds.add(Integer.parseInt(s));
                    if (con1 == false && con2 == true)
                        skipList.removeAll(skipIds);
                    else if (con1 == true && con2 == false)
                        skipList.addAll(skipIds);
                }
            } else {
                if (r != null && !r.getReponseValue().isEmpty()) {
                    boolean condition = skipValueValidation(question.getSkipOperatorId(),
                            question.getSkipParameter(), r.getReponseValue());
                    if (condition) {
                        ArrayList<Integer> skipIds = new ArrayList<>();
                        for (String s : question.getSkipQuestionIds().split(","))
                            skipIds.add(Integer.parseInt(s));
                        skipList.addAll(skipIds);
                    }
                }
            }
            Log.d("Survey Skip List", "After Value " + skipList.toString());
        }
    }

    /**
     * Tests prevAnswer against the rule: 1 equal text, 4 unequal text, 2 less than, 3 greater
     * than, 5 inside and 6 outside a comma-separated range. Unknown operators count as met.
     */
    public boolean skipValueValidation(int operatorId, String questionParameter, String prevAnswer) {
        StaticVariables staticVariables = new StaticVariables(requireActivity());
        switch (operatorId) {
            case 1:
                return staticVariables.textEqualTo(prevAnswer, questionParameter);
            case 4:
                return staticVariables.textNotEqualTo(prevAnswer, questionParameter);
            case 2:
                return staticVariables.numberLessThan(Double.parseDouble(prevAnswer), Double.parseDouble(questionParameter));
            case 3:
                return staticVariables.numberGreaterThan(Double.parseDouble(prevAnswer), Double.parseDouble(questionParameter));
            case 5:
                // Range bounds are parsed as integers for operator 5 and as decimals for operator
                // 6.
                double range_start = Integer.parseInt(questionParameter.split(",")[0]);
                double range_end = Integer.parseInt(questionParameter.split(",")[1]);
                return staticVariables.numberBetween(Double.parseDouble(prevAnswer), range_start, range_end);
            case 6:
                double range_start_ = Double.parseDouble(questionParameter.split(",")[0]);
                double range_end_ = Double.parseDouble(questionParameter.split(",")[1]);
                return staticVariables.numberNotBetween(Double.parseDouble(prevAnswer), range_start_, range_end_);
        }
        return true;
    }

    /**
     * For each skipped id, sets the answer at this step to "" or creates an empty one, so hidden
     * rows do not keep earlier answers; db must already be open.
     */
    public void clearSkippedTableQuestionResponses() {
        for (int qId : skipList) {
            Response r = db.getResponse(respondentId, qId, tableStep);
            Question q = db.getQuestion(qId);
            if (r != null) db.updateResponse(r.getId(), "", null, 0);
            else {
                db.saveResponse(surveyId, respondentId, q.getServerId(), 0,
                        "", q.getQuestionType(), 1, tableStep,
                        questionId, "", 0, 0, "", 1, 0, "",
                        0, 0);
            }
        }
    }

    /**
     * *************************************************************
     * Methods to handle other option responses
     * *************************************************************
     */
    public void showOtherOptionDialog(Option option) {
        // Edits the free text of an other option at this step, prefilled with any saved text. Save
        // with text inserts or updates it and closes the dialog; empty text shows an error and
        // keeps the dialog open.
        AlertDialog.Builder builder = new AlertDialog
                .Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        TextView header = view.findViewById(R.id.header);
        final EditText reason = view.findViewById(R.id.reason);
        final TextInputLayout answerTIL = view.findViewById(R.id.answer_til);
        TextView description = view.findViewById(R.id.description);
        Button save = view.findViewById(R.id.save);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        cancel.setTypeface(tf);
        db.open();
        Question q = db.getQuestion(option.getQuestionId());
        OtherResponse oR = db.getOtherOptionResponse(q.getServerId(), respondentId,
                option.getServerId(), tableStep);
        db.close();
        reason.setText((oR == null) ? "" : oR.getResponseValue());
        cancel.setOnClickListener(v -> dialog.dismiss());

        save.setOnClickListener(v -> {
            String other = reason.getText().toString();
            db.open();
            if (!other.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                if (oR == null)
                    db.saveOtherOptionResponse(respondentId, q.getServerId(), other, option.getServerId(), tableStep);
                else db.updateOtherOptionResponse(oR.getId(), other);
                dialog.dismiss();
            } else answerTIL.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            db.close();
        });
    }

    /**
     * Returns true at the first selected other option that has no saved text, after opening its
     * dialog; false when every selected option is fine.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter adapterCheckbox) {
        db.open();
        for (int i : adapterCheckbox.getSelectedIds()) {
            Option opt = db.getOption(i);
            if (opt.getOther() == 1) {
                OtherResponse oR = db.getOtherOptionResponse(opt.getQuestionId(), respondentId,
                        opt.getServerId(), tableStep);
                if (oR == null) {
                    showOtherOptionDialog(opt);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * *************************************************************
     * Methods to handle mandatory questions
     * *************************************************************
     */
    public boolean checkMandatoryQuestions() {
        // Final check before leaving the table: every visible row with mandatory 1 needs a saved
        // non-empty answer, and one with mandatory 2 passes without one only when a justification
        // note exists. Missing rows are listed by question number, such as "Questions [3, 5] are
        // mandatory".
        db.open();
        ArrayList<Integer> missingMandatoryIds = new ArrayList<>();
        ArrayList<Integer> missingMandatoryIndexes = new ArrayList<>();
        for (Question q : tableQuestions) {
            if (!skipList.contains(q.getServerId())) {
                Response r = db.getResponse(respondentId, q.getServerId(), tableStep);
                if ((r == null || r.getReponseValue().isEmpty()) && q.getMandatory() == 1) {
                    if (!skipList.contains(q.getServerId())) {
                        missingMandatoryIds.add(q.getServerId());
                        missingMandatoryIndexes.add(q.getQuestionNumber());
                    }
                } else if ((r == null || r.getReponseValue().isEmpty()) && q.getMandatory() == 2) {
                    if (!skipList.contains(q.getServerId())) {
                        if (db.getJustNote(q.getServerId(), respondentId, tableStep) == null) {
                            missingMandatoryIds.add(q.getServerId());
                            missingMandatoryIndexes.add(q.getQuestionNumber());
                        }
                    }
                }
            }
        }
        if (missingMandatoryIds.size() > 0) {
            Log.d("Table mandatory", missingMandatoryIds.toString());
            Toast.makeText(requireActivity(), "Questions " + missingMandatoryIndexes.toString() + " are mandatory",
                    Toast.LENGTH_LONG).show();
            db.close();
            return false;
        } else return true;
    }

    @Override
    protected void onPermissionGranted() {

    }

    /**
     * *************************************************************
     * Table Item set Old Data Broadcast
     * *************************************************************
     */
    private class TableItemSetOldDataBroadcastReceiver extends BroadcastReceiver {
        /**
         * Restores the date widgets of the row at the broadcast position from its saved answer,
         * rebuilding the spinner adapters before selecting the stored values.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int i = intent.getIntExtra("position", 0);
            // The position extra defaults to 0.
            if (tableQuestions.size() > 0) {
                Question question = tableQuestions.get(i);
                View view = tableContainer.getChildAt(i);
                Response r = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                db.close();
                int type = question.getQuestionType();
                // Handle views for date questions
                if (type == 12 || type == 14 || type == 15) {
                    Log.d("Survey table dob", "" + question.getIsDob());
                    if (type == 12) {
                        final EditText dt = view.findViewById(R.id.date);
                        final Spinner years = view.findViewById(R.id.years);
                        Spinner months = view.findViewById(R.id.months);
                        Spinner days = view.findViewById(R.id.days);
                        int lengthOperator = question.getLengthOperator();
                        String lengthParameter = question.getLengthParameter();
                        Log.d("Survey", "Length Operator: " + lengthOperator);
                        Log.d("Survey", "Length Parameter: " + lengthParameter);
                        final ArrayList<String> years_arr = new ArrayList<>();
                        final ArrayList<Month> months_arr = new ArrayList<>();
                        final ArrayList<String> days_arr = new ArrayList<>();
                        final GregorianCalendar cal = new GregorianCalendar();
                        // year and month are usually empty here after moveBack or a save, so the
                        // day list starts with just the placeholder.
                        getYear(question, years_arr, years, lengthOperator, lengthParameter, true);
                        getMonth(months_arr, months);
                        getDay(days_arr, year, cal, month, days);
                        String responseDate = "";
                        // A saved answer is read as year-month-day; without one, default value "1"
                        // uses today's date with the month unpadded, so month 3 and day 5 give
                        // "Y-3-05".
                        if (r != null) responseDate = r.getReponseValue();
                        if (r != null) hasOldDate = true;
                        else if (question.getDefaultValue().contentEquals("1")) {
                            hasOldDate = true;
                            Calendar now = Calendar.getInstance();
                            String setDate = (now.get(Calendar.DATE) < 10) ? "0" + now.get(Calendar.DATE) : "" + now.get(Calendar.DATE);
                            responseDate = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + setDate;
                        }
                        if (!responseDate.isEmpty()) {
                            String[] date = responseDate.split("-");
                            if (date.length == 3) {
                                // The shared fields are set from the parts so the listeners and
                                // later validation see the stored date; dayPosition equals the day
                                // number, which is its list index.
                                year = date[0];
                                monthValue = Integer.parseInt(date[1]);
                                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);
                                day = date[2];
                                dayPosition = Integer.parseInt(day);
                                Log.d("Survey", "Days size: " + days_arr.size());
                                Log.d("Survey", "Year: " + year);
                                Log.d("Survey", "Month: " + month);
                                Log.d("Survey", "Month Value: " + monthValue);
                                Log.d("Survey", "Day: " + day);
                                Log.d("Survey", "Day Position: " + dayPosition);
                                // The year is selected by its text, the month by its number, which
                                // equals its position; the day is selected 800 ms later, after the
                                // listeners have rebuilt the day list.
                                years.setSelection(years_arr.indexOf(year));
                                months.setSelection(monthValue);
                                Log.d("Survey", "Days size: " + days_arr.size());
                                // the day list is rebuilt by the year/month listeners, so select the day later
                                days.postDelayed(() -> {
                                    day = date[2];
                                    dayPosition = Integer.parseInt(day);
                                    Log.d("Survey", "Days size: " + days_arr.size());
                                    Log.d("Survey", "Year: " + year);
                                    Log.d("Survey", "Month: " + month);
                                    Log.d("Survey", "Month Value: " + monthValue);
                                    Log.d("Survey", "Day: " + day);
                                    Log.d("Survey", "Day Position: " + dayPosition);
                                    days.setSelection(dayPosition);
                                }, 800);
                                // The text is written right away from the shared parts, before the
                                // delayed day selection runs.
                                displayDateNormal(year, month, monthValue, day, dt);
                            }
                        }
                    } else if (type == 3) {
                        final EditText dt = view.findViewById(R.id.date);
                        final Spinner years = view.findViewById(R.id.years);
                        int lengthOperator = question.getLengthOperator();
                        String lengthParameter = question.getLengthParameter();
                        Log.d("Survey", "Length Operator: " + lengthOperator);
                        Log.d("Survey", "Length Parameter: " + lengthParameter);
                        final ArrayList<String> years_arr = new ArrayList<>();
                        getYear(question, years_arr, years, lengthOperator, lengthParameter, true);
                        String storedYear = "";
                        if (r != null) storedYear = r.getReponseValue();
                        if (r != null) {
                            hasOldDate = true;
                            year = r.getReponseValue().trim();
                            dt.setText(storedYear);
                            years.setSelection(years_arr.indexOf(year));
                        }
                    } else if (type == 14) {
                        final EditText dt = view.findViewById(R.id.date);
                        Spinner months = view.findViewById(R.id.months);
                        final ArrayList<String> months_arr = new ArrayList<>();
                        months_arr.add("- - - -");
                        months_arr.add(requireActivity().getResources().getString(R.string.january));
                        months_arr.add(requireActivity().getResources().getString(R.string.february));
                        months_arr.add(requireActivity().getResources().getString(R.string.mar));
                        months_arr.add(requireActivity().getResources().getString(R.string.april));
                        months_arr.add(requireActivity().getResources().getString(R.string.may));
                        months_arr.add(requireActivity().getResources().getString(R.string.june));
                        months_arr.add(requireActivity().getResources().getString(R.string.july));
                        months_arr.add(requireActivity().getResources().getString(R.string.august));
                        months_arr.add(requireActivity().getResources().getString(R.string.september));
                        months_arr.add(requireActivity().getResources().getString(R.string.october));
                        months_arr.add(requireActivity().getResources().getString(R.string.november));
                        months_arr.add(requireActivity().getResources().getString(R.string.december));
                        ArrayAdapter<String> months_adapter = new ArrayAdapter<>(requireActivity(),
                                android.R.layout.simple_spinner_item, months_arr);
                        months_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        months.setAdapter(months_adapter);
                        String storedMonth = "";
                        if (r != null) storedMonth = r.getReponseValue();
                        if (r != null) {
                            hasOldDate = true;
                            month = r.getReponseValue().trim();
                            dt.setText(storedMonth);
                            // Type 14 restores the stored month name by its index in the rebuilt
                            // list.
                            months.setSelection(months_arr.indexOf(month));
                        }
                    } else if (type == 15) {
                        final EditText dt = view.findViewById(R.id.date);
                        Spinner days = view.findViewById(R.id.days);
                        final ArrayList<String> days_arr = new ArrayList<>();
                        days_arr.add("- - - -");
                        days_arr.add(requireActivity().getResources().getString(R.string.sunday));
                        days_arr.add(requireActivity().getResources().getString(R.string.monday));
                        days_arr.add(requireActivity().getResources().getString(R.string.tuesday));
                        days_arr.add(requireActivity().getResources().getString(R.string.wednesday));
                        days_arr.add(requireActivity().getResources().getString(R.string.thursday));
                        days_arr.add(requireActivity().getResources().getString(R.string.friday));
                        days_arr.add(requireActivity().getResources().getString(R.string.saturday));
                        ArrayAdapter<String> days_adapter = new ArrayAdapter<>(requireActivity(),
                                android.R.layout.simple_spinner_item, days_arr);
                        days_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        days.setAdapter(days_adapter);
                        String storedDay = "";
                        if (r != null) storedDay = r.getReponseValue();
                        if (r != null) {
                            hasOldDate = true;
                            day = r.getReponseValue().trim();
                            dt.setText(storedDay);
                            // Type 15 restores the stored weekday name by its index in the rebuilt
                            // list.
                            days.setSelection(days_arr.indexOf(day));
                        }
                    }
                }
            }
        }
    }
}
