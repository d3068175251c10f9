package com.jalmevio.surveys.ui.fragment.question;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ViewIds;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;
import com.jalmevio.surveys.utility.ExpandableHeightListView;
import com.jalmevio.surveys.utility.SquareImageView;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;

/**
 * Shows the questions of one table step as a vertical list of rows. Each row has a clickable title
 * and an input widget chosen by question type.
 */
public class SectionTableQuestionFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Shared by every spinner and time row in the table. It holds whatever the last inflated or
     * last touched one of them set.
     */
    String currentAnswer;
    Question question;
    ArrayList<Integer> skipList;
    LinearLayout tableContainer;
    ArrayList<Question> tableQuestions;
    int respondentId;
    int tableStep;

    JalmevioApplication application;
    Database db;
    File jalmevioImages;
    ImageView currentImageView;
    TextView currentImageNameView;
    RelativeLayout currentCropLayout;
    File imageFile;
    String imagePath = "";
    /**
     * The index of the row whose answer is saved on Done and before any switch to another row.
     */
    int currentPosition = 0;
    /**
     * An empty string means no selection has been made for that part of the date.
     */
    String year = "", month = "", day = "";
    int monthValue, dayPosition = 0;

    boolean isBackButton = false;

    /**
     * Builds one row per question in tableQuestions. Each row is prefilled from the response
     * stored for respondentId, the question's server id and tableStep. If tableQuestions is null,
     * nothing is added.
     */
    public void displayViews() {
        LayoutInflater li = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tableQuestions != null) {
            int x = 0;
            for (Question tableQuestion : tableQuestions) {
                // The database is opened again for every question in the loop.
                Response response = db.open()
                        .getResponse(respondentId, tableQuestion.getServerId(), tableStep);
                final View mainLayout = li.inflate(R.layout.tq_item_layout, null);
                RelativeLayout answerLayout = (RelativeLayout) mainLayout.findViewById(ViewIds.answer);
                TextView questionText = (TextView) mainLayout.findViewById(ViewIds.question);
                questionText.setText(tableQuestion.getQuestionNumber() + ". " + tableQuestion.getTitle());
                // This copy is needed because the lambda must capture a value that does not
                // change, while x goes on counting up.
                final int position = x;
                // Tapping a title saves the question at currentPosition first, and switches to
                // this row only if that save succeeds. A failed save keeps the user on the current
                // question. Questions whose server id is in skipList ignore the tap entirely.
                questionText.setOnClickListener(v -> {
                    if (!skipList.contains(tableQuestion.getServerId())) {
                        if (saveResponseText(currentPosition, true)) {
                            changeTableQuestionsState(position);
                        }
                    }
                });

                View qView = null;
                switch (tableQuestion.getQuestionType()) {
                    case 2:
                        qView = li.inflate(R.layout.tq_radiobutton_layout, null);
                        RadioGroup radioGroup = (RadioGroup) qView.findViewById(ViewIds.radioGroup);
                        TextView emptyTxt2 = (TextView) qView.findViewById(ViewIds.empty_txt);
                        emptyTxt2.setTypeface(tf);
                        emptyTxt2.setVisibility(View.GONE);
                        radioGroup.removeAllViews();
                        RadioButton rb;

                        ArrayList<Option> optionList = getFilteredOptions(tableQuestion);
                        int selectedId = 0;
                        // A radio answer is the chosen option's server id stored as a decimal
                        // string. A missing or non-numeric value leaves selectedId at 0.
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedId = Integer.parseInt(response.getReponseValue());
                        }
                        int i = 0;
                        for (Option opt : optionList) {
                            rb = (RadioButton) li.inflate(R.layout.radio_question_item, null);
                            rb.setText(opt.getTitle());
                            // Each button is inserted at the same index as its option. The change
                            // listener depends on this: it maps the checked button back to its
                            // option through indexOfChild. Adding any other child to the group
                            // would break that mapping.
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
                        // Only options flagged with getOther() == 1 react here, by opening the
                        // free-text dialog. The choice itself is not stored at this point.
                        radioGroup.setOnCheckedChangeListener((radioGroup1, i1) -> {
                            View radioButton = radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
                            int selectedIndex = radioGroup1.indexOfChild(radioButton);
                            Option opt = optionList.get(selectedIndex);
                            if (opt.getOther() == 1) {
                                showOtherOptionDialog(opt);
                            }
                        });
                        break;
                    // A checkbox answer is stored as a JSON array of option server ids. For
                    // example, "[4,7]" marks options 4 and 7 as selected. If the value cannot be
                    // parsed, the error is logged and saved and every option stays unselected.
                    case 3://checkbox
                        qView = li.inflate(R.layout.tq_checkbox_layout, null);
                        ExpandableHeightListView checkboxList = (ExpandableHeightListView) qView.findViewById(ViewIds.checkbox_list);
                        TextView emptyTxt3 = (TextView) qView.findViewById(ViewIds.empty_txt);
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
                        checkboxList.setAdapter(new CheckboxAdapter(checkOptions, requireActivity(), null, true));
                        checkboxList.setExpanded(true);
                        if (checkOptions.size() == 0) {
                            checkboxList.setVisibility(View.GONE);
                            emptyTxt3.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Position 0 of the spinner is an empty placeholder. It is added only to a
                    // non-empty list, and not again if the first entry is already the placeholder.
                    case 1: // SPINNER types
                        qView = li.inflate(R.layout.tq_spinner_layout, null);
                        Spinner spinner = (Spinner) qView.findViewById(ViewIds.spinner);

                        ArrayList<Option> spinnerOptions = getFilteredOptions(tableQuestion);

                        // add an empty object for the spinner adapter
                        if (!spinnerOptions.isEmpty()
                                && !(spinnerOptions.get(0).getTitle().equals(requireActivity().getString(R.string.empty_option_item)))) {
                            Option emptyItem = new Option(requireActivity().getString(R.string.empty_option_item));
                            spinnerOptions.add(0, emptyItem);
                        }

                        spinner.setAdapter(new SpinnerAdapter(spinnerOptions, requireActivity()));
                        TextView emptyTxt = (TextView) qView.findViewById(ViewIds.empty_txt);
                        emptyTxt.setTypeface(tf);
                        emptyTxt.setVisibility(View.GONE);

                        // select the option saved in the response
                        selectedId = 0;
                        if (response != null && StaticVariables.isNumber(response.getReponseValue())) {
                            selectedId = Integer.parseInt(response.getReponseValue());
                        }
                        // With no stored numeric answer, currentAnswer starts as "0".
                        currentAnswer = String.valueOf(selectedId);
                        i = 0;
                        for (Option opt : spinnerOptions) {
                            // If several options share the stored id, the last matching position
                            // is the one left selected.
                            if (opt.getServerId() == selectedId) spinner.setSelection(i);
                            i++;
                        }
                        // After the placeholder step, this can only be true when
                        // getFilteredOptions returned no options at all.
                        if (spinnerOptions.size() == 0) {
                            spinner.setVisibility(View.GONE);
                            emptyTxt.setVisibility(View.VISIBLE);
                        }

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // The answer becomes the adapter's item id for the chosen row, not
                                // the row position, so it depends on how SpinnerAdapter implements
                                // getItemId.
                                currentAnswer = String.valueOf(arg3);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                        break;
                    case 5://textbox
                        qView = li.inflate(R.layout.tq_textbox_layout, null);
                        final EditText answer = (EditText) qView.findViewById(ViewIds.textbox);
                        final LinearLayout namesLayout = (LinearLayout) qView.findViewById(ViewIds.names_layout);
                        final EditText lastName = (EditText) qView.findViewById(ViewIds.l_name);
                        final EditText otherNames = (EditText) qView.findViewById(ViewIds.other);
                        lastName.setTypeface(tf);
                        otherNames.setTypeface(tf);
                        Log.d("Survey short text type", tableQuestion.getShortTextType() + "");
                        // A calculated text box always shows the recomputed value instead of the
                        // stored response. It is locked only when at least two source ids are
                        // listed.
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
                                    // Names are stored separated by spaces: the first token is the
                                    // last name and the remaining tokens are the other names. For
                                    // example, "Doe John Paul" gives a last name of "Doe" and
                                    // other names of "John Paul".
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
                        // Pressing Done clears isBackButton before saving. The row advances only
                        // if the save succeeds, and the Done action is consumed either way.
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
                    // Type 8 gets an integer keypad, 9 a decimal keypad and 10 a phone keypad. The
                    // value is filled with this priority: a calculation first, then an age derived
                    // from a date question, and only then the stored response.
                    case 8:
                    case 9:
                    case 10:
                        qView = li.inflate(R.layout.tq_number_picker_layout, null);
                        EditText numberAnswer = (EditText) qView.findViewById(ViewIds.number);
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
                        // The calculation needs at least two comma-separated ids, such as "12,15".
                        // With fewer ids the field is left empty and editable.
                        if (!tableQuestion.getCalculationOperator().isEmpty()) {

                            String[] qIds = tableQuestion.getCalculationQuestionIds().split(",");
                            if (qIds.length >= 2) {
                                numberAnswer.setText(StaticVariables.getCalculationValue(tableQuestion.getCalculationOperator(), getCalculationValues(tableQuestion)));
                                disableEditText(numberAnswer);
                            }
                        } else if (tableQuestion.getDateQuestionId() != 0) {
                            Response dRes = db.getResponse(respondentId, tableQuestion.getDateQuestionId(), false);
                            if (dRes != null) {
                                if (!dRes.getReponseValue().isEmpty()) {
                                    // The date answer is trimmed and split on "-" before being
                                    // passed to getAgeFromDate. The resulting age replaces any
                                    // typed value and the field is locked.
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
                        // This behaves the same as the text box's Done handling: save, then move
                        // forward only on success.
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
                    // A textarea is only prefilled here; no listener is attached to it.
                    case 6://textarea
                        qView = li.inflate(R.layout.tq_textarea_layout, null);
                        String resp = "";
                        if (response != null) resp = response.getReponseValue();
                        TextView textView = (TextView) qView.findViewById(ViewIds.textarea);
                        textView.setText(resp);
                        break;
                    // Date, month and day-of-week questions all write their selections into the
                    // shared fields year, month, monthValue, day and dayPosition. If a table holds
                    // more than one of them, the most recent selection in any of them is what
                    // those fields hold.
                    case 12://Date
                    case 14://Month
                    case 15://Day of week
                        Log.d("Survey table dob", tableQuestion.getIsDob() + "");
                        if (tableQuestion.getQuestionType() == 12) {
                            qView = li.inflate(R.layout.tq_date_of_birth_layout, null);
                            EditText date = (EditText) qView.findViewById(ViewIds.date);
                            Spinner years = (Spinner) qView.findViewById(ViewIds.years);
                            Spinner months = (Spinner) qView.findViewById(ViewIds.months);
                            Spinner days = (Spinner) qView.findViewById(ViewIds.days);

                            TextView textView1 = (TextView) qView.findViewById(ViewIds.view1);
                            TextView textView2 = (TextView) qView.findViewById(ViewIds.view2);
                            TextView textView3 = (TextView) qView.findViewById(ViewIds.view3);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

                            textView1.setTypeface(tf);
                            textView2.setTypeface(tf);
                            textView3.setTypeface(tf);

                            int operator = tableQuestion.getLengthOperator();
                            String parameter = tableQuestion.getLengthParameter();
                            Log.d("Survey", "Length Operator: " + operator);
                            Log.d("Survey", "Length Parameter: " + parameter);

                            ArrayList<String> yearSet = new ArrayList<>();
                            ArrayList<Month> monthSet = new ArrayList<>();
                            ArrayList<String> daySet = new ArrayList<>();
                            GregorianCalendar cal = new GregorianCalendar();
                            // The year, month and day spinners are filled before their listeners
                            // are attached. getDay first runs with whatever year and month the
                            // shared fields hold at this point.
                            getYear(tableQuestion, yearSet, years, operator, parameter, true);

                            getMonth(monthSet, months);
                            getDay(daySet, year, cal, month, days);

                            // A change of year or month rebuilds the day list from the new values.
                            // The date text is refreshed from the shared fields on every change.
                            years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    year = yearSet.get(arg2);
                                    if (arg1 != null) ((TextView) arg1).setGravity(Gravity.CENTER);
                                    displayDateNormal(year, month, monthValue, day, date);
                                    daySet.clear();
                                    getDay(daySet, year, cal, month, days);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });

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

                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    // The day position is kept alongside the day text, for use
                                    // outside this listener.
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
                            EditText date = (EditText) qView.findViewById(ViewIds.date);
                            Spinner years = (Spinner) qView.findViewById(ViewIds.years);

                            TextView textView1 = (TextView) qView.findViewById(ViewIds.view1);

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
                                    // The "- - - -" placeholder maps to an empty year. Choosing it
                                    // leaves the date text as it was instead of clearing it.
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
                            qView = li.inflate(R.layout.tq_date_month_layout, null);
                            EditText date = (EditText) qView.findViewById(ViewIds.date);
                            Spinner months = (Spinner) qView.findViewById(ViewIds.months);

                            TextView textView1 = (TextView) qView.findViewById(ViewIds.view1);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView1.setTypeface(tf);

                            ArrayList<String> monthSet = new ArrayList<>();
                            // Index 0 is the "- - - -" placeholder, so January is at index 1 and
                            // December at index 12.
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

                            months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    month = monthSet.get(arg2);
                                    Log.d("Survey month empty", month);
                                    // Choosing the placeholder empties month but does not clear
                                    // text already shown.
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
                            qView = li.inflate(R.layout.tq_date_day_of_week_layout, null);
                            EditText date = (EditText) qView.findViewById(ViewIds.date);
                            Spinner days = (Spinner) qView.findViewById(ViewIds.days);

                            TextView textView1 = (TextView) qView.findViewById(ViewIds.view1);

                            textView1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
                            textView1.setTypeface(tf);

                            ArrayList<String> daySet = new ArrayList<>();
                            // Index 0 is the placeholder, followed by Sunday at 1 through Saturday
                            // at 7.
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

                            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    day = daySet.get(arg2);
                                    Log.d("Survey day empty", day);
                                    // Choosing the placeholder empties day but leaves the date
                                    // text unchanged.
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
                    case 13:
                        qView = li.inflate(R.layout.tq_time_layout, null);
                        final TextView time = (TextView) qView.findViewById(ViewIds.time);
                        Button button = (Button) qView.findViewById(ViewIds.set_time);
                        button.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
                        String timeResp = "";
                        if (response != null) timeResp = response.getReponseValue();
                        // The stored time is copied into currentAnswer, so saving without
                        // reopening the picker keeps the stored time.
                        currentAnswer = timeResp;
                        time.setText(timeResp);
                        button.setOnClickListener(view -> {
                            // Initialize a calendar instance
                            Calendar calendar = Calendar.getInstance();
                            // The picker opens at the current clock time, not at the stored
                            // answer, and it runs in 24-hour mode.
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

                                        // Hours and minutes are zero-padded into HH:mm with
                                        // seconds dropped. For example, 9 h 5 min gives "09:05".
                                        String time1 = hour + ":" + min;
                                        time.setText(time1);
                                        currentAnswer = time1;
                                    },
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE), true
                            );
                            tpd.show(requireActivity().getFragmentManager(), "Timepickerdialog");
                        });
                        break;
                    // An image answer stores just the file name, which is resolved under
                    // jalmevioImages. For example, "a.jpg" becomes jalmevioImages.getPath() +
                    // "/a.jpg".
                    case 17://image
                        qView = li.inflate(R.layout.tq_image_layout, null);
                        final ProgressBar progress = (ProgressBar) qView.findViewById(ViewIds.progress_bar);
                        progress.setVisibility(View.GONE);
                        final RelativeLayout mainCrop = (RelativeLayout) qView.findViewById(ViewIds.crop_image_layout);
                        mainCrop.setVisibility(View.GONE);
                        final SquareImageView image = (SquareImageView) qView.findViewById(ViewIds.image);
                        final TextView imageName = (TextView) qView.findViewById(ViewIds.image_name);
                        FloatingActionButton pickImage = (FloatingActionButton) qView.findViewById(ViewIds.pick_image);
                        if (response != null) {
                            application.setImageWithPicasso(response.getReponseValue(), image);
                            imageFile = new File(jalmevioImages.getPath() + "/" + response.getReponseValue());
                            imagePath = imageFile.getPath();

                            imageName.setText(response.getReponseValue());
                            // These current* fields point at the last image row that has a stored
                            // response. Picking an image re-points them at the tapped row, so the
                            // result lands in that row.
                            currentImageNameView = imageName;
                            currentImageView = image;
                            currentCropLayout = mainCrop;

                            // The crop and options layout appears only when a file name is stored.
                            if (!response.getReponseValue().isEmpty()) mainCrop.setVisibility(View.VISIBLE);
                            currentCropLayout = mainCrop;
                        }
                        pickImage.setOnClickListener(v -> {
                            currentImageNameView = imageName;
                            currentImageView = image;
                            currentCropLayout = mainCrop;
                            application.refreshGallery();

                            // The gallery choice is offered only when getAllowGalleryImages() is
                            // 1; otherwise the camera opens directly.
                            if (tableQuestion.getAllowGalleryImages() == 1) {
                                displayActionDialog();
                            } else {
                                initCamera();
                            }
                        });
                        PopupMenu.OnMenuItemClickListener menuItemClickListener = item -> {
                            switch (item.getItemId()) {
                                // Delete clears only the view and imagePath. Nothing in the stored
                                // response is changed here.
                                case ViewIds.action_delete:
                                    image.setImageDrawable(null);
                                    imagePath = "";
                                    imageName.setText("");
                                    mainCrop.setVisibility(View.GONE);
                                    break;

                                case ViewIds.action_crop:
                                    showImageCroppingDialog();
                                    break;
                            }
                            return true;
                        };
                        mainCrop.setOnClickListener(v -> {
                            PopupMenu popupMenu = new PopupMenu(requireActivity(), mainCrop);
                            popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
                            popupMenu.show();
                        });
                        break;
                    // The coordinate layout is only inflated; nothing is bound to it here.
                    case 21://Coordinate
                        qView = li.inflate(R.layout.tq_coordinate_layout, null);
                        break;
                    case 24:
                    case 25:
                        qView = li.inflate(R.layout.tq_scanner_layout, null);
                        final FloatingActionButton scan = (FloatingActionButton) qView.findViewById(ViewIds.bScan);
                        final FloatingActionButton bar = (FloatingActionButton) qView.findViewById(ViewIds.bar_code);
                        final FloatingActionButton qr = (FloatingActionButton) qView.findViewById(ViewIds.qr_code);
                        final FloatingActionMenu fam = (FloatingActionMenu) qView.findViewById(ViewIds.fam);
                        RelativeLayout whiteBackground = (RelativeLayout) qView.findViewById(ViewIds.white_background);

                        fam.setOnMenuToggleListener(isOpen -> {
                            if (isOpen) {
                                whiteBackground.setBackgroundColor(getResources().getColor(R.color.white_transluscent));
                            } else {
                                whiteBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
                            }
                        });

                        // Reader type 1 shows a single barcode button and type 2 a single QR
                        // button, with the menu hidden in both cases. Type 3 hides the single
                        // button and shows the menu offering both. Any other value leaves both
                        // visible.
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
                        scan.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ScannerActivity.class);
                            intent.putExtra("type", barcodeReaderType + "");
                            // All three buttons use request code 1, so the result alone does not
                            // tell which one started the scan. The type is sent as a string extra
                            // such as "1" or "2".
                            startActivityForResult(intent, 1);
                            if (fam.getVisibility() == View.VISIBLE) {
                                if (fam.isOpened()) fam.close(true);
                            }
                        });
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
                    // The compound sub-views are built first, because the stored value is then
                    // written into them. An empty stored value is skipped.
                    case 1000:
                        qView = li.inflate(R.layout.tq_compound_view_layout, null);
                        LinearLayout dates = (LinearLayout) qView.findViewById(ViewIds.dates);
                        initCompoundViews(tableQuestion, dates);
                        if (response != null) {
                            if (!response.getReponseValue().isEmpty()) {
                                setConvertedResponseValue(tableQuestion, dates, response.getReponseValue());
                            }
                        }
                        break;
                }
                answerLayout.addView(qView);
                // Each row is inserted at index x, so the container keeps the same order as
                // tableQuestions.
                tableContainer.addView(mainLayout, x);
                x++;
            }
        }
    }

}
