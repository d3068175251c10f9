package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.ReferenceCheckboxAdapter;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fragment for a table section of questions. Row views in tableContainer are looked up by the same
 * index as tableQuestions, so both must keep the same order.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout tableContainer;
    int respondentId, tableStep;
    Database db;
    ArrayList<Question> tableQuestions;



    /**
     * Checks a text or number answer against a configured condition. Codes: 1 equal, 4 not equal,
     * 2 less than, 3 greater than, 5 between, 6 not between. Any other code passes, and an empty
     * condition_value always passes. The numeric codes fail on an empty answer without setting any
     * error text. A non-numeric answer or parameter throws NumberFormatException.
     */
    public boolean textValueValidation(int condition, String condition_value, String responseTextResult, TextView error_view, int numberType) {
        boolean status = false;

        if (condition_value.isEmpty()) {
            return true;
        } else {
            switch (condition) {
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
                case 5:
                    if (responseTextResult.isEmpty()) status = false;
                    else {
                        // For codes 5 and 6 the parameter is "low,high", for example "18,65". A
                        // value without a comma throws ArrayIndexOutOfBoundsException at index 1.
                        double lessVal = Double.parseDouble(condition_value.split(",")[0]);
                        double greaterVal = Double.parseDouble(condition_value.split(",")[1]);

                        double currentVal = Double.parseDouble(responseTextResult.trim());
                        status = StaticVariables.numberBetween(currentVal, (int) lessVal, (int) greaterVal);
                        if (!status) {
                            // Number type 8 shows the bounds as whole numbers, so "18,65" reads
                            // "18 and 65" instead of "18.0 and 65.0".
                            if (numberType == 8) {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_between) + " " + (int) lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + (int) greaterVal);
                            } else {
                                error_view.setText(requireActivity().getResources().getString(R.string.value_between) + " " + lessVal + " " + requireActivity().getResources().getString(R.string.and) + " " + greaterVal);
                            }
                        }
                    }

                    break;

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
     * An empty field passes. A valid address clears any earlier error so an old message does not
     * stay on the field.
     */
    public boolean emailValidation(EditText responseText) {
        String responseTextResult = responseText.getText().toString().trim();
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
     * Only number type 9 is changed. Its field text is rewritten to the question's decimal places,
     * and it then always passes. Any exception shows an input-error dialog, is written to the
     * error log and makes the check fail. Every other path returns true.
     */
    public boolean decimalPlaceValidation(Question question, EditText text, String result, TextView error_view) {

        boolean status = true;
        try {
            int decimalPlace = question.getDecimalPlace();
            int type = question.getNumberTypeId();

            if (type == 9) {
                if (result.isEmpty()) {
                    status = true;
                } else {
                    text.setText(StaticVariables.formatDecimalValue(text.getText().toString().trim(), decimalPlace));

                    status = true;
                }
            }

        } catch (Exception e) {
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
     * Checks how many options are ticked against the question's operator. The codes match
     * textValueValidation, and unknown codes pass. The parameter must be an integer, or "min,max"
     * for 5 and 6 (for example "2,4"). Otherwise Integer.parseInt or the split index throws.
     */
    public boolean listLengthValidation(Question question, CheckboxAdapter checkboxAdapter, TextView error_tv) {
        boolean status = false;

        StaticVariables staticVariables = new StaticVariables(requireActivity());
        int operator = question.getValueOperator();
        String valueOperator = question.getValueParameter();
        String text = checkboxAdapter.getSelectedCount() + "";


        switch (operator) {
            case 1:
                status = StaticVariables.textLengthEqualTo(text, Integer.parseInt(valueOperator));
                if (!status) {
                    error_tv.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
                }
                break;
            case 4:
                status = StaticVariables.textLengthNotEqualTo(text, Integer.parseInt(valueOperator));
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
     * The operator is read but not used. The check always compares against 1, while the error text
     * quotes the configured parameter.
     */
    public boolean listLengthValidation(Question question, ReferenceCheckboxAdapter checkboxAdapter, TextView error_tv) {
        boolean status = false;

        StaticVariables staticVariables = new StaticVariables(requireActivity());
        int operator = question.getValueOperator();
        String valueOperator = question.getValueParameter();
        String text = checkboxAdapter.getSelectedCount() + "";

        status = StaticVariables.textLengthEqualTo(text, 1);


        if (!status) {
            error_tv.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + valueOperator + " " + requireActivity().getResources().getString(R.string.options));
        }

        return status;
    }


    @Override
    protected void onPermissionGranted() {

    }


    /**
     * Handles the "other" option being chosen. An id of 0 or a missing id means nothing to show.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            int optionIdReceive = intent.getIntExtra("id", 0);
            if (optionIdReceive != 0) {
                Option selectedOption = db.open().getOption(optionIdReceive);
                // The dialog is built only while the fragment is attached, because the activity is
                // needed to show it.
                if (isAdded()) {
                    showOtherOptionDialog(selectedOption);
                }
            }
        }
    }

    /**
     * Loads the saved answer for the table row at the broadcast position into that row's widgets.
     * A missing "position" extra falls back to row 0.
     */
    private class TableItemSetOldDataBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            if (tableQuestions.size() > 0) {

                Question question = tableQuestions.get(position);

                View layouView = tableContainer.getChildAt(position);
                int qid = question.getServerId();


                // Answers are keyed by respondent, question server id and table step, so the same
                // question keeps separate answers in each step.
                Response response = db.open().getResponse(respondentId, qid, tableStep);
                db.close();
                int type = question.getQuestionType();


                // Only types 12, 14 and 15 are restored here. Other types keep whatever their row
                // already shows.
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
                        // getDay reads the shared year and month fields as they stand now, before
                        // the saved date below is parsed into them.
                        getYear(question, years, yearSpinner, condition, limit,true);
                        getMonth(months, monthSpinner);
                        getDay(days, year, gre_cal, month, daySpinner);


                        String date = "";
                        if (response != null) {
                            date = response.getReponseValue();
                        }
                        if (response != null) {
                            hasOldDate = true;
                        } else {
                            // A default value of "1" prefills today's date when nothing is saved.
                            // Calendar.MONTH starts at 0, hence the +1. The day is zero-padded but
                            // the month is not, so the 7th of March gives "<year>-3-07".
                            if (question.getDefaultValue().contentEquals("1")) {
                                hasOldDate = true;
                                Calendar c = Calendar.getInstance();
                                String dayValue = "";
                                if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                                    dayValue = "0" + c.get(Calendar.DAY_OF_MONTH);
                                } else {
                                    dayValue = c.get(Calendar.DAY_OF_MONTH) + "";
                                }
                                date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + dayValue;


                            }
                        }

                        if (!date.isEmpty()) {

                            // The value must split into exactly year, month and day. Any other
                            // shape leaves the spinners unchanged.
                            String dob[] = date.split("-");

                            if (dob.length == 3) {
                                year = dob[0];
                                // These fields are shared with the rest of the fragment, so later
                                // date handling sees the restored values.
                                monthValue = Integer.parseInt(dob[1]);
                                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);

                                day = dob[2];
                                dayPosition = Integer.parseInt(day);


                                Log.d("Survey", "Days size: " + days.size());
                                Log.d("Survey", "Year: " + year);
                                Log.d("Survey", "Month: " + month);
                                Log.d("Survey", "Month Value: " + monthValue);
                                Log.d("Survey", "Day: " + day);
                                Log.d("Survey", "Day Position: " + dayPosition);

                                yearSpinner.setSelection(years.indexOf(year));
                                // The month number is used directly as the spinner position, so
                                // month 3 selects position 3.
                                monthSpinner.setSelection(monthValue);

                                Log.d("Survey", "Days size: " + days.size());

                                displayDateNormal(year, month, monthValue, day, editText);

                                // The day is selected 500 ms later instead of right away. The
                                // lambda re-reads dob[2] because the shared day fields may change
                                // during the delay. The day number is the position, so "07"
                                // selects position 7.
                                daySpinner.postDelayed(() -> {
                                    day = dob[2];
                                    dayPosition = Integer.parseInt(day);
                                    Log.d("Survey", "Delayed Days size: " + days.size());
                                    Log.d("Survey", "Delayed Year: " + year);
                                    Log.d("Survey", "Delayed Month: " + month);
                                    Log.d("Survey", "DelayedMonth Value: " + monthValue);
                                    Log.d("Survey", "Delayed Day: " + day);
                                    Log.d("Survey", "Delayed Day Position: " + dayPosition);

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


                        ArrayList<String> monthNames = new ArrayList<>();
                        // Position 0 is a placeholder, so January sits at 1 and the index matches
                        // the month number.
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
                        if (response != null) {
                            hasOldDate = true;
                            // The saved month is matched by its display text. A value saved under
                            // another language or spelling is not found in the list.
                            month = response.getReponseValue().trim();

                            editText.setText(date);
                            monthSpinner.setSelection(monthNames.indexOf(month));
                        }


                    } else if (type == 15) { // Day question

                        EditText editText = layouView.findViewById(R.id.date);
                        Spinner dayNumberSpinner = layouView.findViewById(R.id.days);


                        ArrayList<String> dayNames = new ArrayList<>();
                        // Position 0 is a placeholder, so Sunday is at 1. The saved day is matched
                        // by its display name, just like the month.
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
                        if (response != null) {
                            hasOldDate = true;
                            day = response.getReponseValue().trim();

                            editText.setText(date);
                            dayNumberSpinner.setSelection(dayNames.indexOf(day));
                        }


                    }
                }


            }

        }
    }

    Question question;
    /**
     * State shared by the date widgets and the restore receiver. It holds the last restored or
     * selected year, month and day.
     */
    String month = "", year = "", day = "";
    int dayPosition = 0, monthValue;
    /**
     * Set to true once a saved answer or a today's-date default has been applied to a date row.
     */
    boolean hasOldDate = false;
}
