package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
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
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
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

import org.json.JSONArray;

public class SectionMatrixTableQuestionFragment extends BaseFragment implements View.OnClickListener {
    SaveDataBroadcast saveBroadcast;
    /**
     * Created in onCreateView only when the table has matrix options; registered in onResume and
     * unregistered in onPause under the other-option action.
     */
    OtherOptionSelectedBroadcast selectedBroadcast;
    /**
     * Restores stored date, month and weekday answers into a row after
     * setQuestionLabelBackgroundSelected broadcasts that row's index.
     */
    TableItemSetOldDataBroadcastReceiver tableItemSetOldDataBroadcastReceiver;
    JalmevioApplication application;
    /**
     * imageFile is the file the camera writes to, or the image picked for the open image row;
     * jalmevioImages is the folder under the app's external files directory where stored image
     * answers live, each file named by its response value.
     */
    File imageFile, jalmevioImages;
    /**
     * Holds one inflated row per entry of tableQuestions in the same order, so getChildAt(i) is
     * the row for tableQuestions.get(i); navigation, saving and both broadcast receivers look rows
     * up by that index.
     */
    LinearLayout tableContainer;
    Database db;
    Question question;
    ArrayList<Question> tableQuestions;
    ArrayList<MatrixOption> matrixOptions;
    TextView matricSubQuestion;
    ImageButton back, forward;
    Button navProceedBtn, navCancelBtn;
    StaticVariables staticVariables;
    /**
     * year, month and day hold the picker state shared by every date-like row: year is the year
     * label, month the short month label (or the full name on month rows) and day the two-digit
     * day or weekday name, while monthValue keeps the month number 1 to 12 and dayPosition the day
     * spinner index. Saving a date row checks these fields rather than the row's spinners.
     */
    String imagePath = "", year = "", month = "", day = "";
    /**
     * tableStep is the repetition number of this table and is part of the key of every stored
     * response, justification note and other-option text, together with respondentId and the row
     * question's server id. currentPosition is the index of the open row; it can sit one past the
     * last row after moveForward steps over trailing skipped rows.
     */
    int  monthValue, position, respondentId, surveyId, questionId, currentPosition = 0, dayPosition = 0, tableStep;
    /**
     * canContinue is cleared while a date row is being checked and set again only when it passes,
     * and moveForward does not advance while it is false. autoContinue is set true in
     * onCreateView. isBackButton records whether the last navigation came from back or cancel, and
     * several branches of saveResponseText skip storing while it is set.
     */
    boolean autoStep, canContinue = true, hasOldDate = false, autoContinue = false, fromPreview = false,
            validValue = true, isBackButton = false, isCropped = false, forwardDirection = true;

