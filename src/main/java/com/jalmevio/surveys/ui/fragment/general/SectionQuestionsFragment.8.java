package com.jalmevio.surveys.ui.fragment.general;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.MonthAdapter;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Fragment that fills the date spinners, decides which questions are still mandatory, and stores
 * "other" text and justification notes through the repository. Questions are tracked by server id
 * in showIfList, mandatoryList and skipList.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {

    @Inject Repository basePresenter;
    ArrayList<Question> questions;
    Typeface tf;
    SharedPreferences prefs;
    ArrayList<Integer> showIfList;
    EditText otherOptionEditText;
    ArrayList<Integer> mandatoryList;
    int surveyId;
    int respondentId;
    boolean mandaoryRefresh = false;
    Set<Integer> skipList = new HashSet<>();


    /**
     * Refills the year list. Index 0 is always the "- - - -" placeholder. The validation value
     * holds dates with the year before the first "-", and options 5 and 6 take two such dates
     * separated by a comma. For example, option 2 with "2010-05-01" lists 2010 down to 1900, and
     * option 3 with the same value lists 2010 up to the current year.
     */
    public void getYear(Question question, ArrayList<String> year, Spinner year_spinner, int dateValidationOption, String dateValidationvalue, boolean retainFormat) {
        int actual_year = Calendar.getInstance().get(Calendar.YEAR);
        // The earlier date answer is used only when no fixed value is given and the question
        // points at another date question. That answer must split into exactly three "-" parts, or
        // the empty value is kept.
        if(dateValidationvalue.trim().isEmpty() && question.getDateQuestionId() != 0){
            Response dateQueResponse = basePresenter.getResponse(respondentId, question.getDateQuestionId());
            if(dateQueResponse != null && dateQueResponse.getReponseValue().split("-").length == 3){
                dateValidationvalue = dateQueResponse.getReponseValue();
                Log.d("Survey", "Date Validations(Prev Ques Date): "+ dateValidationvalue);
            }
        }
        Log.d("Survey", "Length Operator: "+dateValidationOption);
        Log.d("Survey", "Length Parameter: "+dateValidationvalue);

        year.clear();
        year.add("- - - -");
        // An empty value gives the full range whatever the option is, so the parseInt calls below
        // never see an empty string.
        if (dateValidationOption == 0 || dateValidationvalue.trim().isEmpty()) {
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 2) {
            int start = Integer.parseInt(dateValidationvalue.split("-")[0]);
            for (int i = start; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 3) {
            int start = Integer.parseInt(dateValidationvalue.split("-")[0]);
            for (int i = start; i <= actual_year; i++) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 1) {
            // Option 1 offers just the one year taken from the value.
            int temp = Integer.parseInt(dateValidationvalue.split("-")[0]);
            year.add(Integer.toString(temp));
        } else if(dateValidationOption == 4){
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }
        } else if(dateValidationOption == 5){
            // Option 5 lists the years from the first date through the second. If the first year
            // is larger, only the placeholder is added.
            String[] values = dateValidationvalue.split(",");
            String s1 = values[0].split("-")[0];
            String s2 = values[1].split("-")[0];
            Log.d("Survey",s1+"and"+s2);
            int start = Integer.parseInt(s1);
            int end = Integer.parseInt(s2);
            for (int i = start; i <= end; i++) {
                year.add(Integer.toString(i));
            }
        } else if(dateValidationOption == 6){
            String[] values = dateValidationvalue.split(",");
            String s1 = values[0].split("-")[0];
            String s2 = values[1].split("-")[0];
            int start,end;
            // Bounds are sorted so the two dates may come in either order. For
            // "2015-01-01,2010-01-01", start is 2010 and end is 2015: 2011 to 2014 are dropped,
            // while 2010 and 2015 stay.
            if(Integer.parseInt(s1) > Integer.parseInt(s2)){
                start  = Integer.parseInt(s2);
                end = Integer.parseInt(s1);
            } else {
                start  = Integer.parseInt(s1);
                end = Integer.parseInt(s2);
            }

            Log.d("Survey",start+"and"+end);
            // Years strictly between the two bounds are excluded
            for (int i = actual_year; i >= 1900; i--) {
                if(i > start && i < end){
                    continue;
                }
                year.add(Integer.toString(i));
            }

        } else if(dateValidationOption == 10 || dateValidationOption == 9){
            // Options 9 and 10 offer only the previous, current and next calendar year.
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
        }
        else {
            // Any other option gets the full range from the current year down to 1900.
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, year);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        year_spinner.setAdapter(dataAdapter);
    }

    /**
     * Appends the placeholder at index 0, then the twelve localized month names. The list position
     * therefore equals the month number 1 to 12. The list is appended to, not cleared.
     */
    public void getMonth(ArrayList<Month> month, Spinner month_spinner) {

        String jan = requireActivity().getResources().getString(R.string.jan);
        String feb = requireActivity().getResources().getString(R.string.feb);
        String mar = requireActivity().getResources().getString(R.string.mar);
        String apr = requireActivity().getResources().getString(R.string.apr);
        String may = requireActivity().getResources().getString(R.string.may);
        String jun = requireActivity().getResources().getString(R.string.jun);
        String jul = requireActivity().getResources().getString(R.string.jul);
        String aug = requireActivity().getResources().getString(R.string.aug);
        String sep = requireActivity().getResources().getString(R.string.sep);
        String oct = requireActivity().getResources().getString(R.string.oct);
        String nov = requireActivity().getResources().getString(R.string.nov);
        String dec = requireActivity().getResources().getString(R.string.dec);

        month.add(new Month("- - - -", 0));
        month.add(new Month(jan, 1));
        month.add(new Month(feb, 2));
        month.add(new Month(mar, 3));
        month.add(new Month(apr, 4));
        month.add(new Month(may, 5));
        month.add(new Month(jun, 6));
        month.add(new Month(jul, 7));
        month.add(new Month(aug, 8));
        month.add(new Month(sep, 9));
        month.add(new Month(oct, 10));
        month.add(new Month(nov, 11));
        month.add(new Month(dec, 12));
        MonthAdapter adapter = new MonthAdapter(requireActivity(), month);
        month_spinner.setAdapter(adapter);
    }

    /**
     * Appends the placeholder, then zero-padded days ("01" to "31") for the chosen month. The
     * month is matched by its localized display text, not its number, so month_string must be the
     * same R.string value shown in the month spinner. When the year or month is empty or the
     * placeholder, only the placeholder is offered.
     */
    public void getDay(ArrayList<String> day, String year_string, GregorianCalendar a, String month_string, Spinner day_spinner) {

        day.add("- - - -");

        if (!year_string.isEmpty() && !year_string.contentEquals("- - - -") && !month_string.isEmpty() && !month_string.contentEquals("- - - -") && year_string != null) {
            // GregorianCalendar decides whether February gets 29 days. The year text comes from
            // the year spinner, so it parses as a number.
            Boolean isLeaf = a.isLeapYear(Integer.parseInt(year_string));

            if (isLeaf && month_string.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 29; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else if (!isLeaf && month_string.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 28; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else if (month_string.contentEquals(requireActivity().getResources().getString(R.string.sep)) || month_string.contentEquals(requireActivity().getResources().getString(R.string.apr)) ||
                    month_string.contentEquals(requireActivity().getResources().getString(R.string.jun)) || month_string.contentEquals(requireActivity().getResources().getString(R.string.nov))) {
                for (int i = 1; i <= 30; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else {
                for (int i = 1; i <= 31; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, day);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        day_spinner.setAdapter(dataAdapter);
    }


    /**
     * Writes the date as DD-MM-YYYY, with the month number padded to two digits when it is 1 to 9.
     * For example, day "05", month_pos 3 and year "2010" give "05-03-2010". If any part is the
     * placeholder, the field is cleared.
     */
    public void displayDateNormal(String year_string, String month_string, int month_pos, String label_day, EditText edtDate) {
        Log.d("Survey year empty", year_string);
        String month_position;
        String label_year = year_string;
        String label_month = month_string;

        if (year_string.contentEquals("- - - -")) {
            label_year = "";
            month_position = "";
        } else if (month_string.contentEquals("- - - -")) {
            label_month = "";
            month_position = "";
        } else if (label_day.contentEquals("- - - -")) {
            label_day = "";
            month_position = "";
        } else {

            if (label_month.isEmpty() && month_string.contentEquals("- - - -")) {
                month_position = "";
            } else {
                if (month_pos > 0 && month_pos < 10) {
                    month_position = "0" + month_pos;
                } else {
                    month_position = month_pos + "";
                }
            }
        }

        if (!label_year.isEmpty() && !label_month.isEmpty() && !label_day.isEmpty()) {
            edtDate.setText(label_day + "-" + month_position + "-" + label_year);
        } else if (label_year.isEmpty() || label_month.isEmpty() || label_day.isEmpty()) {
            edtDate.setText("");
        }
    }



    /**
     * The repository returns the updated set, and the field is replaced with it.
     */
    public void addValueSkippedQuestions(Question questionData, Response rs, String oV) {
        skipList = basePresenter.addValueSkippedQuestions(questionData, rs, oV, skipList);
    }

    /**
     * Same replacement rule as for value-based skips, driven by table answers for this respondent.
     */
    public void addTableDependentSkippedQuestions(Question questionData) {
        skipList = basePresenter.addTableDependentSkippedQuestions(questionData, respondentId, skipList);
    }


    /**
     * Rebuilds mandatoryList from scratch. Questions in showIfList or skipList are never listed.
     * Table types 22 and 23 are listed when mandatory is 1 or 2 and no rows exist. A non-empty
     * list sets mandaoryRefresh, shows a toast and reruns initQuestions.
     */
    public void checkMandatoryQuestions() {

        mandatoryList = new ArrayList<>();

        for (Question q : questions) {
            Response res;

            if (!showIfList.contains(q.getServerId())) {
                res = basePresenter.getResponse(respondentId, q.getServerId());
                // Question types 22 and 23 are tables: mandatory when no rows were added
                if (q.getQuestionType() == 22 || q.getQuestionType() == 23) {
                    if (skipList.contains(q.getServerId())){
                        continue;
                    }

                    int tableId = q.getServerId();
                    int tableRepeatCount = basePresenter.getTableRepeatCount(respondentId, tableId);
                    if (tableRepeatCount == 0) {
                        if (q.getMandatory() == 1 || q.getMandatory() == 2) {
                            mandatoryList.add(q.getServerId());
                        }
                    }
                } else {
                    // Mandatory level 1 is listed whenever there is no answer, even if a
                    // justification note exists. Type 27 is never listed under this rule.
                    if ((res == null || res.getReponseValue().isEmpty()) && q.getMandatory() == 1 && !skipList.contains(q.getServerId()) && q.getQuestionType() != 27) {
                        mandatoryList.add(q.getServerId());
                    } else if ((res == null || res.getReponseValue().isEmpty()) && q.getMandatory() == 2 && !skipList.contains(q.getServerId()) && (basePresenter.getJustNote(q.getServerId(), respondentId) == null)) {
                        mandatoryList.add(q.getServerId());
                    }
                }
            }
        }

        if (mandatoryList.size() > 0) {
            mandaoryRefresh = true;
            Toast.makeText(requireActivity(), requireActivity().getResources().getText(R.string.mandatory_text), Toast.LENGTH_LONG).show();
            initQuestions();
        } else {
            mandaoryRefresh = false;
        }
    }


    /**
     * An empty reason shows an error on the input layout and keeps the dialog open. Only non-empty
     * text is saved.
     */
    public void showJustificationNoteDialog(Question questionData) {
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialog_layout = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        dialog.setContentView(dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView header = dialog_layout.findViewById(R.id.header),
                description = dialog_layout.findViewById(R.id.description),
                just_note = dialog_layout.findViewById(R.id.note),
                cancel = dialog_layout.findViewById(R.id.cancel);
        Button save_justification = dialog_layout.findViewById(R.id.save);

        EditText reason = dialog_layout.findViewById(R.id.reason);
        TextInputLayout reason_until = dialog_layout.findViewById(R.id.answer_til);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save_justification.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save_justification.setTypeface(tf);
        just_note.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save_justification.setOnClickListener(v -> {
            String answer = reason.getText().toString();
            if (!answer.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                }
                saveJustificationNote(answer, questionData);
                dialog.dismiss();
            } else {
                reason_until.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });
    }


    public void saveJustificationNote(String reason, Question questionData) {
        boolean saved = basePresenter.saveJustificationNote(surveyId, respondentId, questionData.getServerId(), reason, 0, 0, 0);
        if (saved) {
            // On a successful save, the question leaves mandatoryList and the questions are
            // rebuilt. If the save fails, nothing changes and no toast is shown.
            mandatoryList = basePresenter.removeFromMandatoryList(questionData.getServerId(), mandatoryList);
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();
            initQuestions();
        }
    }



    public void showOtherResponseTextField(Question questionData, Option option, boolean isChecked) {
        // Returns early when no "other" field is bound.
        if (otherOptionEditText == null){
            return;
        }
        // A checked option with getOther() == 1 shows the field, filled with any stored text for
        // this option.
        if (option.getOther() == 1 && isChecked) {
            otherOptionEditText.setVisibility(View.VISIBLE);
            OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, option.getServerId());
            String otherOp = otherResponse == null ? "" : otherResponse.getResponseValue();
            otherOptionEditText.setText(otherOp);
            otherOptionEditText.requestFocus();
        } else if (questionData.getQuestionType() == 3) {
            // Question type 3 leaves the field as it is
        } else {
            otherOptionEditText.clearFocus();
            otherOptionEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the field holds text. The "other" text is inserted the first time and
     * updated after that. The option's server id is then saved as the question's answer. Empty
     * text sets an error, stores nothing and returns false.
     */
    private boolean saveOtherOptionResponse(Question questionData, Option checkedOption) {
        boolean otherOptionSaved = false;
        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, checkedOption.getServerId());
        String oResponse = otherOptionEditText.getText().toString();
        if (!oResponse.isEmpty()) {
            if (otherOptionEditText.isFocused()) {
                otherOptionEditText.clearFocus();
            }
            if (otherResponse == null) {
                basePresenter.saveOtherOptionResponse(respondentId, questionData.getServerId(), oResponse, checkedOption.getServerId());
            } else {
                basePresenter.updateOtherOptionResponse(otherResponse.getId(), oResponse);
            }
            otherOptionSaved = true;
            saveTextResponse(questionData, String.valueOf(checkedOption.getServerId()));
        } else {
            otherOptionEditText.setError(requireActivity().getResources().getString(R.string.other_error_msg));
        }
        return otherOptionSaved;
    }

    /**
     * Dialog form of the "other" entry. The stored text is prefilled, and the optionId passed in,
     * not the option's own id, is saved as the answer.
     */
    public void showOtherOptionDialog(Option option, Question questionData, String optionId) {
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialog_layout = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        dialog.setContentView(dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView header = dialog_layout.findViewById(R.id.header), description = dialog_layout.findViewById(R.id.description),
                cancel = dialog_layout.findViewById(R.id.cancel);
        Button save_other_option = dialog_layout.findViewById(R.id.save);

        EditText reason = dialog_layout.findViewById(R.id.reason);
        TextInputLayout reason_until = dialog_layout.findViewById(R.id.answer_til);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save_other_option.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save_other_option.setTypeface(tf);
        cancel.setTypeface(tf);

        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, option.getServerId());
        String otherOp = otherResponse == null ? "" : otherResponse.getResponseValue();
        reason.setText(otherOp);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save_other_option.setOnClickListener(v -> {
            String answer = reason.getText().toString();
            if (!answer.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                }
                if (otherResponse == null) {
                    basePresenter.saveOtherOptionResponse(respondentId, questionData.getServerId(), answer, option.getServerId());
                } else {
                    basePresenter.updateOtherOptionResponse(otherResponse.getId(), answer);
                }
                saveTextResponse(questionData, optionId);
                dialog.dismiss();
            } else {
                reason_until.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });
    }

    /**
     * Only the first selected option flagged as "other" is checked. Returns true when its text is
     * missing, which means the answer cannot be accepted yet. Returns false when no such option is
     * selected.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter checkboxAdapter, Question questionData) {
        boolean result = false;
        for (int id : checkboxAdapter.getSelectedIds()) {
            Option option = basePresenter.getOption(id);
            if (option.getOther() == 1) {
                result = !saveOtherOptionResponse(questionData, option);
                break;
            }
        }
        return result;
    }

    public String getGeneratedId(Question questionData) {
        // Falls back to an empty device id when "device_uid" was never stored.
        String deviceId = prefs.getString("device_uid", "");
        return basePresenter.getGeneratedId(questionData, respondentId, deviceId, -1, true);
    }


    @Override
    public void onListItemClicked(int position, ReferenceQuestionResponse workflow) {

    }




    private class ExternalQuestionActivityDone extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the questions so answers saved elsewhere are shown.
            initQuestions();
        }
    }

    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            int optionId = intent.getIntExtra("id", 0);
            if (optionId != 0) {
                basePresenter.getOption(optionId);
            }
        }
    }
}
