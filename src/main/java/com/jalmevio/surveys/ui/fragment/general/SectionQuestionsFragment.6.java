package com.jalmevio.surveys.ui.fragment.general;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.github.lany192.picker.DateTimePicker;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

/**
 * Fragment that opens answer dialogs for time, date-time, month, full-date and metric questions.
 * Answers are saved through saveTextResponse. The date fields below carry the current selection
 * between spinner callbacks.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {

    /**
     * An empty string means that part of the date has not been chosen. The spinner listeners set
     * it to "" when the placeholder at position 0 is picked.
     */
    String year = "";
    String month = "";
    String day = "";
    int dayPosition = 0;

    int respondentId;

    Typeface tf;
    /**
     * Set when a stored answer is loaded, so that the first spinner callback does not overwrite
     * it.
     */
    boolean hasOldDate = false;
    LayoutInflater inflater;
    @Inject
    Repository basePresenter;
    ArrayList<Integer> mandatoryList;

    boolean validValue = true;
    int monthValue;



    public void timeDialog(final Question question) {
        // question type 11 is a combined date and time question
        if (question.getQuestionType() == 11) {
            disPlayDateTimePicker(question);
        } else {
            //Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens at the current time. It does not open at any stored answer.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            TimePickerDialog dialog = TimePickerDialog.newInstance((view, hourOfDay, minute1, second) -> {
                // Hours and minutes are zero-padded from the 24-hour picker, so 9:05 is saved as
                // "09:05".
                String hours = (hourOfDay < 10) ? ("0" + hourOfDay) : (hourOfDay + "");
                String minutes = (minute1 < 10) ? ("0" + minute1) : (minute1 + "");
                String dateString = hours + ":" + minutes;
                saveTextResponse(question, dateString);
            }, hour, minute, true);
            dialog.show(requireActivity().getFragmentManager(), "Timepickerdialog");
        }
    }

    /**
     * Month-only question: the answer is the month name chosen from a spinner whose first row is a
     * blank placeholder.
     */
    public void dateMonthDialog(Question question) {
        View view = inflater.inflate(R.layout.section_dialog_date_day_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, view1, errorText;
        EditText textViewDate;
        Spinner days;
        Button btn;
        Button justNote;
        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        textViewDate = (EditText) view.findViewById(R.id.date);
        days = (Spinner) view.findViewById(R.id.days);
        view1 = (TextView) view.findViewById(R.id.view1);
        view1.setText(requireActivity().getResources().getString(R.string.month));
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        //set some attributes
        view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        view1.setTypeface(tf);


        btn.setTypeface(tf);
        justNote.setTypeface(tf);

        //apply the question text
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());
        final ArrayList<String> monthNamesList = new ArrayList<>();
        monthNamesList.add("- - - -");
        monthNamesList.add(requireActivity().getResources().getString(R.string.january));
        monthNamesList.add(requireActivity().getResources().getString(R.string.february));
        monthNamesList.add(requireActivity().getResources().getString(R.string.mar));
        monthNamesList.add(requireActivity().getResources().getString(R.string.april));
        monthNamesList.add(requireActivity().getResources().getString(R.string.may));
        monthNamesList.add(requireActivity().getResources().getString(R.string.june));
        monthNamesList.add(requireActivity().getResources().getString(R.string.july));
        monthNamesList.add(requireActivity().getResources().getString(R.string.august));
        monthNamesList.add(requireActivity().getResources().getString(R.string.september));
        monthNamesList.add(requireActivity().getResources().getString(R.string.october));
        monthNamesList.add(requireActivity().getResources().getString(R.string.november));
        monthNamesList.add(requireActivity().getResources().getString(R.string.december));
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, monthNamesList);
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        days.setAdapter(dataAdapter);
        Response res = basePresenter.getResponse(respondentId, question.getServerId());
        if (res != null) {
            // While hasOldDate is set, the first selection callback leaves the restored text
            // alone. The callback then clears the flag, so later picks by the user overwrite the
            // text.
            hasOldDate = true;
            month = res.getReponseValue().trim();
            textViewDate.setText(res.getReponseValue());
            // The stored answer for this question is the localized month name itself, not a
            // number. It is matched back to a spinner row by its text.
            days.setSelection(monthNamesList.indexOf(month));
        } else {
            if (question.getDefaultValue().contentEquals("1")) {
                // Calendar.MONTH is zero-based, and index 0 of the list is the "- - - -"
                // placeholder. Adding one therefore lands on the current month: in March, MONTH is
                // 2 and index 3 is March.
                days.setSelection((monthNamesList.indexOf(monthNamesList.get(Integer.parseInt(("" + Calendar.getInstance().get(Calendar.MONTH)).trim()) + 1))));
            }
        }
        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!hasOldDate) {
                    String month;
                    month = (String) parent.getAdapter().getItem(position);
                    // The placeholder row clears the answer, so the mandatory checks on Done see
                    // an empty value.
                    if ((position == 0) || month.contentEquals("- - - -")) {

                        textViewDate.setText("");
                    } else {
                        textViewDate.setText(month);
                    }
                } else {
                    hasOldDate = false;
                }
                ((TextView) view).setGravity(Gravity.CENTER);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.show();
        btn.setOnClickListener(v -> {
            String date = textViewDate.getText().toString().trim();
            // A mandatory value of 1 keeps the dialog open with an error while the answer is
            // empty. A value of 2 asks for a justification note instead, unless one is already
            // stored. In both of those paths nothing is saved.
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && date.trim().isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                saveTextResponse(question, date);
                dialog.dismiss();
            }
        });

    }


    /**
     * Shows the year, month and day picker dialog for a normal date question.
     */
    public void dateNormalDialog(Question question) {
        final View view = inflater.inflate(R.layout.section_dialog_date_dob_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, view1, view2, view3, errorText;
        EditText textViewDate;
        Spinner years, months, days;
        Button btn;
        Button justNote;

        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        textViewDate = (EditText) view.findViewById(R.id.date);
        view1 = (TextView) view.findViewById(R.id.view1);
        view1.setText(requireActivity().getResources().getString(R.string.year));
        view2 = (TextView) view.findViewById(R.id.view2);
        view2.setText(requireActivity().getResources().getString(R.string.month));
        view3 = (TextView) view.findViewById(R.id.view3);
        view3.setText(requireActivity().getResources().getString(R.string.day));
        years = (Spinner) view.findViewById(R.id.years);
        months = (Spinner) view.findViewById(R.id.months);
        days = (Spinner) view.findViewById(R.id.days);
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        //set some attributes
        view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        view2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        view3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        view1.setTypeface(tf);
        view2.setTypeface(tf);
        view3.setTypeface(tf);
        btn.setTypeface(tf);
        justNote.setTypeface(tf);

        //apply the question text
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());
        dialog.show();
        int lengthOperator = question.getLengthOperator();
        String lengthParamter = question.getLengthParameter();
        ArrayList<String> yearList = new ArrayList<>();
        final ArrayList<Month> monthNamesList = new ArrayList<>();
        final ArrayList<String> dayy = new ArrayList<>();
        final GregorianCalendar cal = new GregorianCalendar();
        getYear(question, yearList, years, lengthOperator, lengthParamter, true);
        getMonth(monthNamesList, months);
        getDay(dayy, year, cal, month, days);
        Response res = basePresenter.getResponse(respondentId, question.getServerId());
        if (res != null) {
            hasOldDate = true;
            // A stored answer is read as year-month-day. A value that does not split into exactly
            // three parts is ignored, and the spinners keep their defaults.
            String[] dates = res.getReponseValue().split("-");
            if (dates.length == 3) {
                year = dates[0];
                // A non-numeric month or day part throws NumberFormatException here.
                monthValue = Integer.parseInt(dates[1]);
                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);
                day = dates[2];
                // The day position equals the day number because position 0 of the day list is the
                // blank placeholder. For example, "07" selects position 7.
                int finalPosition = Integer.parseInt(day);
                dayPosition = Integer.parseInt(day);


                displayDateNormal(year, month, monthValue, day, textViewDate);
                years.setSelection(yearList.indexOf(year));
                // This relies on position n of the month list holding month n, with position 0 as
                // the placeholder that the month listener turns into "".
                months.setSelection(monthValue);

                // The year and month listeners clear and rebuild the day list when their first
                // callbacks arrive. The stored day is therefore selected after a delay, so that it
                // lands after that rebuild and is not lost. dayPosition is set again here for the
                // same reason.
                new Handler().postDelayed(() -> {

                    dayPosition = finalPosition;
                    days.setSelection(finalPosition);
                }, 600);

            }
        }
        AdapterView.OnItemSelectedListener yearListener;
        years.setOnItemSelectedListener(yearListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year = yearList.get(position);

                // Position 0 is the placeholder, so the year becomes blank.
                if (position == 0) {
                    year = "";
                }
                displayDateNormal(year, month, monthValue, day, textViewDate);
                // The day list depends on the selected year and month, so it is rebuilt whenever
                // either changes.
                dayy.clear();
                getDay(dayy, year, cal, month, days);
                ((TextView) view).setGravity(Gravity.CENTER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                month = monthNamesList.get(position).getMonth();

                if (position == 0)
                    month = "";
                monthValue = monthNamesList.get(position).getValue();
                displayDateNormal(year, month, monthValue, day, textViewDate);

                dayy.clear();
                getDay(dayy, year, cal, month, days);
                ((TextView) view).setGravity(Gravity.CENTER);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Survey", "Days Selection callback Position: " + position);
                day = dayy.get(position);
                // Position 0 is the placeholder, so the day becomes blank.
                if (position == 0) {
                    day = "";
                }
                dayPosition = position;

                displayDateNormal(year, month, monthValue, day, textViewDate);
                if (view != null) {
                    ((TextView) view).setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn.setOnClickListener(v -> {
            String date = textViewDate.getText().toString();
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && date.isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                // When validation fails, the dialog stays open and nothing is saved.
                if (normalDateValidated(question, date, errorText)) {
                    String[] dateElements = date.split("-");
                     if (dateElements.length == 1) {
                         saveTextResponse(question, dateElements[0]);
                    } else if (dateElements.length == 3) {
                        // The three dash-separated parts are reversed before saving. This makes
                        // the stored value read back in the year, month, day order that is parsed
                        // when the dialog opens. A single part is saved unchanged, and any other
                        // count of parts saves nothing but still clears the fields and dismisses.
                        saveTextResponse(question, dateElements[2] + "-" + dateElements[1] + "-" + dateElements[0]);
                    }
                    // year, month, day and monthValue are fields shared by every date dialog. They
                    // are cleared only after a successful save. Otherwise a later dialog starts
                    // from these leftovers, because getDay is called with them before any stored
                    // answer is applied.
                    day = "";
                    month = "";
                    year = "";
                    monthValue = 0;
                    // The answered question is dropped from mandatoryList, and the list returned
                    // by the repository replaces the field.
                    mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
                    dialog.dismiss();
                }
            }
        });
        justNote.setOnClickListener((v -> {
        }));
    }

    /**
     * Metric question: one numeric field per option. The fields are combined into a single answer
     * string by getConvertedResponseValue.
     */
    public void metricsDialog(Question question) {
        View view = inflater.inflate(R.layout.section_dialog_metrics_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, errorText;

        Button btn;
        Button justNote;
        LinearLayout layout;
        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        layout = (LinearLayout) view.findViewById(R.id.dates);
        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        btn.setTypeface(tf);
        justNote.setTypeface(tf);
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());

        initCompoundViews(question, layout);
        Response metricsResponse = basePresenter.getResponse(respondentId,question.getServerId());
        // Stored values are applied only after initCompoundViews has built the rows, and only when
        // there is a non-empty answer.
        if(metricsResponse!=null && !metricsResponse.getReponseValue().isEmpty()){
            setConvertedResponseValue(question,layout,metricsResponse.getReponseValue());
        }
        dialog.show();
        btn.setOnClickListener(v -> {
            String date = getConvertedResponseValue(question, layout);
            Log.d("Survey Sections Met", "Metric Value " + date);
            // The checks run in this order, so an invalid value blocks closing even for a
            // mandatory-2 question with an empty answer. validValue is a field and is not
            // recomputed in this handler.
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (!validValue) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.provide_valid_value));
            } else if (question.getMandatory() == 2 && date.isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                saveTextResponse(question, date);
                dialog.dismiss();
            }
        });
        justNote.setOnClickListener(v -> {
        });
    }

    /**
     * Date-and-time picker for question type 11. The answer is the text shown above the picker.
     */
    private void disPlayDateTimePicker(final Question question) {
        final Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(getContext()).setAlertDialogTheme());
        View view = getLayoutInflater().inflate(R.layout.date_time_picker_layout, null);
        DateTimePicker dateTimePicker = view.findViewById(R.id.dateTimePicker);
        TextView textView = view.findViewById(R.id.date_time_picker_show_text);
        TextView okBtn = view.findViewById(R.id.ok);
        TextView closeBtn = view.findViewById(R.id.cancel);

        dateTimePicker.setDividerColor(Color.parseColor("#000000"));
        dateTimePicker.setDividerThickness(2);
        Calendar calendar =Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the plus one. The parts are not zero-padded, so the
        // text can read like 2024-3-5 9:7.
        textView.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH) + " " +
                calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE));
        Calendar minDateCal=Calendar.getInstance();

        minDateCal.set(Calendar.MONTH, 11);
        minDateCal.set(Calendar.DATE, 31);
        minDateCal.set(Calendar.YEAR, minDateCal.get(Calendar.YEAR) - 2);
        dateTimePicker.setFormatter("%02d", "%02d", "%02d", "%02d", "%02d", "%02d");
        Calendar maxDateCal=Calendar.getInstance();
        // The upper bound is the current moment moved two years ahead.
        maxDateCal.set(Calendar.YEAR, maxDateCal.get(Calendar.YEAR) + 2);

        dateTimePicker.setMaxDate(maxDateCal.getTimeInMillis());

        // The month is shifted by one to match the initial text built from Calendar.
        dateTimePicker.setOnChangedListener((picker, year, month, day, hour, minute, second) -> {
            textView.setText(year + "-" +
                    (month + 1) + "-" +
                    day + "  " +
                    hour + ":" +
                    minute);
        });

        okBtn.setOnClickListener(v -> {
            //this is to save the text in the picker
            String pickedDateAndTime = textView.getText().toString();
            // The text shown above the picker is saved verbatim as the answer.
            saveTextResponse(question, pickedDateAndTime);
            dialog.dismiss();
        });

        closeBtn.setOnClickListener(v -> {
            // Cancel saves an empty string, which replaces any earlier answer. Dismissing with
            // back instead leaves the stored answer untouched, since the dialog is cancelable.
            saveTextResponse(question, "");
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Builds one numeric row per option, in option order. Existing rows are removed first, so
     * calling this again does not duplicate them. Rows start empty; metricsDialog fills in stored
     * values afterwards.
     */
    public void initCompoundViews(Question question, LinearLayout layout) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        int index = 0;
        for (Option option : question.getOptions()) {
            View view = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView view1 = (TextView) view.findViewById(R.id.view_label1);
            EditText text;
            text = (EditText) view.findViewById(R.id.view_ans1);
            view1.setTypeface(tf,Typeface.BOLD);
            text.setTypeface(tf);
            view1.setText(option.getTitle());
            text.setText("");
            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            // TYPE_CLASS_NUMBER without extra flags accepts digits only, with no sign or decimal
            // point.
            text.setInputType(InputType.TYPE_CLASS_NUMBER);
            layout.addView(view, index);
            index++;
        }
    }
}