    /**
     * The widgets of the image row that last had a stored image or had its pick button pressed;
     * camera, gallery and crop results come back without a row reference, so onActivityResult and
     * the cropping dialog write into these.
     */
    TextView currentImageNameView;
    ImageView currentImageView;
    RelativeLayout currentCropLayout;
    /**
     * currentAnswer is written by the spinner listeners and the time picker; currentFileName is
     * the generated name of the last image handled by setSelectedImage.
     */
    String currentAnswer, currentFileName;
    /**
     * Server ids of row questions hidden by skip rules of choice answers in this repetition. Rows
     * whose id is listed are drawn as skipped, stepped over by navigation, left out of the
     * mandatory check and given an empty stored answer by clearSkippedTableQuestionResponses. It
     * is reset in onCreateView and rebuilt only as rows are saved.
     */
    ArrayList<Integer> skipList = new ArrayList<>();
    /**
     * Index of the row last drawn as selected by changeTableQuestionsState; it keeps its old value
     * when currentPosition points at no row.
     */
    int currentQuestionPosition = 0;
    SharedPreferences prefs;
    Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matrix_main_layout, container, false);
        // Injection supplies basePresenter, which the next step uses to reach the application
        // object.
        DaggerAppComponent.create().inject(this);

        application = basePresenter.getJalmevioApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // tf and inputMethodManager are not declared in this class, so they are inherited from
        // BaseFragment; tf is applied to the labels and dialog texts built later.
        tf = Typeface.createFromAsset(
                requireActivity().getAssets(),
                "font/inter_regular.ttf"
        );
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        staticVariables = new StaticVariables(requireActivity());
        // Stored image answers are resolved against this folder by file name, both when a row is
        // built and when a crop is moved into place.
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() +
                "/JALMEVIO/Images");
        tableItemSetOldDataBroadcastReceiver = new TableItemSetOldDataBroadcastReceiver();
        tableContainer = view.findViewById(R.id.table_container);
        forward = view.findViewById(R.id.forward);
        matricSubQuestion = view.findViewById(R.id.matrix_sub_question);
        back = view.findViewById(R.id.back);
        navProceedBtn = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);

        // Two Drawable instances are taken from the same resource so each button gets its own
        // accent color filter.
        Drawable drawable = getResources().getDrawable(R.drawable.chevron_back);
        Drawable drawable1 = getResources().getDrawable(R.drawable.chevron_back);

        drawable.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        drawable1.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(drawable);
        back.setImageDrawable(drawable1);

        // The caller must set the arguments; missing keys fall back to 0, except current_step,
        // which defaults to 1, and the two flags, which default to false.
        Bundle bundle = this.getArguments();
        position = bundle.getInt("position");
        respondentId = bundle.getInt("respondent_id");
        surveyId = bundle.getInt("survey_id");
        questionId = bundle.getInt("question_id", 0);
        tableStep = bundle.getInt("current_step", 1);
        autoStep = bundle.getBoolean("auto_step", false);
        fromPreview = bundle.getBoolean("from_preview", false);

        // With autoContinue true, finishing the last row without autoStep stores the repeat count
        // and broadcasts finish in moveForward.
        autoContinue = true;
        // The table question, its row questions and its matrix options are read within one open
        // and close of the database; later methods reopen it as they need.
        db = new Database(requireActivity());
        db.open();

        question = db.getQuestion(questionId);
        tableQuestions = db.getTableQuestions(questionId);
        matrixOptions = db.getMatrixOptions(questionId);
        db.close();

        context = requireActivity();
        // Without matrix options nothing is wired up: no click listeners, no rows and no
        // other-option receiver, and only an error toast is shown.
        if (matrixOptions.size() > 0) {
            forward.setOnClickListener(this);
            back.setOnClickListener(this);
            navProceedBtn.setOnClickListener(this);
            navCancelBtn.setOnClickListener(this);
            selectedBroadcast = new OtherOptionSelectedBroadcast();
            // A missing or non-positive step is treated as the first repetition, so the option
            // index below stays at least zero.
            if (tableStep <= 0) {
                tableStep = 1;
            }
            // The sub-title is the matrix option for this repetition, clamped to the last one; for
            // example tableStep 5 with three options shows the title of the third option, at index
            // 2.
            int tableNumber = (tableStep > matrixOptions.size()) ?
                    matrixOptions.size() : tableStep;
            matricSubQuestion.setText(matrixOptions.get((tableNumber - 1)).getTitle());
            // skipList is reset before rows are built so skip rules from an earlier view of this
            // fragment do not carry over.
            skipList = new ArrayList<>();
            displayViews();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.matrix_error), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Forward and proceed save the open row first and move only if saving succeeds. When the
        // index already points past the rows, or at a skipped row, there is nothing to save and
        // moveForward runs directly, which is how a press after trailing skipped rows reaches the
        // end-of-table checks.
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            isBackButton = false;
            if (currentPosition < tableQuestions.size() && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                if (saveResponseText(currentPosition, false)) {
                    moveForward();
                }
            } else {
                moveForward();
            }
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            isBackButton = true;
            // The index is clamped to the last row, so a currentPosition of 4 with four rows is
            // treated as index 3. With no rows it becomes -1, and the short-circuit test sends it
            // straight to moveBack without reading a row.
            currentPosition = Math.min(currentPosition, (tableQuestions.size() - 1));
            if (currentPosition < 0 ||
                    skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                moveBack();
            } else if ((saveResponseText(currentPosition, true))) {
                moveBack();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers listen for app-specific actions; they are registered here and
        // unregistered in onPause, so they act only while the fragment is resumed.
        requireActivity().registerReceiver(selectedBroadcast,
                new IntentFilter("com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST")
        );
        requireActivity().registerReceiver(tableItemSetOldDataBroadcastReceiver,
                new IntentFilter("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST")
        );
        // Half a second after resuming, the open row is redrawn; drawing the selected row sends
        // the old-data broadcast, which the receivers registered just above are in place to
        // handle.
        Handler handler = new Handler();
        handler.postDelayed(() -> changeTableQuestionsState(currentPosition), 500);
    }

    @Override
    public void onPause() {
        // Unregisters the same two receivers onResume registered, keeping each resume and pause
        // pair balanced.
        requireActivity().unregisterReceiver(tableItemSetOldDataBroadcastReceiver);
        requireActivity().unregisterReceiver(selectedBroadcast);
        super.onPause();
    }

    /**
     * Advances to the next row that is not skipped, or ends the table when the open row is the
     * last one. Callers save the open row before calling; this method only validates, steps and
     * broadcasts.
     */
    public void moveForward() {
        // A failed decimal check leaves the user on the open row.
        if (validateCurrentQuestion(currentPosition)) {
            // At or past the last row the whole table must pass checkMandatoryQuestions before any
            // navigation action is sent.
            if (currentPosition >= (tableQuestions.size() - 1)) {
                dismissKeyboardIfShowing();
                if (canContinue && checkMandatoryQuestions()) {
                    // autoStep sends next directly; otherwise the repeat count for this step is
                    // stored before finish is broadcast, so listeners can read the updated count.
                    if (autoStep) {
                        sendNextTableActions("next");
                    } else if (autoContinue) {
                        db.open();
                        db.updateTableRepeatCount(respondentId, questionId, tableStep);
                        sendNextTableActions("finish");
                        db.close();
                    } else {
                        displayRepeatStatusDialog();
                    }
                }
            } else {
                // The loop moves currentPosition onto the last skipped row ahead and the row after
                // it is opened. For example with row ids 10, 11, 12, 13, skipList holding 11 and
                // 12 and currentPosition 0, the loop stops at 2 and index 3 is opened. If every
                // remaining row is skipped, the loop stops at the last index and the opened index
                // is one past the end, so no row is selected until the next forward press finishes
                // the table.
                if (canContinue) {
                    forwardDirection = true;
                    while (currentPosition < tableQuestions.size() - 1 &&
                            skipList.contains(tableQuestions.get(currentPosition + 1).getServerId())) {
                        currentPosition++;
                    }
                    changeTableQuestionsState(currentPosition + 1);
                }
            }
        }
    }

    /**
     * Steps back to the nearest earlier row that is not skipped, or broadcasts previous from the
     * first row, then clears the shared date state.
     */
    public void moveBack() {
        if ((currentPosition > 0)) {
            dismissKeyboardIfShowing();
            forwardDirection = false;
            // From currentPosition 3 with rows 1 and 2 skipped, the loop stops at 1 and row 0 is
            // opened. If row 0 is skipped as well, the loop stops at 0 and index -1 is opened, so
            // no row is drawn as selected.
            while (currentPosition > 0 && skipList.contains(tableQuestions.get(currentPosition - 1).getServerId()))
                currentPosition--;
            if ((currentPosition - 1) == currentQuestionPosition) {
                changeTableQuestionsState((currentPosition - 1));
            } else {
                changeTableQuestionsState((currentPosition - 1));
            }
        } else {
            // At the first row control goes back to the previous screen through the navigation
            // broadcast.
            dismissKeyboardIfShowing();
            sendNextTableActions("previous");
        }

        // The shared date fields are cleared so the row opened next does not inherit another row's
        // partial date.
        year = "";
        month = "";
        day = "";
        monthValue = 0;
        dayPosition = 0;
    }

    /**
     * Builds every row view once, in tableQuestions order, filling each widget with its stored
     * answer for this respondent and step. A row whose type has no widget still gets a row view,
     * which keeps container index and question index aligned.
     */
    public void displayViews() {
        LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tableQuestions != null) {
            int position = 0;
            for (Question q : tableQuestions) {
                // db.open() returns the database, so the lookup is chained; each row opens and
                // closes the database around its own read.
                Response response = db.open().getResponse(respondentId, q.getServerId(), tableStep);
                db.close();

                // Rows are inflated without a parent and appended to tableContainer at the end of
                // the loop body.
                View view = inflater.inflate(R.layout.tq_item_layout, null);
                RelativeLayout answer = view.findViewById(R.id.answer);
                TextView question_ = view.findViewById(R.id.question);
                question_.setText(q.getTitle());
                // The loop index is copied into an effectively final variable because the lambda
                // cannot capture position, which keeps changing.
                int finalPosition = position;
                // Tapping a title saves the open row with isBack true, so an empty mandatory row
                // does not block the jump, then opens the tapped row. Taps on skipped rows do
                // nothing.
                question_.setOnClickListener(view1 -> {
                    if (!skipList.contains(q.getServerId())) {
                        isBackButton = false;
                        if (saveResponseText(currentPosition, true)) {
                            changeTableQuestionsState(finalPosition);
                        }
                    }
                });

                View child;

                // The question type picks the widget: 1 spinner, 2 radio group, 3 checkbox list, 5
                // short text, 6 text area, 8 to 10 numbers, 12 date, 13 time, 14 month, 15
                // weekday, 17 image, 1000 compound fields, 21 coordinate and 24 or 25 scanner.
                switch (q.getQuestionType()) {
                    case 1:
                        child = inflater.inflate(R.layout.tq_spinner_layout, null);
                        Spinner spinner = child.findViewById(R.id.spinner);
                        ArrayList<Option> options = getFilteredOptions(q);
                        // A placeholder item is put first in a non-empty list unless the list
                        // already starts with one, so a row with no answer can show no choice.
                        if (!options.isEmpty() && !options.get(0).getTitle().equals(requireActivity().getString(R.string.empty_option_item))) {
                            options.add(0, new Option(requireActivity().getString(R.string.empty_option_item)));
                        }
                        spinner.setAdapter(new SpinnerAdapter(options, requireActivity()));
                        TextView empty = child.findViewById(R.id.empty_txt);
                        empty.setTypeface(tf);
                        empty.setVisibility(View.GONE);

                        // The stored answer is an option server id; a missing or non-numeric value
                        // becomes 0, and the loop selects whichever option carries that id, the
                        // last one if several do.
                        int t = 0;
                        if (response != null) {
                            if (StaticVariables.isNumber(response.getReponseValue())) {
                                t = Integer.parseInt(response.getReponseValue());
                            }
                        }
                        currentAnswer = String.valueOf(t);
                        int position_ = 0;
                        for (Option option : options) {
                            if (option.getServerId() == t) {
                                spinner.setSelection(position_);
                            }
                            position_++;
                        }

                        // The placeholder is only inserted into a non-empty list, so size zero
                        // means there are no options here and the empty text replaces the spinner.
                        if (options.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }

                        // The listener keeps the adapter's item id in currentAnswer;
                        // saveResponseText reads the spinner position instead.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                currentAnswer = String.valueOf(l);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        break;

                    case 2:
                        child = inflater.inflate(R.layout.tq_radiobutton_layout, null);
                        final RadioGroup radioGroup = child.findViewById(R.id.radioGroup);
                        TextView radioEmpty = child.findViewById(R.id.empty_txt);
                        radioEmpty.setTypeface(tf);
                        radioEmpty.setVisibility(View.GONE);
                        radioGroup.removeAllViews();
                        ArrayList<Option> radioOptions = getFilteredOptions(q);
                        // Buttons are added in option order, so a button's child index in the
                        // group equals its option's index in radioOptions; the change listener and
                        // saveResponseText both map back through that index.
                        int position1 = 0;
                        int position2;
                        // A stored value that is not a number counts as 0, which checks no button
                        // unless an option has server id 0.
                        if (response != null) {
                            position2 = (StaticVariables.isNumber(response.getReponseValue())) ?
                                    Integer.parseInt(response.getReponseValue()) : 0;
                        } else {
                            position2 = 0;
                        }

                        for (Option option : radioOptions) {
                            RadioButton rdbtn = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
                            rdbtn.setText(option.getTitle());
                            Log.d("Survey Option", option.getServerId() + "");
                            radioGroup.addView(rdbtn, position1++);

                            if (option.getServerId() == position2)
                                rdbtn.setChecked(true);
                        }

                        if (radioOptions.size() == 0) {
                            radioGroup.setVisibility(View.GONE);
                            radioEmpty.setVisibility(View.VISIBLE);
                        }
                        // Checking an option flagged other opens the dialog for its free text
                        // right away; saveResponseText checks again and refuses to leave the row
                        // while that text is missing.
                        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                            Option option = radioOptions.get(group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));

                            if (option.getOther() == 1) {
                                showOtherOptionDialog(option);
                            }
                        });
                        break;
                    case 3:
                        child = inflater.inflate(R.layout.tq_checkbox_layout, null);
                        ExpandableHeightListView checkboxlist =
                                child.findViewById(R.id.checkbox_list);
                        TextView emptyText = child.findViewById(R.id.empty_txt);
                        emptyText.setTypeface(tf);
                        emptyText.setVisibility(View.GONE);

                        ArrayList<Option> checkboxOptions = getFilteredOptions(q);

                        // The stored answer is a JSON array of option ids; each option whose id
                        // appears is marked selected before the adapter is built, so "[4,7]" marks
                        // the options with ids 4 and 7. A value that does not parse is logged and
                        // leaves every box unchecked.
                        JSONArray jsonArray;
                        if (response != null) {
                            try {
                                jsonArray = new JSONArray(response.getReponseValue());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    for (Option check : checkboxOptions) {
                                        if (check.getServerId() == jsonArray.getInt(i)) {
                                            check.setSelected(true);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                StaticVariables.saveErrorLogs(e);
                            }
                        }

                        // The adapter keeps the selection, and saveResponseText reads it back
                        // through getSelectedIds.
                        CheckboxAdapter adapter = new CheckboxAdapter(checkboxOptions,
                                requireActivity(), null, true);
                        checkboxlist.setAdapter(adapter);
                        checkboxlist.setExpanded(true);

                        if (checkboxOptions.size() == 0) {
                            checkboxlist.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        child = inflater.inflate(R.layout.tq_textbox_layout, null);
                        EditText textbox = child.findViewById(R.id.textbox);

                        LinearLayout namesLayout = child.findViewById(R.id.names_layout);
                        EditText l_name = child.findViewById(R.id.l_name);
                        EditText other = child.findViewById(R.id.other);

                        l_name.setTypeface(tf);
                        other.setTypeface(tf);

                        // A row with a calculation operator shows the single text box. With two or
                        // more ids in its calculation list the value is computed from them and the
                        // field is handed to disableEditText.
                        if (!q.getCalculationOperator().isEmpty()) {
                            textbox.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);

                            textbox.requestFocus();

                            if (q.getCalculationQuestionIds().split(",").length >= 2) {
                                textbox.setText(StaticVariables.getCalculationValue(q.getCalculationOperator(), getCalculationValues(q)));
                                disableEditText(textbox);
                            }
                        } else {
                            // Short text type 2 uses two fields, the first name part and the rest,
                            // instead of the single box.
                            if (q.getShortTextType() == 2) {
                                textbox.setVisibility(View.GONE);
                                namesLayout.setVisibility(View.VISIBLE);

                                l_name.requestFocus();
                                l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                                other.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                            } else {
                                textbox.setVisibility(View.VISIBLE);
                                namesLayout.setVisibility(View.GONE);

                                textbox.requestFocus();
                            }

                            if (response != null) {
                                if (q.getShortTextType() != 2) {
                                    textbox.setText(response.getReponseValue());
                                } else {
                                    // A stored name is split on spaces: the first word goes to the
                                    // first field and the others are joined with single spaces
                                    // into the second. For example "Doe John Paul" gives "Doe" and
                                    // "John Paul"; "Doe  John" splits into "Doe", "" and "John",
                                    // and trimming turns " John " into "John".
                                    String[] names = response.getReponseValue().split(" ");
                                    if (names.length > 0) {
                                        l_name.setText(names[0]);
                                        if (names.length > 1) {
                                            int c = 0;
                                            String names_ = "";
                                            for (String name : names) {
                                                if (c > 0) {
                                                    names_ = names_ + name + " ";
                                                }
                                                c++;
                                            }
                                            other.setText(names_.trim());
                                        }
                                    }
                                }
                            }
                        }

                        // Pressing Done on the keyboard behaves like the forward button: save the
                        // open row, and move on only if that succeeds.
                        textbox.setOnEditorActionListener((textView, i, keyEvent) -> {
                            if (i == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                return true;
                            }
                            return false;
                        });
                        break;
                    case 6:
                        child = inflater.inflate(R.layout.tq_textarea_layout, null);
                        TextView textarea = child.findViewById(R.id.textarea);

                        String textareaValue = "";
                        if (response != null) {
                            textareaValue = response.getReponseValue();
                        }
                        textarea.setText(textareaValue);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        child = inflater.inflate(R.layout.tq_number_picker_layout, null);
                        EditText numberPicker = child.findViewById(R.id.number);

                        // Type 8 takes whole numbers, 9 decimals and 10 digits with the phone flag
                        // added; all three share the same hint.
                        if (q.getQuestionType() == 8) {
                            numberPicker.setInputType(InputType.TYPE_CLASS_NUMBER);
                            numberPicker.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else if (q.getQuestionType() == 9) {
                            numberPicker.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            numberPicker.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        } else {
                            numberPicker.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
                            numberPicker.setHint(requireActivity().getResources().getString(R.string.number_picker_hint));
                        }

                        // A computed value takes precedence; otherwise a row linked to a date
                        // question shows the age derived from that stored date and is handed to
                        // disableEditText, and only a plain number row shows its own stored value.
                        if (!q.getCalculationOperator().isEmpty()) {
                            if (q.getCalculationQuestionIds().split(",").length >= 2) {
                                numberPicker.setText(StaticVariables.getCalculationValue(q.getCalculationOperator(), getCalculationValues(q)));
                                disableEditText(numberPicker);
                            }
                        } else if (q.getDateQuestionId() != 0) {
                            // This lookup passes false instead of tableStep, so the linked date is
                            // read through a different overload of getResponse than the row's own
                            // answer.
                            Response response_ = db.getResponse(respondentId, q.getDateQuestionId(), false);
                            if (response_ != null) {
                                if (!response_.getReponseValue().isEmpty()) {
                                    String[] parts = response_.getReponseValue().trim().split("-");
                                    numberPicker.setText("" + new StaticVariables(requireActivity()).getAgeFromDate(parts));
                                    disableEditText(numberPicker);
                                }
                            }
                        } else {
                            String numberPickerValue = "";
                            if (response != null) {
                                numberPickerValue = response.getReponseValue();
                            }
                            numberPicker.setText(numberPickerValue);
                        }

                        // Done saves and moves forward like the forward button, then hides the
                        // keyboard whatever the save result.
                        numberPicker.setOnEditorActionListener((textView, i, keyEvent) -> {
                            if (i == EditorInfo.IME_ACTION_DONE) {
                                isBackButton = false;
                                if (saveResponseText(currentPosition, false)) {
                                    moveForward();
                                }
                                inputMethodManager.hideSoftInputFromWindow(numberPicker.getWindowToken(), 0);
                                return true;
                            }

                            return false;
                        });
                        break;
                    case 12:
                        child = inflater.inflate(R.layout.tq_date_of_birth_layout, null);
                        EditText dateOfBirth = child.findViewById(R.id.date);
                        Spinner spinnerYear = child.findViewById(R.id.years);
                        Spinner spinnerMonth = child.findViewById(R.id.months);
                        Spinner spinnerDay = child.findViewById(R.id.days);

                        TextView view1 = child.findViewById(R.id.view1);
                        TextView view2 = child.findViewById(R.id.view2);
                        TextView view3 = child.findViewById(R.id.view3);
                        view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        view2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        view3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        view1.setTypeface(tf);
                        view2.setTypeface(tf);
                        view3.setTypeface(tf);

                        // The year list follows the row's length operator and parameter. The day
                        // list is built from the shared year and month fields, which are usually
                        // empty at build time, so it holds only the placeholder until a year and
                        // month are picked.
                        int lengthOperator = q.getLengthOperator();
                        String lengthParameter = q.getLengthParameter();

                        ArrayList<String> years = new ArrayList<>();
                        ArrayList<Month> months = new ArrayList<>();
                        ArrayList<String> days = new ArrayList<>();
                        GregorianCalendar calendar = new GregorianCalendar();

                        getYear(q, years, spinnerYear, lengthOperator, lengthParameter, true);
                        getMonth(months, spinnerMonth);
                        getDay(days, year, calendar, month, spinnerDay);

                        // Each spinner writes its choice into the shared date fields, refreshes
                        // the dd-MM-yyyy text through displayDateNormal and, for year and month,
                        // rebuilds the day list, because the number of days depends on both. Since
                        // the fields are shared, the checks in saveResponseText read the
                        // selections made last on any date row, while the stored value comes from
                        // this row's text field.
                        AdapterView.OnItemSelectedListener yearListener = new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                year = years.get(i);

                                displayDateNormal(year, month, monthValue, day, dateOfBirth);

                                days.clear();
                                getDay(days, year, calendar, month, spinnerDay);

                                // The selected view is checked for null before its text is
                                // centred.
                                TextView s = (TextView) view;
                                if (s != null) {
                                    s.setGravity(Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        };
                        spinnerYear.setOnItemSelectedListener(yearListener);

                        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                month = months.get(i).getMonth();
                                monthValue = months.get(i).getValue();

                                displayDateNormal(year, month, monthValue, day, dateOfBirth);

                                days.clear();
                                getDay(days, year, calendar, month, spinnerDay);

                                TextView s = (TextView) view;
                                if (s != null) {
                                    s.setGravity(Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        spinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // dayPosition keeps the spinner index; the placeholder sits at
                                // index 0, so index 5 is day "05".
                                dayPosition = i;
                                day = days.get(i);

                                displayDateNormal(year, month, monthValue, day, dateOfBirth);

                                TextView s = (TextView) view;
                                if (s != null) {
                                    s.setGravity(Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        break;
                    case 13: // Time
                        child = inflater.inflate(R.layout.tq_time_layout, null);
                        TextView time = child.findViewById(R.id.time);
                        Button set_time = child.findViewById(R.id.set_time);
                        set_time.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

                        String timeValue = "";
                        if (response != null) {
                            timeValue = response.getReponseValue();
                        }
                        currentAnswer = timeValue;

                        time.setText(timeValue);
                        // The picker opens at the current time in 24-hour mode; the chosen time is
                        // zero-padded, so 9 hours and 5 minutes become "09:05", shown in the field
                        // that saveResponseText reads.
                        set_time.setOnClickListener(v -> {
                            Calendar now = Calendar.getInstance();
                            TimePickerDialog dpd = TimePickerDialog.newInstance((view12, hourOfDay, minute, second) -> {
                                String h;
                                String m;

                                if (hourOfDay < 10) {
                                    h = "0" + hourOfDay;
                                } else {
                                    h = hourOfDay + "";
                                }

                                if (minute < 10) {
                                    m = "0" + minute;
                                } else {
                                    m = minute + "";
                                }

                                String value = (h) + ":" + m;
                                time.setText(value);
                                currentAnswer = value;
                            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                            dpd.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
                        });
                        break;
                    case 14:
                        child = inflater.inflate(R.layout.tq_date_month_layout, null);
                        EditText dateAnswer = child.findViewById(R.id.date);
                        Spinner spinnerMonth_ = child.findViewById(R.id.months);

                        TextView view1_ = child.findViewById(R.id.view1);
                        view1_.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        view1_.setTypeface(tf);

                        // Index 0 is a placeholder, so the twelve month names sit at indexes 1 to
                        // 12.
                        ArrayList<String> months_ = new ArrayList<>();
                        months_.add("- - - -");
                        months_.add(requireActivity().getResources().getString(R.string.january));
                        months_.add(requireActivity().getResources().getString(R.string.february));
                        months_.add(requireActivity().getResources().getString(R.string.mar));
                        months_.add(requireActivity().getResources().getString(R.string.april));
                        months_.add(requireActivity().getResources().getString(R.string.may));
                        months_.add(requireActivity().getResources().getString(R.string.june));
                        months_.add(requireActivity().getResources().getString(R.string.july));
                        months_.add(requireActivity().getResources().getString(R.string.august));
                        months_.add(requireActivity().getResources().getString(R.string.september));
                        months_.add(requireActivity().getResources().getString(R.string.october));
                        months_.add(requireActivity().getResources().getString(R.string.november));
                        months_.add(requireActivity().getResources().getString(R.string.december));

                        ArrayAdapter adapter_ = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, months_);
                        adapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerMonth_.setAdapter(adapter_);
                        spinnerMonth_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Picking a month name writes it into the answer field and the
                                // shared month field and toasts it. Picking the placeholder only
                                // clears the shared field and leaves the previous name in the
                                // answer field, so that name is what gets saved.
                                month = months_.get(i);

                                if (month.contentEquals("- - - -") || month.isEmpty() || month == null) {
                                    month = "";
                                }

                                if (!month.isEmpty() && !month.contentEquals("- - - -")) {
                                    dateAnswer.setText(month);
                                    Toast.makeText(requireActivity(), dateAnswer.getText().toString(), Toast.LENGTH_LONG).show();
                                }

                                TextView s = (TextView) view;
                                if (s != null) {
                                    s.setGravity(Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        break;
                    case 15:
                        child = inflater.inflate(R.layout.tq_date_day_of_week_layout, null);
                        EditText editTextDay = child.findViewById(R.id.date);
                        Spinner spinnerDays = child.findViewById(R.id.days);

                        TextView view1_day = child.findViewById(R.id.view1);
                        view1_day.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                        view1_day.setTypeface(tf);

                        // Weekdays start with Sunday after the placeholder at index 0.
                        ArrayList<String> days_ = new ArrayList<>();
                        days_.add("- - - -");
                        days_.add(requireActivity().getResources().getString(R.string.sunday));
                        days_.add(requireActivity().getResources().getString(R.string.monday));
                        days_.add(requireActivity().getResources().getString(R.string.tuesday));
                        days_.add(requireActivity().getResources().getString(R.string.wednesday));
                        days_.add(requireActivity().getResources().getString(R.string.thursday));
                        days_.add(requireActivity().getResources().getString(R.string.friday));
                        days_.add(requireActivity().getResources().getString(R.string.saturday));

                        ArrayAdapter adapter_days_ = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, days_);
                        adapter_days_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerDays.setAdapter(adapter_days_);
                        spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Works like the month spinner but on the shared day field: a real
                                // weekday is written into the answer field, and the placeholder
                                // leaves the field's previous text in place.
                                day = days_.get(i);

                                if (day.contentEquals("- - - -") || day.isEmpty() || day == null) {
                                    day = "";
                                }

                                if (!day.isEmpty() && !day.contentEquals("- - - -")) {
                                    editTextDay.setText(day);
                                    Toast.makeText(requireActivity(), editTextDay.getText().toString(), Toast.LENGTH_LONG).show();
                                }

                                TextView s = (TextView) view;
                                if (s != null) {
                                    s.setGravity(Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        break;
                    case 17:
                        child = inflater.inflate(R.layout.tq_image_layout, null);
                        ProgressBar progressBar = child.findViewById(R.id.progress_bar);
                        progressBar.setVisibility(View.GONE);

                        RelativeLayout cropLayout = child.findViewById(R.id.crop_image_layout);
                        cropLayout.setVisibility(View.GONE);

                        SquareImageView squareImageView = child.findViewById(R.id.image);
                        TextView image_name = child.findViewById(R.id.image_name);
                        FloatingActionButton pick_image = child.findViewById(R.id.pick_image);

                        // A stored image answer is a file name inside the images folder. The
                        // current image fields are pointed at this row so a later camera, gallery
                        // or crop result updates it, and the crop menu is shown only when the name
                        // is non-empty.
                        if (response != null) {
                            application.setImageWithPicasso(response.getReponseValue(), squareImageView);

                            imageFile = new File(jalmevioImages.getPath() + "/" + response.getReponseValue());
                            imagePath = imageFile.getPath();
                            image_name.setText(response.getReponseValue());

                            currentImageNameView = image_name;
                            currentImageView = squareImageView;
                            currentCropLayout = cropLayout;

                            if (!response.getReponseValue().isEmpty()) {
                                cropLayout.setVisibility(View.VISIBLE);
                            }

                            currentCropLayout = cropLayout;
                        }

                        // The pick button re-points the current image fields at this row before
                        // the camera or gallery choice is offered, since results arrive in
                        // onActivityResult without saying which row asked.
                        pick_image.setOnClickListener(v -> {
                            currentImageNameView = image_name;
                            currentImageView = squareImageView;
                            currentCropLayout = cropLayout;

                            application.refreshGallery();
                            displayActionDialog();
                        });

                        // The menu either opens the crop dialog for imageFile or clears the row:
                        // delete empties imagePath and the shown file name, and that empty name is
                        // what saveResponseText stores on the next save.
                        cropLayout.setOnClickListener(v -> {
                            PopupMenu popupMenu = new PopupMenu(requireActivity(), cropLayout);
                            popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(menuItem -> {
                                int id = menuItem.getItemId();

                                if (id == R.id.action_crop) {
                                    showImageCroppingDialog();

                                } else if (id == R.id.action_delete) {
                                    squareImageView.setImageDrawable(null);
                                    imagePath = "";
                                    image_name.setText("");
                                    cropLayout.setVisibility(View.GONE);
                                }

                                return true;
                            });

                            popupMenu.show();
                        });
                        break;
                    case 1000://Compound
                        child = inflater.inflate(R.layout.tq_compound_view_layout, null);
                        LinearLayout dates = child.findViewById(R.id.dates);
                        // One labelled numeric field is built per option; a stored value is split
                        // back into them only when its part count matches.
                        initCompoundViews(q, dates);

                        if (response != null) {
                            if (!response.getReponseValue().isEmpty()) {
                                setConvertedResponseValue(q, dates, response.getReponseValue());
                            }
                        }
                        break;
                    case 21:
                        child = inflater.inflate(R.layout.tq_coordinate_layout, null);
                        break;
                    case 24://Scanner
                    case 25:
                        child = inflater.inflate(R.layout.tq_scanner_layout, null);
                        FloatingActionButton scannerB = child.findViewById(R.id.bScan);
                        FloatingActionButton bar_code = child.findViewById(R.id.bar_code);
                        FloatingActionButton qr_code = child.findViewById(R.id.qr_code);
                        FloatingActionMenu fam = child.findViewById(R.id.fam);
                        RelativeLayout white_background =
                                child.findViewById(R.id.white_background);

                        fam.setOnMenuToggleListener(opened -> {
                            if (opened) {
                                white_background.setBackgroundColor(
                                        getResources().getColor(R.color.white_transluscent));
                            } else {
                                white_background.setBackgroundColor(
                                        getResources().getColor(R.color.transparent));
                            }
                        });

                        // Bar code type 1 shows only the single scan button with a bar-code icon
                        // and type 2 the same button with a QR icon, both with the menu hidden;
                        // type 3 hides that button and offers both choices through the floating
                        // menu, and any other type shows both.
                        int barCodeType = q.getBarCodeType();

                        if (barCodeType == 1) {
                            fam.setVisibility(View.GONE);
                        } else if (barCodeType == 2) {
                            fam.setVisibility(View.GONE);
                        } else if (barCodeType == 3) {
                            scannerB.setVisibility(View.GONE);
                        }

                        if (barCodeType == 1) {
                            scannerB.setImageResource(R.drawable.ic_bar_code);
                        } else if (barCodeType == 2) {
                            scannerB.setImageResource(R.drawable.ic_qr_code);
                        }

                        // Each scan starts ScannerActivity with request code 1, the same code as
                        // the camera; onActivityResult tells them apart by the scanner_result
                        // extra and the row's type.
                        scannerB.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", "" + barCodeType);
                            startActivityForResult(intent, 1);

                            if (fam.isOpened()) {
                                fam.close(true);
                            }
                        });

                        bar_code.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", "1");
                            startActivityForResult(intent, 1);

                            if (fam.isOpened()) {
                                fam.close(true);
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
                    default:
                        child = null;
                        break;
                }
                // A type with no widget leaves the answer area empty, but the row itself is still
                // added so indexes stay aligned.
                if (child != null) answer.addView(child);
                tableContainer.addView(view, position++);
            }
        }
    }

    /**
     * Unregisters saveBroadcast after the table is finished from the repeat dialog; any exception,
     * such as the one unregisterReceiver throws for a receiver that is not registered, is logged
     * and ignored.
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
     * Makes position the open row and redraws every row: skipped rows take precedence, the row at
     * position is drawn selected and the rest unselected. An index outside the list still updates
     * currentPosition but selects no row.
     */
    public void changeTableQuestionsState(int position) {
        if (tableQuestions.size() > 0) {
            currentPosition = position;
            for (int i = 0; i < tableQuestions.size(); i++) {
                if (skipList.contains(tableQuestions.get(i).getServerId())) {
                    setQuestionLabelBackgroundSkipped(i);
                } else if (i == currentPosition) {
                    currentQuestionPosition = i;
                    setQuestionLabelBackgroundSelected(i);
                } else {
                    setQuestionLabelBackgroundUnSelected(i);
                }
            }
        } else {
            Toast.makeText(requireActivity(),
                    requireActivity().getResources().getString(R.string.no_table_questions_available),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the row at position: shows its numbered title and answer area, focuses text-like
     * inputs with the keyboard, refreshes computed values and options that depend on a parent
     * answer, then asks the old-data receiver to restore date-like answers.
     */
    public void setQuestionLabelBackgroundSelected(int position) {
        View child = tableContainer.getChildAt(position);
        // A missing row view means the container and the question list disagree, which is reported
        // with a toast instead of failing on the lookups below.
        if (child == null) {
            Toast.makeText(requireActivity(), R.string.table_not_correclty_configured,
                    Toast.LENGTH_LONG).show();
            return;
        }
        TextView question_ = child.findViewById(R.id.question);
        RelativeLayout answer = child.findViewById(R.id.answer);
        RelativeLayout wrapper = child.findViewById(R.id.wrapper);
        TextView numberedQuestion = child.findViewById(R.id.question_);
        ImageView image_view = child.findViewById(R.id.image_view);

        question_.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected());
        question_.setPadding(10, 10, 10, 10);
        wrapper.setVisibility(View.VISIBLE);
        answer.setVisibility(View.VISIBLE);
        numberedQuestion.setVisibility(View.VISIBLE);
        question_.setVisibility(View.GONE);
        image_view.setVisibility(View.GONE);
        // The numbered title joins question number and title, for example "3. Age".
        numberedQuestion.setText((tableQuestions.get(position).getQuestionNumber() + ". " + tableQuestions.get(position).getTitle()));

        answer.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_grow_fade_in_from_bottom));

        // Only text and number rows get focus and the soft keyboard; other widgets are left as
        // they are.
        switch (tableQuestions.get(position).getQuestionType()) {
            case 5:
                if (question.getAutoComplete() == 1) {
                    AutoCompleteTextView autoCompleteTextView = answer.findViewById(R.id.textbox);
                    autoCompleteTextView.requestFocus();
                    autoCompleteTextView.setFocusable(true);
                    autoCompleteTextView.setFocusableInTouchMode(true);

                    inputMethodManager.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    TextView textbox = answer.findViewById(R.id.textbox);
                    textbox.requestFocus();
                    textbox.setFocusable(true);
                    textbox.setFocusableInTouchMode(true);

                    inputMethodManager.showSoftInput(textbox, InputMethodManager.SHOW_IMPLICIT);
                }

                break;

            case 6:
                TextView textarea = answer.findViewById(R.id.textarea);
                textarea.requestFocus();
                textarea.setFocusable(true);
                textarea.setFocusableInTouchMode(true);

                inputMethodManager.showSoftInput(textarea, InputMethodManager.SHOW_IMPLICIT);
                break;

            case 8:
            case 9:
            case 10:
                TextView numberPicker = answer.findViewById(R.id.number);
                numberPicker.requestFocus();
                numberPicker.setFocusable(true);
                numberPicker.setFocusableInTouchMode(true);

                inputMethodManager.showSoftInput(numberPicker, InputMethodManager.SHOW_IMPLICIT);
                break;

            default:
                break;
        }

        // Computed values are recalculated each time the row opens, so they reflect rows answered
        // after the views were built.
        if (!tableQuestions.get(position).getCalculationOperator().isEmpty()) {
            setCalculatedValue(tableQuestions.get(position), answer);
        }

        // The database is opened before the reset helpers because they call it without opening it
        // themselves.
        db.open();
        Question rowQuestion = tableQuestions.get(position);
        // Rows that depend on a parent question rebuild their options, since the parent's answer
        // may have changed after the row was built.
        if (rowQuestion.getParentQuestionId() != 0) {
            if (rowQuestion.getQuestionType() == 3) {
                resetCheckboxOptions(rowQuestion, answer);
            } else if (rowQuestion.getQuestionType() == 2) {
                resetRadioOptions(rowQuestion, answer);
            } else if (rowQuestion.getQuestionType() == 1) {
                resetSpinnerOptions(rowQuestion, answer);
            }
        }

        // The row index goes out as a broadcast, so the receiver restores stored date, month or
        // weekday values after this method returns.
        Intent intent = new Intent("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST")
                .putExtra("position", position);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Closes a row: the plain title returns with the unselected background and grey text, and the
     * numbered title and answer area are hidden.
     */
    public void setQuestionLabelBackgroundUnSelected(int position) {
        View child = tableContainer.getChildAt(position);
        if (child == null) {
            Toast.makeText(requireActivity(), R.string.table_not_correclty_configured,
                    Toast.LENGTH_LONG).show();
            return;
        }
        TextView question_ = child.findViewById(R.id.question);
        RelativeLayout answer = child.findViewById(R.id.answer);

        question_.setBackgroundResource(R.drawable.table_title_background_unselected);
        question_.setVisibility(View.VISIBLE);
        child.findViewById(R.id.question_).setVisibility(View.GONE);
        question_.setPadding(10, 10, 10, 10);
        question_.setTextColor(Color.parseColor("#404042"));

        RelativeLayout childContainer = answer.findViewById(R.id.child_container);
        answer.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answer.setVisibility(View.GONE);
    }

    /**
     * Draws a row as skipped and hides its answer area; the visibility of the plain and numbered
     * titles is left as it was.
     */
    public void setQuestionLabelBackgroundSkipped(int position) {
        View child = tableContainer.getChildAt(position);
        if (child == null) {
            Toast.makeText(requireActivity(), R.string.table_not_correclty_configured,
                    Toast.LENGTH_LONG).show();
            return;
        }
        TextView question_ = child.findViewById(R.id.question);
        RelativeLayout answer = child.findViewById(R.id.answer);

        question_.setBackgroundResource(R.drawable.table_title_background_skipped);
        question_.setPadding(10, 10, 10, 10);
        question_.setTextColor(Color.parseColor("#404042"));

        answer.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.abc_slide_in_bottom));
        answer.setVisibility(View.GONE);
    }

    /**
     * Only rows with a decimal place setting are checked here; every other row passes. The index
     * is clamped, so position 5 with three rows checks the last row.
     */
    public boolean validateCurrentQuestion(int position) {
        position = Math.min(position, (tableQuestions.size() - 1));
        Question questionToValidate = tableQuestions.get(position);

        //**********************Decimal place number validations******************************/
        if (questionToValidate.getDecimalPlace() != 0) {
            return decimalPlaceValidation(questionToValidate.getDecimalPlace(), position);
        }

        return true;
    }

    //**********************Decimal place number validations******************************/
    public boolean decimalPlaceValidation(int decimalPlace, int questionPosition) {
        try {
            Question decimal_place_question = tableQuestions.get(questionPosition);
            View view = tableContainer.getChildAt(questionPosition);
            RelativeLayout answer = view.findViewById(R.id.answer);
            TextView numberView = answer.findViewById(R.id.number);
            TextView textView = answer.findViewById(R.id.error_text);

            if (decimal_place_question.getNumberTypeId() == 9) {
                if (!numberView.getText().toString().isEmpty()) {
                    numberView.setText(StaticVariables.formatDecimalValue(numberView.getText().toString().trim(), decimalPlace));
                } else {
                    return true;
                }
            } else {
                return true;
            }

            return true;
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialogInterface, i) -> {
            });
            builder.show();

            StaticVariables.saveErrorLogs(e);
            return false;
        }
    }

    /**
     * Reads the row at position from its widget, checks it and stores it under respondent, row
     * question and tableStep, returning true when the caller may leave the row. isBack is true for
     * backward moves and title taps and relaxes the emptiness checks. An empty table returns true.
     */
    public boolean saveResponseText(int position, boolean isBack) {
        if (tableQuestions.size() > 0) {
            // A position past the last row returns false without touching any view.
            if (tableQuestions.size() <= position) {
                return false;
            }
            Question question = tableQuestions.get(position);
            // The row view is found by the same index as the question, relying on the order
            // displayViews built.
            View child = tableContainer.getChildAt(position);
            RelativeLayout answer = child.findViewById(R.id.answer);

            int questionType = question.getQuestionType();

            String response = "";
            switch (questionType) {
                // The spinner position is mapped into the list from getFilteredOptions; with no
                // options or an out-of-range position the answer is "-1". A selected option
                // flagged other must already have its free text for this step, otherwise the
                // dialog opens and the row is not left.
                case 1:
                    db.open();

                    Spinner spinner = answer.findViewById(R.id.spinner);

                    boolean validSpinnerSelection = false;

                    ArrayList<Option> options = getFilteredOptions(question);
                    Option optionValueLabel = null;

                    if (options.size() > 0) {
                        if (spinner.getSelectedItemPosition() >= 0 && spinner.getSelectedItemPosition() < options.size()) {
                            validSpinnerSelection = true;
                        }
                    }

                    if (validSpinnerSelection) {
                        optionValueLabel = options.get(spinner.getSelectedItemPosition());
                    }

                    String spinnerAnswer = "-1";
                    if (optionValueLabel != null) {
                        spinnerAnswer = String.valueOf(optionValueLabel.getServerId());
                    }
                    if (optionValueLabel != null) {
                        if (optionValueLabel.getOther() == 1) {
                            OtherResponse otherResponse = db.getOtherOptionResponse(question.getServerId(),
                                    respondentId, optionValueLabel.getServerId(), tableStep);
                            if (otherResponse == null) {
                                showOtherOptionDialog(optionValueLabel);
                                return false;
                            }
                        }
                    }
                    db.close();

                    response = spinnerAnswer;
                    break;
                case 2:
                    db.open();

                    RadioGroup radioGroup = answer.findViewById(R.id.radioGroup);

                    // The checked button's child index is the option's index, since buttons were
                    // added in option order; with nothing checked indexOfChild returns -1 and the
                    // answer is "-1".
                    int selectedOption = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                    String answer_on = "-1";

                    ArrayList<Option> filteredRadioOptions = getFilteredOptions(question);

                    if (selectedOption != -1) {
                        answer_on = "" + filteredRadioOptions.get(selectedOption).getServerId();
                    }
                    Option radioOption;

                    if (selectedOption == -1) {
                        radioOption = null;
                    } else {
                        radioOption = filteredRadioOptions.get(selectedOption);
                    }

                    if (radioOption != null) {
                        if (radioOption.getOther() == 1) {
                            OtherResponse response_ = db.getOtherOptionResponse(question.getServerId(),
                                    respondentId, radioOption.getServerId(), tableStep);
                            if (response_ == null) {
                                showOtherOptionDialog(radioOption);
                                return false;
                            }
                        }
                    }

                    db.close();

                    response = answer_on;
                    break;
                case 3:
                    ListView listView = answer.findViewById(R.id.checkbox_list);
                    CheckboxAdapter adapter = (CheckboxAdapter) listView.getAdapter();
                    // Selected ids are stored as JSON array text, for example ids 4 and 7 as
                    // "[4,7]". Saving stops if a selected other option still lacks its free text.
                    response = new JSONArray(adapter.getSelectedIds()).toString().isEmpty() ? "[]" :
                            (new JSONArray(adapter.getSelectedIds())).toString();

                    if (selectedIdsContainOther(adapter)) {
                        return false;
                    }
                    break;
                // Short text handles its own mandatory modes and stores directly: 1 needs a value,
                // 2 accepts an empty value only with a justification note, and 0 is optional. Each
                // of these branches returns without reaching the common path below.
                case 5:
                    TextView textbox = answer.findViewById(R.id.textbox);

                    if (question.getMandatory() == 1) {
                        // After back or cancel nothing is stored for mode 1; only the skip list is
                        // refreshed and true returned.
                        if (!isBackButton) {
                            if (question.getShortTextType() != 2) {
                                // An empty value passes when isBack is true, as on a title tap,
                                // and then goes on to the email check and is stored empty.
                                if (textbox.getText().toString().isEmpty() && !isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                                    return false;
                                } else {
                                    // Short text type 3 is refused when the email check fails,
                                    // and a valid email is saved like any other text.
                                    if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(textbox.getText().toString().trim())) {
                                        return false;
                                    } else {
                                        response = textbox.getText().toString().trim();

                                        db.open();
                                        // Responses are upserted: an existing one is updated by
                                        // its id, otherwise a new response is saved with this
                                        // survey, respondent, row question, step and table
                                        // question id.
                                        Response response_ = db.getResponse(respondentId, question.getServerId(), tableStep);
                                        if (response_ != null) {
                                            db.updateResponse(response_.getId(), response, null, 0);
                                        } else {
                                            db.saveResponse(surveyId, respondentId, question.getServerId(),
                                                    0, response, question.getQuestionType(), 1, tableStep, questionId,
                                                    "", 0, 0, "", 1, 0, "", 0, 0);
                                        }

                                        if (question.getQuestionType() == 3) {
                                            addCheckBoxSkippedQuestions(question);
                                        } else if (question.getQuestionType() == 2
                                                || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        }
                                        // Every row now in skipList gets its stored answer
                                        // blanked, so answers of rows hidden by a skip rule are
                                        // not kept.
                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                }
                            } else {
                                // The name variant needs the first field unless going back; the
                                // stored value is both fields joined by a space, so "Doe" and
                                // "John" give "Doe John", and an empty second field leaves a
                                // trailing space, as in "Doe ".
                                EditText l_name = answer.findViewById(R.id.l_name);
                                EditText other = answer.findViewById(R.id.other);

                                if (l_name.getText().toString().trim().isEmpty() && !isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    l_name.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                                    return false;
                                } else {
                                    l_name.setError(null);
                                    String alternatives = other.getText().toString().trim();
                                    alternatives = l_name.getText().toString() + " " + alternatives;

                                    response = alternatives;

                                    db.open();
                                    Response response_ = db.getResponse(respondentId, question.getServerId(), tableStep);
                                    if (response_ != null) {
                                        db.updateResponse(response_.getId(), response, null, 0);
                                    } else {
                                        db.saveResponse(surveyId, respondentId, question.getServerId(),
                                                0, response, question.getQuestionType(), 1, tableStep, questionId,
                                                "", 0, 0, "", 1, 0, "", 0, 0);
                                    }

                                    if (question.getQuestionType() == 3) {
                                        addCheckBoxSkippedQuestions(question);
                                    } else if (question.getQuestionType() == 2
                                            || question.getQuestionType() == 1) {
                                        addRadioSkipQuestions(question);
                                    }
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                }
                            }
                        } else {
                            db.open();
                            if (question.getQuestionType() == 3) {
                                addCheckBoxSkippedQuestions(question);
                            } else if (question.getQuestionType() == 2
                                    || question.getQuestionType() == 1) {
                                addRadioSkipQuestions(question);
                            }
                            clearSkippedTableQuestionResponses();
                            db.close();
                            return true;
                        }
                    } else if (question.getMandatory() == 2) {

                        // For mode 2 the text is stored first; then an empty value, when not going
                        // back, needs a justification note for this step, and without one the note
                        // dialog opens and the row is not left. Otherwise any note left from
                        // before is deleted.
                        if (question.getShortTextType() != 2) {
                            String response_ = textbox.getText().toString().trim();
                            if (!isBackButton) {
                                db.open();
                                Response response__ = db.getResponse(respondentId, question.getServerId(), tableStep);
                                if (response__ != null) {
                                    db.updateResponse(response__.getId(), response_, null, 0);
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(),
                                            0, response_, question.getQuestionType(), 1, tableStep, questionId,
                                            "", 0, 0, "", 1, 0, "", 0, 0);
                                }

                                JustNote justNote = db.getJustNote(question.getServerId(),
                                        respondentId, tableStep);

                                if (response_.isEmpty() && !isBack) {
                                    if (justNote == null) {
                                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                        return false;
                                    } else {
                                        if (question.getQuestionType() == 3) {
                                            addCheckBoxSkippedQuestions(question);
                                        } else if (question.getQuestionType() == 2
                                                || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        }
                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                } else {
                                    // For email rows the result of the email check is returned as
                                    // is; the text was already stored above.
                                    if (question.getShortTextType() == 3) {
                                        return StaticVariables.validateEmail(textbox.getText().toString().trim());
                                    } else {
                                        db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);
                                        if (question.getQuestionType() == 3) {
                                            addCheckBoxSkippedQuestions(question);
                                        } else if (question.getQuestionType() == 2
                                                || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        }
                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                }
                            } else {
                                db.open();
                                if (question.getQuestionType() == 3) {
                                    addCheckBoxSkippedQuestions(question);
                                } else if (question.getQuestionType() == 2
                                        || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                }
                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        } else {
                            // The name variant of mode 2 stores both fields joined by a space. If
                            // the first field is empty but the second is not, the second is
                            // cleared and the stored value rewritten, so "" and "John" first store
                            // " John" and then " ", before the justification note is required.
                            EditText l_name = answer.findViewById(R.id.l_name);
                            EditText other = answer.findViewById(R.id.other);
                            String valueAnswer = other.getText().toString().trim();
                            valueAnswer = l_name.getText().toString() + " " + valueAnswer;
                            if (!isBackButton) {
                                db.open();
                                Response response__ = db.getResponse(respondentId, question.getServerId(), tableStep);

                                if (response__ != null) {
                                    db.updateResponse(response__.getId(), valueAnswer, null, 0);
                                } else {
                                    db.saveResponse(surveyId, respondentId, question.getServerId(),
                                            0, valueAnswer, question.getQuestionType(), 1, tableStep, questionId,
                                            "", 0, 0, "", 1, 0, "", 0, 0);
                                }

                                JustNote justNote = db.getJustNote(question.getServerId(),
                                        respondentId, tableStep);

                                db.close();

                                if (l_name.getText().toString().trim().isEmpty() && !isBack) {
                                    if (!other.getText().toString().isEmpty()) {
                                        other.setText("");
                                        valueAnswer = l_name.getText().toString() + " " + other.getText().toString().trim();
                                        Response saved__ = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                                        if (saved__ != null) {
                                            db.updateResponse(saved__.getId(), valueAnswer, null, 0);
                                        } else {
                                            db.saveResponse(surveyId, respondentId, question.getServerId(),
                                                    0, valueAnswer, question.getQuestionType(), 1, tableStep, questionId,
                                                    "", 0, 0, "", 1, 0, "", 0, 0);
                                        }
                                        db.close();
                                    }

                                    if (justNote == null) {
                                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                                        return false;
                                    } else {
                                        db.open();
                                        if (question.getQuestionType() == 3) {
                                            addCheckBoxSkippedQuestions(question);
                                        } else if (question.getQuestionType() == 2
                                                || question.getQuestionType() == 1) {
                                            addRadioSkipQuestions(question);
                                        }
                                        clearSkippedTableQuestionResponses();
                                        db.close();
                                        return true;
                                    }
                                } else {
                                    db.open().deleteJustNote(question.getServerId(), respondentId, tableStep);
                                    if (question.getQuestionType() == 3) {
                                        addCheckBoxSkippedQuestions(question);
                                    } else if (question.getQuestionType() == 2
                                            || question.getQuestionType() == 1) {
                                        addRadioSkipQuestions(question);
                                    }
                                    clearSkippedTableQuestionResponses();
                                    db.close();
                                    return true;
                                }
                            } else {
                                db.open();
                                if (question.getQuestionType() == 3) {
                                    addCheckBoxSkippedQuestions(question);
                                } else if (question.getQuestionType() == 2
                                        || question.getQuestionType() == 1) {
                                    addRadioSkipQuestions(question);
                                }
                                clearSkippedTableQuestionResponses();
                                db.close();
                                return true;
                            }
                        }
                    } else if (question.getMandatory() == 0) {
                        // Optional text checks an email only when something was typed. The name
                        // variant refuses a second field without a first one unless going back,
                        // and otherwise stores both joined by a space, so two empty fields store "
                        // ".
                        response = textbox.getText().toString().trim();
                        if (question.getShortTextType() != 2) {
                            if (!response.isEmpty()) {
                                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(response)) {
                                    return false;
                                }
                            }
                        } else {
                            EditText l_name = answer.findViewById(R.id.l_name);
                            EditText other = answer.findViewById(R.id.other);
                            String value = other.getText().toString().trim();

                            if (l_name.getText().toString().trim().isEmpty() && !other.getText().toString().isEmpty()) {
                                if (!isBack) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    return false;
                                }
                            }

                            value = l_name.getText().toString() + " " + value;
                            response = value;
                        }

                        db.open();
                        Response response_ = db.getResponse(respondentId, question.getServerId(), tableStep);
                        if (response_ != null) {
                            db.updateResponse(response_.getId(), response, null, 0);
                        } else {
                            db.saveResponse(surveyId, respondentId, question.getServerId(),
                                    0, response, question.getQuestionType(), 1, tableStep, questionId,
                                    "", 0, 0, "", 1, 0, "", 0, 0);
                        }

                        if (question.getQuestionType() == 3) {
                            addCheckBoxSkippedQuestions(question);
                        } else if (question.getQuestionType() == 2
                                || question.getQuestionType() == 1) {
                            addRadioSkipQuestions(question);
                        }
                        clearSkippedTableQuestionResponses();
                        db.close();
                        return true;
                    }
                    // A mandatory value other than 0, 1 or 2 leaves here with an empty response
                    // and is handled by the common path.
                    break;
                case 6:
                    TextView textarea = answer.findViewById(R.id.textarea);
                    response = textarea.getText().toString();
                    break;
                case 8:
                case 9:
                case 10:
                    EditText number_picker = answer.findViewById(R.id.number);
                    response = number_picker.getText().toString();
                    break;
                case 12:
                case 14:
                case 15:
                    // A year alone, a year and month without a day, a month alone, or a month and
                    // day without a year are rejected with a toast; all three empty, or
                    // combinations such as a year and day without a month, go on to validated.
                    if (questionType == 12) {
                        EditText date = answer.findViewById(R.id.date);
                        TextView error_text = answer.findViewById(R.id.error_text);

                        int lengthOperator = question.getLengthOperator();
                        String lengthParameter = question.getLengthParameter();

                        Log.d("Survey", "Length Operator: " + lengthOperator);
                        Log.d("Survey", "Length Parameter: " + lengthParameter);

                        boolean valid = false;
                        // canContinue stays false unless the date passes, which keeps moveForward
                        // on this row even though saving itself goes on to the common path.
                        canContinue = false;

                        if (!year.isEmpty() && month.isEmpty() && day.isEmpty()) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        } else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty()) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                        } else {
                            if (year.isEmpty() && !month.isEmpty() && day.isEmpty()) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                            } else if (year.isEmpty() && !month.isEmpty() && !day.isEmpty()) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                            } else {
                                valid = true;
                            }
                        }

                        // After a valid date the shared fields are cleared for the next date row.
                        // The field text is dd-MM-yyyy and is reversed for storage, so
                        // "05-03-1990" is stored as "1990-03-05", the order the old-data receiver
                        // splits back into year, month and day.
                        if (valid) {
                            if (validated(question, error_text, lengthOperator, lengthParameter)) {
                                year = "";
                                month = "";
                                day = "";
                                monthValue = 0;
                                dayPosition = 0;

                                String[] dateArray = date.getText().toString().split("-");
                                if (dateArray.length == 3) {
                                    String day_ = dateArray[2];
                                    String month_ = dateArray[1];
                                    String year_ = dateArray[0];

                                    response = day_ + "-" + month_ + "-" + year_;
                                }
                                canContinue = true;
                            } else {
                                // An invalid date leaves the response empty; an optional row then
                                // stores that empty value, while canContinue keeps the user on the
                                // row.
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (questionType == 14) {
                        // Month and weekday rows store the name shown in their answer field;
                        // canContinue ends up true for them.
                        EditText date_answer = answer.findViewById(R.id.date);
                        canContinue = false;
                        response = date_answer.getText().toString();
                        canContinue = true;
                    } else {
                        EditText day_of_week = answer.findViewById(R.id.date);
                        canContinue = false;
                        response = day_of_week.getText().toString();
                        canContinue = true;
                    }
                    break;
                case 13:
                    TextView time = answer.findViewById(R.id.time);
                    response = time.getText().toString();
                    break;
                case 17:
                    // An image row stores the file name shown under its picture, not a full path.
                    response = ((TextView) answer.findViewById(R.id.image_name)).getText().toString();
                    break;
                case 1000:
                    // Compound rows join their fields into one string; an optional row with any
                    // field empty is refused, while a mandatory one gets an empty response and is
                    // stopped by the mandatory check below.
                    LinearLayout linearLayout = answer.findViewById(R.id.dates);
                    response = getConvertedResponseValue(question, linearLayout);
                    if (question.getMandatory() == 0) {
                        if (!validValue) {
                            Toast.makeText(requireActivity(),
                                    requireActivity().getResources().getString(R.string.provide_valid_value),
                                    Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    break;
                case 24://Scanner
                case 25:
                    // Scanner rows store the text that onActivityResult wrote into the answer box.
                    response = ((TextView) answer.findViewById(R.id.ettextBoxAnswer)).
                            getText().toString();
                    break;
            }

            // Common path for the types that only read their widget: an empty mandatory answer
            // stops the save unless going back.
            if (question.getMandatory() == 1 && response.isEmpty() && !isBack) {
                Toast.makeText(requireActivity(),
                        requireActivity().getResources().getString(R.string.question_is_mandatory),
                        Toast.LENGTH_LONG).show();
                return false;
            } else if (question.getMandatory() == 2 && response.isEmpty() && !isBack) {

                // An empty mode 2 answer is stored and then needs a justification note for this
                // step. After back or cancel nothing is stored, and in both cases true returns
                // without the skip refresh below.
                if (!isBackButton) {
                    db.open();
                    Response response_ = db.getResponse(respondentId, question.getServerId(), tableStep);
                    if (response_ != null) {
                        db.updateResponse(response_.getId(), response, null, 0);
                    } else {
                        // The flag passed to saveResponse is 1 for image rows and type 16 and 0
                        // for every other type.
                        int isImageOrVoice = (questionType == 17 || questionType == 16) ? 1 : 0;

                        db.saveResponse(surveyId, respondentId, question.getServerId(),
                                isImageOrVoice, response, question.getQuestionType(), 1, tableStep, questionId,
                                "", 0, 0, "", 1, 0, "", 0, 0);
                    }

                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);

                    db.close();

                    if (justNote == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                        return false;
                    }
                }
                return true;
            } else {
                // A non-empty answer, or any answer when going back, deletes an old justification
                // note and is upserted like the text rows above.
                JustNote justNote = db.open().getJustNote(question.getServerId(), respondentId, tableStep);
                if (justNote != null) {
                    db.deleteJustNote(question.getServerId(), respondentId, tableStep);
                }

                Response response_ = db.getResponse(respondentId, question.getServerId(), tableStep);
                if (response_ != null) {
                    db.updateResponse(response_.getId(), response, null, 0);
                } else {
                    int isImageOrVoice = (questionType == 17 || questionType == 16) ? 1 : 0;
                    db.saveResponse(surveyId, respondentId, question.getServerId(),
                            isImageOrVoice, response,
                            question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "",
                            0, 0);
                }
            }

            // Choice answers update skipList from their options' skip numbers, then every skipped
            // row's stored answer is blanked.
            if (question.getQuestionType() == 3) {
                addCheckBoxSkippedQuestions(question);
            } else if (question.getQuestionType() == 2
                    || question.getQuestionType() == 1) {
                addRadioSkipQuestions(question);
            }

            clearSkippedTableQuestionResponses();
            db.close();
        }
        return true;
    }

    /**
     * Asks whether to repeat the table or go on. Repeat sends next; going on records this step as
     * the repeat count, broadcasts finish tagged as preview or question, and unregisters the save
     * receiver.
     */
    public void displayRepeatStatusDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View vi = requireActivity().getLayoutInflater().inflate(R.layout.repeat_table_dialog_layout, null);

        builder.setTitle(requireActivity().getResources().getString(R.string.select_action));
        builder.setView(vi);
        builder.setCancelable(true);

        LinearLayout repeat_layout = vi.findViewById(R.id.repeat_layout);
        LinearLayout forward_layout = vi.findViewById(R.id.forward_layout);

        ImageView repeat_table_img = vi.findViewById(R.id.repeat_table_img);
        ImageView forward_table_img = vi.findViewById(R.id.forward_table_img);

        Drawable drawable1 = getResources().getDrawable(R.drawable.repeat);
        Drawable drawable2 = getResources().getDrawable(R.drawable.forward);

        drawable1.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        drawable2.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        repeat_table_img.setImageDrawable(drawable1);
        forward_table_img.setImageDrawable(drawable2);

        TextView repeat_table_msg = vi.findViewById(R.id.repeat_table_msg);
        TextView forward_table_msg = vi.findViewById(R.id.forward_table_msg);

        repeat_table_msg.setTypeface(tf);
        forward_table_msg.setTypeface(tf);

        TextView screen = vi.findViewById(R.id.screen);

        repeat_layout.setOnClickListener(v -> {
            sendNextTableActions("next");
            dialog.dismiss();
        });

        forward_layout.setOnClickListener(v -> {
            // When getTableRepeatCount returns 0 the count is inserted, otherwise the stored one
            // is updated to this step.
            int tableRepeatCount = db.open().getTableRepeatCount(respondentId, questionId);
            if (tableRepeatCount == 0) {
                db.saveTableRepeatCount(respondentId, questionId, tableStep);
            } else {
                db.updateTableRepeatCount(respondentId, questionId, tableStep);
            }
            Intent intent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
            intent.putExtra("action", "finish");
            intent.putExtra("type", (fromPreview) ? "preview" : "question");
            requireActivity().sendBroadcast(intent);

            unregisterBroadcast();
            dialog.dismiss();
        });

        dialog = builder.create();
        dialog.show();

        // The hidden screen text view in the dialog layout picks a size: "2" gives 410 by 270 dp,
        // "3" gives 560 by 355 dp, and any other value keeps the default size.
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(355));
        }
    }

    /**
     * Sends an action such as next, previous or finish on the table navigation broadcast; this
     * fragment registers no receiver for that action.
     */
    public void sendNextTableActions(String action) {
        Intent intent = new Intent("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST");
        intent.putExtra("action", action);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Handles camera and gallery results for image rows and scanner results for scanner rows. The
     * handling runs once for each row of a matching type, since the loop over tableQuestions does
     * not stop at the first match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tableQuestions != null) {
            for (Question question :
                    tableQuestions) {
                int questionType = question.getQuestionType();
                // A result without scanner_result belongs to the image picker; request code 1 is
                // the camera and 2 the gallery.
                if (questionType == 17 && (data == null || !data.hasExtra("scanner_result"))) {
                    if (requestCode == 1 && resultCode == AppCompatActivity.RESULT_OK) {
                        // The camera wrote into imageFile, set up in displayActionDialog; if the
                        // file exists it becomes imagePath and is processed by setSelectedImage.
                        if (imageFile.exists()) {
                            imagePath = imageFile.getPath();
                            if (imageFile.exists()) {
                                setSelectedImage(requestCode);
                                currentCropLayout.setVisibility(View.VISIBLE);
                            } else {
                                currentCropLayout.setVisibility(View.GONE);
                                Toast.makeText(requireActivity(), requireActivity().getResources()
                                        .getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            currentCropLayout.setVisibility(View.GONE);
                            Toast.makeText(requireActivity(), requireActivity().getResources()
                                    .getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                        }

                    } else if (requestCode == 2 && resultCode == AppCompatActivity.RESULT_OK) {
                        // A gallery pick is resolved to a file path through the DATA column; a
                        // missing cursor, row, column or value stops with a toast.
                        if (data == null) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                            return;
                        }

                        Uri selectedImageURI = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = requireActivity().getContentResolver().query(selectedImageURI, filePathColumn, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0 || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                            if (cursor != null) cursor.close();
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                            return;
                        }

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                        // The current row's file at the previous imagePath is deleted before the
                        // new path replaces it, unless it is the picked file or the open row has a
                        // stored answer that may name it.
                        if (!imagePath.isEmpty() && new File(imagePath).exists()
                                && new File(imagePath).getName().equals(currentImageNameView.getText().toString())
                                && !imagePath.equals(cursor.getString(columnIndex))
                                && db.open().getResponse(respondentId, tableQuestions.get(currentPosition).getServerId(), tableStep) == null) {
                            new File(imagePath).delete();
                        }
                        // The picked file's path replaces imagePath before the cursor is closed.
                        imagePath = cursor.getString(columnIndex);

                        cursor.close();

                        if (new File(imagePath).exists()) {
                            setSelectedImage(requestCode);
                            currentCropLayout.setVisibility(View.VISIBLE);
                        } else {
                            currentCropLayout.setVisibility(View.GONE);
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any other request code or result, such as a cancelled camera or gallery
                        // pick, shows a no-image toast.
                        Toast.makeText(requireActivity(),
                                requireActivity().getResources().getString(R.string.no_image_selected),
                                Toast.LENGTH_LONG).show();
                    }
                } else if (questionType == 24 || questionType == 25) {
                    // The answer box is looked up in the row at currentPosition, so the result
                    // goes to the row that is open.
                    TextView textbox = ((RelativeLayout) tableContainer.getChildAt
                            (currentPosition).findViewById(R.id.answer))
                            .findViewById(R.id.ettextBoxAnswer);
                    if (requestCode == 1 && textbox != null) {
                        if (resultCode == AppCompatActivity.RESULT_OK) {
                            textbox.setText(data.getStringExtra("scanner_result"));
                        }

                        // A cancelled scan writes a failure message for bar-code and QR rows; type
                        // 3 rows keep their text.
                        if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                            if (question.getBarCodeType() == 1) {
                                textbox.setText(requireActivity().getResources().
                                        getString(R.string.bar_code_failed_msg));
                            } else if (question.getBarCodeType() == 2) {
                                textbox.setText(requireActivity().getResources().
                                        getString(R.string.qr_code_failed_msg));
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPermissionGranted() {

    }

    /**
     * Offers camera or gallery for the current image row, starting the chosen activity with
     * request code 1 or 2 for onActivityResult.
     */
    @Override
    public void displayActionDialog() {
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View vi = requireActivity().getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(vi);
        builder.setCancelable(true);

        LinearLayout save_layout = vi.findViewById(R.id.save_layout);
        LinearLayout delete_layout = vi.findViewById(R.id.delete_layout);

        ImageView save_img = vi.findViewById(R.id.save_img);
        ImageView delete_img = vi.findViewById(R.id.delete_img);

        Drawable drawable1 = getResources().getDrawable(R.drawable.camera);
        Drawable drawable2 = getResources().getDrawable(R.drawable.picture);

        drawable1.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        drawable2.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        save_img.setImageDrawable(drawable1);
        delete_img.setImageDrawable(drawable2);

        TextView save_msg = vi.findViewById(R.id.save_msg);
        TextView delete_msg = vi.findViewById(R.id.delete_msg);

        save_msg.setText(getResources().getString(R.string.camera));
        delete_msg.setText(getResources().getString(R.string.gallery));

        save_msg.setTypeface(tf);
        delete_msg.setTypeface(tf);

        TextView screen = vi.findViewById(R.id.screen);

        // The camera starts only if an app can handle the capture intent. It writes to a new file
        // in TempFolder under the external files directory, named by a random UUID with its dashes
        // removed plus .jpg, shared through FileProvider with the package name plus
        // ".module.fileProvider" as authority.
        save_layout.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                String ext = ".jpg";

                File file = new File(requireActivity().getExternalFilesDir(null)
                        .toString() + "/TempFolder");

                if (!file.exists()) {
                    file.mkdirs();
                }

                String name = UUID.randomUUID().toString().replaceAll("-", "");

                File old_file = new File(file + "/" + name + ext);
                if (old_file.exists()) {
                    old_file.delete();
                }

                // imageFile keeps the target so onActivityResult can check it once the camera
                // returns.
                imageFile = new File(file + "/" + name + ext);

                File file1 = new File(file, name + ext);
                Uri fileUri = FileProvider.getUriForFile(requireActivity(),
                        requireActivity().getPackageName() + ".module.fileProvider", file1);

                Log.d("Survey idk", "/" + name + ext);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 1);
            }
        });
        delete_layout.setOnClickListener(v -> {
            dialog.dismiss();
            // The gallery returns a content URI that onActivityResult turns into a file path.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        });

        dialog = builder.create();
        dialog.show();

        // Same size rule as the repeat dialog, but 290 dp tall for screen "3".
        if (screen.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(410), dpToPx(270));
        } else if (screen.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(560), dpToPx(290));
        }
    }

    /**
     * Names the image at imagePath as device id, organisation id, a dash, the date as yyyy-MM-dd,
     * a dash, the current time in milliseconds and .jpg. The application helper gets
     * shouldCompress, which is false only when organisationId equals the Org constant compared
     * here, shows the image in the current image view, and its returned file becomes imagePath;
     * the new name shown under the picture is what the row saves.
     */
    public void setSelectedImage(int requestCode) {
        imageFile = new File(imagePath);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        date = date + "-" + new Date().getTime();
        currentFileName = StaticVariables.getDeviceIMEI(requireActivity()) + prefs.getInt("organisation_id", 0) + "-" + date + ".jpg";
        if (imageFile.exists()) {
            boolean shouldCompress = organisationId != Org.QUANTITATIVE_ENGINEERING_DESIGN;
            imageFile = application.compressAndDisplayImage(requestCode, imagePath, currentFileName, currentImageView, shouldCompress);

            imagePath = imageFile.getPath();
            currentImageNameView.setText(currentFileName);
        }
    }

    /**
     * Shows imageFile in a crop view inside a dialog that cannot be dismissed by tapping outside.
     */
    public void showImageCroppingDialog() {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.crop_image_tool));
        builder.setView(view);
        builder.setCancelable(false);

        CropImageView crop = view.findViewById(R.id.image);
        crop.setImageUriAsync(Uri.fromFile(imageFile));

        // The positive button only closes the dialog.
        builder.setPositiveButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(getResources().getString(R.string.crop_image), (dialog, which) -> {
        });

        dialog = builder.create();
        dialog.show();

        // The crop button is rebound after show, when AlertDialog buttons exist, so the dialog
        // stays open when no cropped bitmap comes back.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // The crop is requested at 256 by 256. The application helpers turn the bitmap into a
            // URI and path, then moveBitmapFile gets a target in the images folder named after the
            // row's shown file name, and imagePath and imageFile point at that target.
            Bitmap resizedBitmap = crop.getCroppedImage(256, 256);
            if (resizedBitmap != null) {
                crop.setImageBitmap(resizedBitmap);
                isCropped = true;
                Uri croppedUri = application.getUriFromBitmap(requireActivity(), resizedBitmap);
                imagePath = application.getRealPathFromURI(requireActivity(), croppedUri);
                imageFile = new File(imagePath);

                File file = new File(jalmevioImages.getPath() + "/" + currentImageNameView.getText().toString());
                application.moveBitmapFile(imageFile, file, resizedBitmap, croppedUri);

                imagePath = file.getPath();
                imageFile = file;

                application.setImageWithPicasso(currentImageNameView.getText().toString(), currentImageView);
                currentCropLayout.setVisibility(View.VISIBLE);

                dialog.dismiss();
            }
        });
    }

    /**
     * Fills year_ with a placeholder followed by the years allowed by the row's length rule and
     * sets it on the spinner. The upper limit is the current year plus 50 when includeFutureYears
     * is true; without a rule the list runs from that limit down to 1900.
     */
    public void getYear(Question q, ArrayList<String> year_, Spinner spinnerYear, int lengthOperator, String lengthParameter, boolean includeFutureYears) {
        Calendar now = Calendar.getInstance();
        int lastYear = 1900;
        int oneOffFutureYear = 50;
        int currentYear = now.get(Calendar.YEAR);

        if (includeFutureYears) {
            currentYear += oneOffFutureYear;
        }

        // With no own parameter, a full date answered to the linked date question becomes the
        // parameter; this lookup uses the boolean overload of getResponse, not tableStep.
        if (lengthParameter.trim().isEmpty() && q.getDateQuestionId() != 0) {
            db.open();
            Response response = db.getResponse(respondentId, q.getDateQuestionId(), false);
            db.close();

            if (response != null) {
                if (response.getReponseValue().split("-").length == 3) {
                    lengthParameter = response.getReponseValue();
                }
            }
        }

        year_.clear();
        year_.add("- - - -");

        int low_, high_;
        if (lengthOperator != 0 && !lengthParameter.trim().isEmpty()) {
            switch (lengthOperator) {
                // Operators 1 to 3 read a year from the parameter, either the year part of a
                // yyyy-mm-dd date or a plain number: 1 lists that year only, 2 that year down to
                // 1900, and 3 that year up to the upper limit. For example "1990-05-01" with
                // operator 2 lists 1990 down to 1900.
                case 1://EqualTo
                    low_ = (lengthParameter.split("-").length == 3) ?
                            Integer.parseInt(lengthParameter.split("-")[0]) :
                            Integer.parseInt(lengthParameter.trim());
                    year_.add(Integer.toString(low_));
                    break;
                case 2://LessThan
                    low_ = (lengthParameter.split("-").length == 3) ?
                            Integer.parseInt(lengthParameter.split("-")[0]) :
                            Integer.parseInt(lengthParameter.trim());
                    for (int i = low_; i >= lastYear; i--) {
                        year_.add(Integer.toString(i));
                    }
                    break;
                case 3://GreaterThan
                    low_ = (lengthParameter.split("-").length == 3) ?
                            Integer.parseInt(lengthParameter.split("-")[0]) :
                            Integer.parseInt(lengthParameter.trim());
                    for (int i = low_; i <= currentYear; i++) {
                        year_.add(Integer.toString(i));
                    }
                    break;
                case 4://NotEqualTo
                    for (int i = currentYear; i >= lastYear; i--) {
                        year_.add(Integer.toString(i));
                    }
                    break;
                // The parameter holds two values separated by a comma, each a year or a full date
                // whose year part is used; operator 5 lists the years between them inclusive, so
                // "2000,2010" gives 2000 to 2010.
                case 5://isBetween
                    String[] parts = lengthParameter.split(",");

                    String firstYear = (parts[0].split("-").length == 3) ?
                            parts[0].split("-")[0] : parts[0].trim();

                    String secondYear = (parts[1].split("-").length == 3) ?
                            parts[1].split("-")[0] : parts[1].trim();

                    low_ = Integer.parseInt(firstYear);
                    high_ = Integer.parseInt(secondYear);
                    for (int i = low_; i <= high_; i++) {
                        year_.add(Integer.toString(i));
                    }
                    break;
                case 6://isNotBetween
                    parts = lengthParameter.split(",");
                    firstYear = (parts[0].split("-").length == 3) ?
                            parts[0].split("-")[0] : parts[0].trim();

                    secondYear = (parts[1].split("-").length == 3) ?
                            parts[1].split("-")[0] : parts[1].trim();

                    // Bounds are put in order first, and years equal to a bound are kept. For
                    // "2010,2000" the list runs from the upper limit down to 2010 and then from
                    // 2000 down to 1900, leaving out 2001 to 2009.
                    if (Integer.parseInt(firstYear) > Integer.parseInt(secondYear)) {
                        low_ = Integer.parseInt(secondYear);
                        high_ = Integer.parseInt(firstYear);
                    } else {
                        low_ = Integer.parseInt(firstYear);
                        high_ = Integer.parseInt(secondYear);
                    }

                    for (int k = currentYear; k >= lastYear; k--) {
                        if (k <= low_ || k >= high_) {
                            year_.add(Integer.toString(k));
                        }
                    }
                    break;
                // Operators 9 and 10 offer only last year, this year and next year.
                case 9:
                case 10:
                    year_.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
                    year_.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
                    year_.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
                    break;
                default:
                    for (int i = currentYear; i >= lastYear; i--) {
                        year_.add(Integer.toString(i));
                    }
                    break;
            }
        } else {
            for (int i = currentYear; i >= lastYear; i--) {
                year_.add(Integer.toString(i));
            }
        }

        ArrayAdapter yearAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, year_);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
    }

    /**
     * Appends the placeholder with value 0 and the twelve short month labels with values 1 to 12,
     * so a month's spinner index equals its number; the old-data receiver selects a month by that
     * number.
     */
    public void getMonth(ArrayList<Month> month_, Spinner spinnerMonth) {
        month_.add(new Month("- - - -", 0));
        month_.add(new Month(requireActivity().getResources().getString(R.string.jan), 1));
        month_.add(new Month(requireActivity().getResources().getString(R.string.feb), 2));
        month_.add(new Month(requireActivity().getResources().getString(R.string.mar), 3));
        month_.add(new Month(requireActivity().getResources().getString(R.string.apr), 4));
        month_.add(new Month(requireActivity().getResources().getString(R.string.may), 5));
        month_.add(new Month(requireActivity().getResources().getString(R.string.jun), 6));
        month_.add(new Month(requireActivity().getResources().getString(R.string.jul), 7));
        month_.add(new Month(requireActivity().getResources().getString(R.string.aug), 8));
        month_.add(new Month(requireActivity().getResources().getString(R.string.sep), 9));
        month_.add(new Month(requireActivity().getResources().getString(R.string.oct), 10));
        month_.add(new Month(requireActivity().getResources().getString(R.string.nov), 11));
        month_.add(new Month(requireActivity().getResources().getString(R.string.dec), 12));

        MonthAdapter monthAdapter_ = new MonthAdapter(requireActivity(), month_);
        spinnerMonth.setAdapter(monthAdapter_);
    }

    /**
     * Appends the placeholder and, once a real year and month are known, the zero-padded days of
     * that month: 29 for the February label in a leap year, 28 in other years, 30 for the
     * September, April, June and November labels and 31 otherwise. Months are recognised by their
     * short labels, so month must hold one of them. Callers clear the list first, since this
     * method only appends.
     */
    public void getDay(ArrayList<String> days_, String year, GregorianCalendar gregorianCalendar, String month, Spinner spinnerDay) {
        days_.add("- - - -");

        if (!year.isEmpty() && !year.contentEquals("- - - -") && !month.isEmpty() && !month.contentEquals("- - - -")) {
            if (year != null) {
                // The leap year rule is GregorianCalendar's, so 2024 gives 29 February days and
                // 2100 gives 28.
                if (gregorianCalendar.isLeapYear(Integer.parseInt(year))
                        && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                    for (int i = 1; i <= 29; i++) {
                        if (i < 10) {
                            days_.add("0" + i);
                        } else {
                            days_.add(Integer.toString(i));
                        }
                    }
                } else if (!gregorianCalendar.isLeapYear(Integer.parseInt(year))
                        && month.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                    for (int i = 1; i <= 28; i++) {
                        if (i < 10) {
                            days_.add("0" + i);
                        } else {
                            days_.add(Integer.toString(i));
                        }
                    }
                } else if (month.contentEquals(requireActivity().getResources().getString(R.string.sep))
                        || month.contentEquals(requireActivity().getResources().getString(R.string.apr))
                        || month.contentEquals(requireActivity().getResources().getString(R.string.jun))
                        || month.contentEquals(requireActivity().getResources().getString(R.string.nov))) {
                    for (int i = 1; i <= 30; i++) {
                        if (i < 10) {
                            days_.add("0" + i);
                        } else {
                            days_.add(Integer.toString(i));
                        }
                    }
                } else {
                    for (int i = 1; i <= 31; i++) {
                        if (i < 10) {
                            days_.add("0" + i);
                        } else {
                            days_.add(Integer.toString(i));
                        }
                    }
                }
            }
        }

        ArrayAdapter dayAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, days_);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDay.setAdapter(dayAdapter);
    }

    /**
     * Writes the date as dd-MM-yyyy into the row's field when year, month and day are all set, and
     * clears the field otherwise. For example day "05", monthValue 3 and year "1990" give
     * "05-03-1990", a monthValue below 10 getting a leading zero. A placeholder in any part counts
     * as empty and clears the field.
     */
    public void displayDateNormal(String year, String month, int monthValue, String day, EditText date) {
        String monthNumber;
        if (year.contentEquals("- - - -")) {
            year = "";
            monthNumber = "";
        } else if (month.contentEquals("- - - -")) {
            month = "";
            monthNumber = "";
        } else if (day.contentEquals("- - - -")) {
            day = "";
            monthNumber = "";
        } else {
            if (month.isEmpty() && month.contentEquals("- - - -")) {
                monthNumber = "";
            } else if (monthValue > 0 && monthValue < 10) {
                monthNumber = "0" + monthValue;
            } else {
                monthNumber = monthValue + "";
            }
        }

        if (!year.isEmpty() && !month.isEmpty() && !day.isEmpty()) {
            date.setText(day + "-" + monthNumber + "-" + year);
        } else if (year.isEmpty() || month.isEmpty() || day.isEmpty()) {
            date.setText("");
        }
    }

    /**
     * Applies the row's date rule. With its own parameter the rule uses that; otherwise the linked
     * date question's stored yyyy-mm-dd answer for this step is the reference, except for the
     * range operators 5 and 6, which need two values. No operator, or no usable reference, passes.
     */
    public boolean validated(Question question, TextView errorText, int lengthOperator, String lengthParameter) {
        if (lengthOperator != 0) {
            if (!lengthParameter.trim().isEmpty()) {//Validation with the question's own parameter
                return dateValueValidation(errorText, lengthOperator, lengthParameter);
            } else {//Validation with the answer of the linked date question
                if (question.getDateQuestionId() != 0 && (lengthOperator != 5 && lengthOperator != 6)) {//Range operators are not checked against the linked date
                    db.open();//Get the old date on which validation is based;
                    Response response = db.getResponse(respondentId, question.getDateQuestionId(), tableStep);
                    db.close();
                    if (response != null) {
                        if (response.getReponseValue().split("-").length == 3) {//Valid date
                            return dateValueValidation(errorText, lengthOperator, response.getReponseValue());
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Compares the shared date fields with the parameter through StaticVariables, showing the
     * reason in errorText on failure and hiding it on success. An empty year fails with a toast,
     * an empty day is set to "0" in the shared field before parsing, and monthValue is used as the
     * month. Operators not listed pass.
     */
    public boolean dateValueValidation(TextView errorText, int lengthOperator, String lengthParameter_) {
        if (year.isEmpty() || year.contentEquals("- - - -")) {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }

        StaticVariables variables = new StaticVariables(requireActivity());
        if (day.isEmpty() || day.contentEquals("- - - -")) {
            day = "0";
        }
        int year_ = Integer.parseInt(year);
        int month_ = monthValue;
        int day_ = Integer.parseInt(day);

        switch (lengthOperator) {
            case 1://Is Equal To
                if (!variables.dateEqualTo(year_, month_, day_, lengthParameter_)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_equal_to) + " " + formatDate(lengthParameter_));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            case 2://Less than
                if (!variables.dateLessThan(year_, month_, day_, lengthParameter_)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_less_than) + " " + formatDate(lengthParameter_));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            case 3://Greater than
                if (!variables.dateGreaterThan(year_, month_, day_, lengthParameter_)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_greater_than) + " " + formatDate(lengthParameter_));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            case 4://Is Not Equal To
                if (variables.dateEqualTo(year_, month_, day_, lengthParameter_)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_not_equal_to) + " " + formatDate(lengthParameter_));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            // Range parameters hold two dates separated by a comma, and the message shows both as
            // dd/MM/yyyy.
            case 5://Is Between
                String value_ = lengthParameter_.split(",")[0];
                String value_2 = lengthParameter_.split(",")[1];

                if (!variables.dateBetween(year_, month_, day_, value_, value_2)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_between) + " " + formatDate(value_) + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + formatDate(value_2));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            case 6://Is Not Between
                value_ = lengthParameter_.split(",")[0];
                value_2 = lengthParameter_.split(",")[1];

                if (variables.dateBetween(year_, month_, day_, value_, value_2)) {
                    errorText.setText(requireActivity().getResources().getString(R.string.date_not_between) + " " + formatDate(value_) + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + formatDate(value_2));
                    errorText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }

            // Operators 9 and 10 take a day count; when the count is not a number the parse error
            // is printed and the date passes.
            case 9://n days from now
                try {
                    if (variables.dateNDaysFromNow(year_, month_, day_, Integer.parseInt(lengthParameter_))) {
                        errorText.setText(requireActivity().getResources().getString(R.string.n_days_after) + " " + variables.getNDaysFromNow(Integer.parseInt(lengthParameter_)));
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

            case 10://n days before now
                try {
                    if (variables.dateNDaysBeforeNow(year_, month_, day_, Integer.parseInt(lengthParameter_))) {
                        errorText.setText(requireActivity().getResources().getString(R.string.n_days_before) + " " + variables.getNDaysBeforeNow(Integer.parseInt(lengthParameter_)));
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
        }

        errorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * Turns yyyy-mm-dd into dd/mm/yyyy for messages, for example "1990-03-05" into "05/03/1990";
     * the value needs three dash-separated parts.
     */
    public String formatDate(String value) {
        String year_ = value.split("-")[0];
        String month_ = value.split("-")[1];
        String day_ = value.split("-")[2];

        return day_ + "/" + month_ + "/" + year_;
    }

    /**
     * Rebuilds container with one bold label and one numeric field per option of the question, in
     * option order.
     */
    public void initCompoundViews(Question question, LinearLayout container) {
        View child;

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        int position = 0;
        for (Option option : question.getOptions()) {
            child = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView view_label = child.findViewById(R.id.view_label1);
            EditText view_ans1 = child.findViewById(R.id.view_ans1);

            view_label.setTypeface(tf, Typeface.BOLD);
            view_ans1.setTypeface(tf);

            view_label.setText(option.getTitle());
            view_ans1.setText("");

            view_label.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

            view_ans1.setInputType(InputType.TYPE_CLASS_NUMBER);
            container.addView(child, position++);
        }
    }

    /**
     * Joins the fields with the question's metric concatenator, so with ":" fields 5 and 30 give
     * "5:30". The first empty field makes the result empty and sets validValue false, which
     * saveResponseText checks for optional rows.
     */
    public String getConvertedResponseValue(Question question, LinearLayout container) {
        String value = "";
        validValue = true;
        int child_count = question.getOptions().size();
        for (int i = 0; i < child_count; i++) {
            View actualView = container.getChildAt(i);
            EditText editText = actualView.findViewById(R.id.view_ans1);

            if (!editText.getText().toString().isEmpty()) {
                validValue = true;
            } else {
                validValue = false;
                return "";
            }
            value = value + editText.getText().toString();
            if (i < (child_count - 1)) {
                value = value + question.getMetricConcatenator();
            }
        }
        return value;
    }

    /**
     * Splits a stored value by the escaped concatenator, since split treats its argument as a
     * regular expression, and fills the fields only when the part count equals the option count;
     * otherwise they stay empty.
     */
    public void setConvertedResponseValue(Question question, LinearLayout container, String
            response) {
        String[] values = response.split(question.getEscapedMetricConcatenator());
        int child_count = question.getOptions().size();

        if (values.length == child_count) {
            for (int i = 0; i < child_count; i++) {
                View actualView = container.getChildAt(i);
                EditText editText = actualView.findViewById(R.id.view_ans1);

                editText.setText(values[i]);
            }
        }
    }

    /**
     * Resolves the calculation list: an entry starting with N is a constant, so "N5" gives "5",
     * and any other entry is a question id whose stored answer for this step is used, or "" when
     * none exists. For example "N5,23" gives 5 and the answer of question 23.
     */
    public ArrayList<String> getCalculationValues(Question question) {
        String value;
        String[] values = question.getCalculationQuestionIds().split(",");
        ArrayList<String> numbers = new ArrayList<>();
        boolean isNumber;

        db.open();
        for (String value_ : values) {
            isNumber = value_.startsWith("N");
            value = "";

            if (isNumber) {
                numbers.add(value_.replace("N", "").trim());
            } else {
                Response response = db.getResponse(respondentId, Integer.parseInt(value_), tableStep);
                if (response != null) {
                    value = response.getReponseValue();
                }
                numbers.add(value);
            }
        }
        db.close();

        return numbers;
    }

    /**
     * Refreshes a computed row when it opens, writing into the text box for type 5 and into the
     * number field otherwise.
     */
    public void setCalculatedValue(Question q, RelativeLayout ui) {
        TextView textView = (q.getQuestionType() == 5) ?
                ui.findViewById(R.id.textbox) : ui.findViewById(R.id.number);

        if (!q.getCalculationOperator().isEmpty()) {
            if (q.getCalculationQuestionIds().split(",").length >= 2) {
                String calculated_value = StaticVariables.getCalculationValue(q.getCalculationOperator(), getCalculationValues(q));
                textView.setText(calculated_value);
            }
        }
    }

    /**
     * Hides the soft keyboard for the open row when its input is focused and the input method is
     * active for it. The index is clamped to the last row, and an empty table returns at once.
     */
    public void dismissKeyboardIfShowing() {
        int position = Math.min(currentPosition, (tableQuestions.size() - 1));
        if (position < 0) return;
        Question methodQuestion = tableQuestions.get(position);

        View child = tableContainer.getChildAt(position);
        RelativeLayout answer = child.findViewById(R.id.answer);

        switch (methodQuestion.getQuestionType()) {
            case 5:
                if (methodQuestion.getAutoComplete() == 1) {
                    AutoCompleteTextView autoCompleteTextView = answer.findViewById(R.id.textbox);
                    if (autoCompleteTextView.isFocused() && inputMethodManager.isActive(autoCompleteTextView) &&
                            inputMethodManager.isAcceptingText()) {
                        autoCompleteTextView.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
                    }
                } else {
                    TextView textbox = answer.findViewById(R.id.textbox);
                    if (textbox.isFocused() && inputMethodManager.isActive(textbox) &&
                            inputMethodManager.isAcceptingText()) {
                        textbox.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
                    }
                }
                break;

            case 6:
                TextView textarea = answer.findViewById(R.id.textarea);
                if (textarea.isFocused() && inputMethodManager.isActive(textarea) &&
                        inputMethodManager.isAcceptingText()) {
                    textarea.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(textarea.getWindowToken(), 0);
                }

                break;

            case 8:
            case 9:
            case 10:
                TextView numberPicker = answer.findViewById(R.id.number);
                if (numberPicker.isFocused() && inputMethodManager.isActive(numberPicker) &&
                        inputMethodManager.isAcceptingText()) {
                    numberPicker.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(numberPicker.getWindowToken(), 0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Inserts the bitmap into the MediaStore image collection under the title "Title" and returns
     * the URI string it reports, parsed.
     */
    public Uri getUriFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Updates skipList from a spinner or radio answer. The skip numbers of the chosen option are
     * added and those of every other option removed; removal comes first, so a question named by
     * both stays skipped. For example options A skipping 5,6 and B skipping 6,7 with A chosen
     * leave 5 and 6 in the list. The database must already be open.
     */
    public void addRadioSkipQuestions(Question question) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        if (response != null) {
            if (!response.getReponseValue().isEmpty()) {
                int optionId = Integer.parseInt(response.getReponseValue());

                ArrayList<Option> options = db.getOptions(question.getServerId());
                ArrayList<Integer> questionsToRemove = new ArrayList<>();
                ArrayList<Integer> questionsToAdd = new ArrayList<>();
                for (Option option : options) {
                    if (!option.getSkipQuestionNumbers().isEmpty()) {
                        String[] skip_ = option.getSkipQuestionNumbers().split(",");

                        if (option.getServerId() == optionId) {//Selected
                            for (String number : skip_) {
                                if (!questionsToAdd.contains(Integer.parseInt(number))) {
                                    questionsToAdd.add(Integer.parseInt(number));
                                }
                            }
                        } else {//Unselected
                            for (String number : skip_) {
                                if (!questionsToRemove.contains(Integer.parseInt(number))) {
                                    questionsToRemove.add(Integer.parseInt(number));
                                }
                            }
                        }
                    }
                }

                //Remove or Add skipped questions
                skipList.removeAll(questionsToRemove);
                skipList.addAll(questionsToAdd);
            }
        }
    }

    /**
     * Does the same for a checkbox answer stored as a JSON array: skip numbers of each selected
     * option are added and those of each unselected option removed, removals first. A value that
     * does not parse is logged and skipList keeps its earlier contents.
     */
    public void addCheckBoxSkippedQuestions(Question question) {
        int questionId = question.getServerId();
        Response response = db.getResponse(respondentId, questionId, tableStep);
        if (response != null) {
            if (!response.getReponseValue().isEmpty()) {//Skip questions based on skip numbers
                try {
                    ArrayList<Option> allOptions = db.getOptions(questionId);
                    ArrayList<Integer> questionsToRemove = new ArrayList<>();
                    ArrayList<Integer> questionsToAdd = new ArrayList<>();

                    ArrayList<Integer> selected = new ArrayList<>();
                    ArrayList<Integer> unselected = new ArrayList<>();

                    JSONArray array = new JSONArray(response.getReponseValue());
                    for (int i = 0; i < array.length(); i++) {
                        selected.add(array.getInt(i));
                    }

                    for (Option option : allOptions) {
                        if (!selected.contains(option.getServerId())) {
                            unselected.add(option.getServerId());
                        }
                    }

                    if (selected.size() > 0) {
                        for (int optionId : selected) {
                            Option option = db.getOption(questionId, optionId);
                            if (!option.getSkipQuestionNumbers().isEmpty()) {
                                String[] skip_ = option.getSkipQuestionNumbers().split(",");

                                for (String number : skip_) {
                                    if (!questionsToAdd.contains(Integer.parseInt(number))) {
                                        questionsToAdd.add(Integer.parseInt(number));
                                    }
                                }
                            }
                        }
                    }

                    if (unselected.size() > 0) {
                        for (int optionId : unselected) {
                            Option option = db.getOption(questionId, optionId);

                            if (!option.getSkipQuestionNumbers().isEmpty()) {
                                String[] skip_ = option.getSkipQuestionNumbers().split(",");

                                for (String number : skip_) {
                                    if (!questionsToRemove.contains(Integer.parseInt(number))) {
                                        questionsToRemove.add(Integer.parseInt(number));
                                    }
                                }
                            }
                        }
                    }

                    //Remove or Add skipped questions
                    skipList.removeAll(questionsToRemove);
                    skipList.addAll(questionsToAdd);
                } catch (Exception e) {
                    e.printStackTrace();
                    StaticVariables.saveErrorLogs(e);
                }
            }
        }
    }

    /**
     * Value-based skipping: the row's skip ids are added when the new input starts matching the
     * skip rule and removed when the old stored value matched but the new input does not; if both
     * or neither match, skipList is unchanged. For example with operator 3 and parameter 10, an
     * old 5 and a new 15 add the ids. Empty input re-adds them only if the stored value matches.
     */
    public void addValueSkippedQuestions(Question question, Response response, String userInput) {
        int skipOperatorId = question.getSkipOperatorId();
        if (skipOperatorId != 0) {//Skip questions based on skip values
            boolean matchesNew = false;
            boolean matchesOld = false;

            if (!userInput.isEmpty()) {//Open value being set
                matchesNew = skipValueValidation(skipOperatorId, question.getSkipParameter(), userInput);

                if (response != null) {//Old value
                    if (!response.getReponseValue().isEmpty()) {
                        matchesOld = skipValueValidation(skipOperatorId, question.getSkipParameter(), response.getReponseValue());
                    }
                }

                if (!question.getSkipQuestionIds().isEmpty()) {
                    ArrayList<Integer> questionsToSkip = new ArrayList<>();
                    String[] questions = question.getSkipQuestionIds().split(",");

                    for (String question_ : questions) {
                        questionsToSkip.add(Integer.parseInt(question_));
                    }

                    if (!matchesNew && matchesOld) {//Remove from skip list
                        skipList.removeAll(questionsToSkip);
                    } else if (matchesNew && !matchesOld) {//Add to skip list
                        skipList.addAll(questionsToSkip);
                    }
                }
            } else {
                if (response != null) {//Old value
                    if (!response.getReponseValue().isEmpty()) {
                        if (skipValueValidation(skipOperatorId, question.getSkipParameter(), response.getReponseValue())) {
                            ArrayList<Integer> questionsToSkip = new ArrayList<>();
                            String[] questions = question.getSkipQuestionIds().split(",");

                            for (String question_ : questions) {
                                questionsToSkip.add(Integer.parseInt(question_));
                            }
                            skipList.addAll(questionsToSkip);
                        }
                    }
                }
            }
        }
    }

    /**
     * Evaluates one skip rule: 1 and 4 compare text, 2 and 3 compare numbers, and 5 and 6 test a
     * "low,high" range held in the parameter. Any other operator counts as a match.
     */
    public boolean skipValueValidation(int skipOperatorId, String value_, String userInput) {
        switch (skipOperatorId) {
            case 1:
                return StaticVariables.textEqualTo(userInput, value_);

            case 2:
                return StaticVariables.numberLessThan(Double.parseDouble(userInput), Double.parseDouble(value_));

            case 3:
                return StaticVariables.numberGreaterThan(Double.parseDouble(userInput), Double.parseDouble(value_));

            case 4:
                return StaticVariables.textNotEqualTo(userInput, value_);

            case 5:
                double firstValue = Integer.parseInt(value_.split(",")[0]);
                double secondValue = Integer.parseInt(value_.split(",")[1]);
                return StaticVariables.numberBetween(Double.parseDouble(userInput), firstValue, secondValue);

            case 6:
                firstValue = Double.parseDouble(value_.split(",")[0]);
                secondValue = Double.parseDouble(value_.split(",")[1]);
                return StaticVariables.numberNotBetween(Double.parseDouble(userInput), firstValue, secondValue);

            default:
                return true;
        }
    }

    /**
     * For each id in skipList its stored answer for this step is set to empty, or an empty answer
     * is inserted with the table question id as parent, so each skipped row ends up with an empty
     * value. The database must be open.
     */
    public void clearSkippedTableQuestionResponses() {
        for (int questionId : skipList) {
            Response response = db.getResponse(respondentId, questionId, tableStep);
            Question question = db.getQuestion(questionId);

            if (response != null) {
                db.updateResponse(response.getId(), "", null, 0);
            } else {
                db.saveResponse(surveyId, respondentId, question.getServerId(), 0, "",
                        question.getQuestionType(), 1, tableStep, this.questionId,
                        "",
                        0, 0, "", 1, 0, "", 0, 0);
            }
        }
    }

    /**
     * Collects the free text for an option flagged other, keyed by its question, respondent,
     * option and step. The field starts with any saved text; saving refuses empty text with an
     * error, and cancelling keeps nothing, so saveResponseText goes on refusing the row until text
     * is saved.
     */
    public void showOtherOptionDialog(Option option) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        TextView header = view.findViewById(R.id.header);
        EditText reason = view.findViewById(R.id.reason);
        TextInputLayout answer_til = view.findViewById(R.id.answer_til);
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
        Question question = db.getQuestion(option.getQuestionId());
        OtherResponse otherOptionResponse = db.
                getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep);
        db.close();

        String answer = (otherOptionResponse == null) ? "" : otherOptionResponse.getResponseValue();
        reason.setText(answer);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save.setOnClickListener(v -> {
            String reason_ = reason.getText().toString();
            db.open();
            if (!reason_.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }

                if (otherOptionResponse == null) {
                    db.saveOtherOptionResponse(respondentId, question.getServerId(), reason_, option.getServerId(), tableStep);
                } else {
                    db.updateOtherOptionResponse(otherOptionResponse.getId(), reason_);
                }
                dialog.dismiss();
            } else {
                String other_error_msg = requireActivity().getResources().getString(R.string.other_error_msg);
                answer_til.setError(other_error_msg);
            }
            db.close();
        });
    }

    /**
     * Returns true and opens the dialog for the first selected option flagged other that has no
     * saved text for this step; otherwise false.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter adapter) {
        Option option;
        db.open();
        for (int optionId : adapter.getSelectedIds()) {
            option = db.getOption(optionId);
            if (option.getOther() == 1) {
                OtherResponse otherOptionResponse = db.
                        getOtherOptionResponse(option.getQuestionId(), respondentId, option.getServerId(), tableStep);
                if (otherOptionResponse == null) {
                    showOtherOptionDialog(option);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the options to offer for a row. A row without a parent question, or whose parent has
     * no stored answer for this step, gets all of its options. Otherwise the parent answer is read
     * as an option id and the options tied to that parent option are loaded; a parent answered
     * with option 42 gives db.getOptions(rowId, 42). If the lookup finds no option, the full list
     * is used.
     */
    public ArrayList<Option> getFilteredOptions(Question question) {
        db.open();
        ArrayList<Option> options = new ArrayList<>();
        if (question.getParentQuestionId() == 0) {
            options = question.getOptions();
        } else {
            String value = "";
            Response parentResponse = db.getResponse(respondentId, question.getParentQuestionId(), tableStep);
            if (parentResponse != null) {
                value = parentResponse.getReponseValue();
            }

            if (value.isEmpty()) {
                options = question.getOptions();
            } else {
                Option parentOption = db.getOption(Integer.parseInt(value));
                if (parentOption == null) {
                    options = question.getOptions();
                } else {
                    options = db.getOptions(question.getServerId(), parentOption.getServerId());
                }
            }
        }
        return options;
    }

    /**
     * Rebuilds a radio row from the current filtered options and its stored answer as displayViews
     * does, and shows the group again when options reappear after having been empty.
     */
    public void resetRadioOptions(Question question, RelativeLayout ui) {
        LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        final RadioGroup radioGroup = ui.findViewById(R.id.radioGroup);
        TextView radioEmpty = ui.findViewById(R.id.empty_txt);
        radioEmpty.setTypeface(tf);
        radioEmpty.setVisibility(View.GONE);
        radioGroup.removeAllViews();
        ArrayList<Option> radioOptions = getFilteredOptions(question);
        int position2;
        if (response != null) {
            position2 = (!response.getReponseValue().isEmpty()) ?
                    Integer.parseInt(response.getReponseValue()) : 0;
        } else {
            position2 = 0;
        }

        int position_ = 0;
        for (Option option : radioOptions) {
            RadioButton rdbtn = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            rdbtn.setText(option.getTitle());
            radioGroup.addView(rdbtn, position_++);

            if (option.getServerId() == position2)
                rdbtn.setChecked(true);
        }

        if (radioOptions.size() == 0) {
            radioGroup.setVisibility(View.GONE);
            radioEmpty.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            radioEmpty.setVisibility(View.GONE);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Option option = radioOptions.get(group.indexOfChild(group.findViewById(radioGroup.getCheckedRadioButtonId())));
            if (option.getOther() == 1) {
                showOtherOptionDialog(option);
            }
        });
    }

    /**
     * Rebuilds a spinner row the same way, selecting the option whose id equals the stored answer,
     * or 0 when there is none or it is not numeric.
     */
    public void resetSpinnerOptions(Question question, RelativeLayout ui) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        Spinner spinner = ui.findViewById(R.id.spinner);
        ArrayList<Option> options = getFilteredOptions(question);
        spinner.setAdapter(new SpinnerAdapter(options, requireActivity()));
        TextView empty = ui.findViewById(R.id.empty_txt);
        empty.setTypeface(tf);
        empty.setVisibility(View.GONE);

        int t;
        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
            t = Integer.parseInt(response.getReponseValue());
        } else {
            t = 0;
        }
        currentAnswer = String.valueOf(t);
        int position_ = 0;
        for (Option option : options) {
            if (option.getServerId() == t) {
                spinner.setSelection(position_);
            }
            position_++;
        }

        if (options.size() == 0) {
            spinner.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                currentAnswer = String.valueOf(l);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Rebuilds a checkbox row with a new adapter, reselecting the ids found in the stored JSON
     * array.
     */
    public void resetCheckboxOptions(Question question, RelativeLayout ui) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);

        ExpandableHeightListView checkboxlist = ui.findViewById(R.id.checkbox_list);
        TextView emptyText = ui.findViewById(R.id.empty_txt);
        emptyText.setTypeface(tf);
        emptyText.setVisibility(View.GONE);

        ArrayList<Option> checkboxOptions = getFilteredOptions(question);

        JSONArray jsonArray;
        if (response != null) {
            try {
                jsonArray = new JSONArray(response.getReponseValue());
                for (int i = 0; i < jsonArray.length(); i++) {
                    for (Option check : checkboxOptions) {
                        if (check.getServerId() == jsonArray.getInt(i)) {
                            check.setSelected(true);
                        }
                    }
                }
            } catch (Exception e) {
                StaticVariables.saveErrorLogs(e);
            }
        }

        CheckboxAdapter adapter = new CheckboxAdapter(checkboxOptions, requireActivity(), null, true);
        checkboxlist.setAdapter(adapter);
        checkboxlist.setExpanded(true);

        if (checkboxOptions.size() == 0) {
            checkboxlist.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            checkboxlist.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when leaving the last row. Each row not in skipList is checked: mode 1 rows need a
     * non-empty stored answer, and mode 2 rows need one or a justification note for this step.
     * Missing rows are listed by question number in a toast such as "Questions [2, 5] are
     * mandatory" and false is returned.
     */
    public boolean checkMandatoryQuestions() {
        db.open();
        ArrayList<Integer> unansweredQuestions = new ArrayList<>();
        ArrayList<Integer> unansweredNumbers = new ArrayList<>();
        for (Question q : tableQuestions) {
            if (!skipList.contains(q.getServerId())) {
                Response response = db.getResponse(respondentId, q.getServerId(), tableStep);
                if ((response == null || response.getReponseValue().isEmpty()) &&
                        q.getMandatory() == 1 && !skipList.contains(q.getServerId())) {
                    unansweredQuestions.add(q.getServerId());
                    unansweredNumbers.add(q.getQuestionNumber());
                    continue;
                }
                if ((response == null || response.getReponseValue().isEmpty()) &&
                        q.getMandatory() == 2 && !skipList.contains(q.getServerId())) {
                    JustNote justNote = db.getJustNote(q.getServerId(), respondentId, tableStep);
                    if (justNote == null) {
                        unansweredQuestions.add(q.getServerId());
                        unansweredNumbers.add(q.getQuestionNumber());
                    }
                }
            }
        }
        if (unansweredQuestions.size() > 0) {
            String messagePrefix = "Questions ";
            String messageSuffix = " are mandatory";
            String message = messagePrefix + unansweredNumbers.toString() + messageSuffix;
            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();

            db.close();
            return false;
        }
        return true;
    }

    /**
     * Receives the index of a freshly opened row and reloads its date, month or weekday widgets
     * from the stored answer, setting the shared date fields to match. Other types are left alone.
     */
    private class TableItemSetOldDataBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            if (tableQuestions.size() > 0) {
                Question question = tableQuestions.get(position);
                View view = tableContainer.getChildAt(position);
                Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                db.close();
                switch (question.getQuestionType()) {
                    case 12:
                        EditText dateOfBirth = view.findViewById(R.id.date);
                        Spinner spinnerYear = view.findViewById(R.id.years);
                        Spinner spinnerMonth = view.findViewById(R.id.months);
                        Spinner datePickerOfBirth = view.findViewById(R.id.days);

                        int lengthOperator = question.getLengthOperator();
                        String lengthParameter = question.getLengthParameter();

                        final ArrayList<String> years = new ArrayList<>();
                        final ArrayList<Month> months = new ArrayList<>();
                        final ArrayList<String> days = new ArrayList<>();
                        GregorianCalendar calendar = new GregorianCalendar();

                        // The year, month and day spinners get new adapters before any selection
                        // is restored.
                        getYear(question, years, spinnerYear, lengthOperator, lengthParameter, true);
                        getMonth(months, spinnerMonth);
                        getDay(days, year, calendar, month, datePickerOfBirth);

                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }

                        if (response != null) {
                            hasOldDate = true;
                        } else {
                            // With no stored answer, a default value of "1" fills in today as
                            // year-month-day with the month unpadded and the day padded, so the
                            // fifth of March gives a value ending in "-3-05".
                            if (question.getDefaultValue().contentEquals("1")) {//Set current day as default
                                hasOldDate = true;
                                Calendar calendar_ = Calendar.getInstance();
                                String day_ = (calendar_.get(Calendar.DAY_OF_MONTH) < 10) ?
                                        "0" + calendar_.get(Calendar.DAY_OF_MONTH) :
                                        calendar_.get(Calendar.DAY_OF_MONTH) + "";
                                date = calendar_.get(Calendar.YEAR) + "-" + (calendar_.get(Calendar.MONTH) + 1) + "-" + day_;
                            }
                        }

                        // A stored yyyy-mm-dd value sets the shared fields and the spinners: the
                        // year by its index in the list and the month by its number, which equals
                        // its index because of the placeholder.
                        if (!date.isEmpty()) {
                            String[] parts = date.split("-");
                            if (parts.length == 3) {
                                year = parts[0];
                                monthValue = Integer.parseInt(parts[1]);
                                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);
                                day = parts[2];
                                dayPosition = Integer.parseInt(day);

                                spinnerYear.setSelection(years.indexOf(year));
                                spinnerMonth.setSelection(monthValue);

                                // The day is selected half a second later, after the year and
                                // month selections have had time to rebuild the day list through
                                // their listeners; day "05" selects index 5 since the placeholder
                                // is at 0.
                                datePickerOfBirth.postDelayed(() -> {
                                    day = parts[2];
                                    dayPosition = Integer.parseInt(day);
                                    datePickerOfBirth.setSelection(dayPosition);
                                }, 500);
                            }
                        }
                        break;
                    case 14:
                        EditText dateAnswer = view.findViewById(R.id.date);
                        Spinner spinnerMonth_ = view.findViewById(R.id.months);

                        ArrayList<String> months_ = new ArrayList<>();
                        months_.add("- - - -");
                        months_.add(requireActivity().getResources().getString(R.string.january));
                        months_.add(requireActivity().getResources().getString(R.string.february));
                        months_.add(requireActivity().getResources().getString(R.string.mar));
                        months_.add(requireActivity().getResources().getString(R.string.april));
                        months_.add(requireActivity().getResources().getString(R.string.may));
                        months_.add(requireActivity().getResources().getString(R.string.june));
                        months_.add(requireActivity().getResources().getString(R.string.july));
                        months_.add(requireActivity().getResources().getString(R.string.august));
                        months_.add(requireActivity().getResources().getString(R.string.september));
                        months_.add(requireActivity().getResources().getString(R.string.october));
                        months_.add(requireActivity().getResources().getString(R.string.november));
                        months_.add(requireActivity().getResources().getString(R.string.december));

                        ArrayAdapter adapter_ = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, months_);
                        adapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerMonth_.setAdapter(adapter_);

                        String monthAnswer = "";
                        if (response != null) {
                            monthAnswer = response.getReponseValue();
                        }

                        // A stored month name is copied into the shared month field and the answer
                        // field and selected by its index in the list.
                        if (response != null) {
                            hasOldDate = true;
                            month = response.getReponseValue().trim();
                            dateAnswer.setText(monthAnswer);
                            spinnerMonth_.setSelection(months_.indexOf(month));
                        }
                        break;
                    case 15:
                        EditText editTextDay = view.findViewById(R.id.date);
                        Spinner spinnerDays = view.findViewById(R.id.days);

                        ArrayList<String> days_ = new ArrayList<>();
                        days_.add("- - - -");
                        days_.add(requireActivity().getResources().getString(R.string.sunday));
                        days_.add(requireActivity().getResources().getString(R.string.monday));
                        days_.add(requireActivity().getResources().getString(R.string.tuesday));
                        days_.add(requireActivity().getResources().getString(R.string.wednesday));
                        days_.add(requireActivity().getResources().getString(R.string.thursday));
                        days_.add(requireActivity().getResources().getString(R.string.friday));
                        days_.add(requireActivity().getResources().getString(R.string.saturday));

                        ArrayAdapter adapter_days_ = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, days_);
                        adapter_days_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerDays.setAdapter(adapter_days_);

                        String dayAnswer = "";
                        if (response != null) {
                            dayAnswer = response.getReponseValue();
                        }

                        // A stored weekday is copied into the shared day field and the answer
                        // field and selected by its index in the list.
                        if (response != null) {
                            hasOldDate = true;
                            day = response.getReponseValue().trim();
                            editTextDay.setText(dayAnswer);
                            spinnerDays.setSelection(days_.indexOf(day));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opens the other-option dialog for the option id in the broadcast's id extra; an id of 0 is
     * ignored.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int option_id = intent.getIntExtra("id", 0);
            if (option_id != 0) {
                db.open();
                Option selectedOption = db.getOption(option_id);
                showOtherOptionDialog(selectedOption);
            }
        }
    }

    /**
     * On a broadcast whose type extra is save, saves the open row with isBack false, so the
     * emptiness checks apply.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type.equalsIgnoreCase("save")) {
                saveResponseText(currentPosition, false);
            }
        }
    }
}
