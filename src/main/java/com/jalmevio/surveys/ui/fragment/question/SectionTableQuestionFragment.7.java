package com.jalmevio.surveys.ui.fragment.question;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.ReferenceCheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.ExpandableHeightListView;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;

/**
 * Shows and validates the questions of one table section for a single tableStep. skipList holds
 * the server ids of questions currently skipped, and currentPosition is the index in
 * tableQuestions of the current question.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    int tableStep, respondentId, surveyId, questionId;
    String currentAnswer;
    Database db;
    Question question;
    ArrayList<Question> tableQuestions;
    ArrayList<Integer> skipList;

    int currentPosition = 0;

    /**
     * Re-evaluates the skip state of every table question after the current one
     * and adds or removes it from the skip list accordingly.
     */
    public void addValueSkippedQuestions(Question question, Response response, String value) {
        // Only questions after currentPosition are re-evaluated. When the current question is the
        // last one, the loop does not run.
        int remaining = tableQuestions.size() - (currentPosition + 1);
        for (int offset = 1; offset <= remaining; offset++) {
            Question nextQuestion = tableQuestions.get(currentPosition + offset);
            int parentQuestionId = nextQuestion.getParentQuestionId();
            int skipOperatorId = nextQuestion.getSkipOperatorId();
            String skipParameter = nextQuestion.getSkipParameter();
            ArrayList<Integer> ids = new ArrayList<>();
            // removeAll drops every copy of the id, but addAll may add it again on each pass, so
            // skipList can hold duplicates.
            ids.add(Integer.valueOf(nextQuestion.getServerId()));
            if (parentQuestionId != 0) {
                Response parentResponse = db.getResponse(respondentId, parentQuestionId, tableStep);
                // A parent with no operator or no answer falls back to default visibility, and any
                // value other than 1 is skipped.
                if (skipOperatorId != 0 && parentResponse != null && !parentResponse.getReponseValue().isEmpty()) {
                    String parentValue = parentResponse.getReponseValue();
                    // The last argument tells valueValidation whether the question is hidden by
                    // default.
                    if (basePresenter.valueValidation(skipOperatorId, skipParameter, parentValue,
                            nextQuestion.getDefaultVisibility() == 0)) {
                        skipList.addAll(ids);
                    } else {
                        skipList.removeAll(ids);
                    }
                } else if (nextQuestion.getDefaultVisibility() != 1) {
                    skipList.addAll(ids);
                } else {
                    skipList.removeAll(ids);
                }
            } else if (doSkipValidation(nextQuestion)) {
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
        boolean hiddenByDefault = question.getDefaultVisibility() == 0;
        if (question.getShowIfOptionIds() != null && !question.getShowIfOptionIds().isEmpty()) {
            // The ids are a comma-separated list such as "4,7". Each piece is parsed as an int, so
            // spaces around the commas would throw NumberFormatException.
            for (String optionId : question.getShowIfOptionIds().split(",")) {
                if (basePresenter.shouldShowQuestion(respondentId, question.getShowIfQuestionId(),
                        Integer.parseInt(optionId), true)) {
                    // Any one selected show-if option makes the question visible, whatever its
                    // default.
                    return false;
                }
            }
        }
        // With no show-if match, only questions hidden by default are skipped.
        return hiddenByDefault;
    }

    public boolean skipValueValidation(int operatorId, String parameter, String valueToCheck) {
        new StaticVariables(requireActivity());
        // Operators 2, 3, 5 and 6 need numeric text and throw NumberFormatException otherwise. The
        // between operators take "min,max".
        switch (operatorId) {

            case 1:
                return StaticVariables.textEqualTo(valueToCheck, parameter);

            case 2:
                return StaticVariables.numberLessThan(Double.parseDouble(valueToCheck), Double.parseDouble(parameter));

            case 3:
                return StaticVariables.numberGreaterThan(Double.parseDouble(valueToCheck), Double.parseDouble(parameter));

            case 4:
                return StaticVariables.textNotEqualTo(valueToCheck, parameter);

            case 5:
                // Bounds here are parsed as whole numbers, so "1,10" works but "1.5,10" throws.
                // Operator 6 accepts decimal bounds.
                double min = Integer.parseInt(parameter.split(",")[0]);
                double max = Integer.parseInt(parameter.split(",")[1]);
                double value = Double.parseDouble(valueToCheck);
                return StaticVariables.numberBetween(value, min, max);

            case 6:
                double min2 = Double.parseDouble(parameter.split(",")[0]);
                double max2 = Double.parseDouble(parameter.split(",")[1]);
                double value2 = Double.parseDouble(valueToCheck);
                return StaticVariables.numberNotBetween(value2, min2, max2);

            default:
                // Unknown operators count as a match.
                return true;
        }
    }

    /**
     * Blanks the stored responses of all skipped table questions, creating empty
     * responses where none exist yet.
     */
    public void clearSkippedTableQuestionResponses() {
        for (Integer skippedId : skipList) {
            int id = skippedId;
            Response response = db.getResponse(respondentId, id, tableStep);
            Question skippedQuestion = db.getQuestion(id);
            // An existing response is blanked in place rather than replaced.
            if (response != null) {
                db.updateResponse(response.getId(), "", null, 0);
                continue;
            }
            // A blank response is created for this tableStep, so later lookups find an empty value
            // instead of none.
            db.saveResponse(surveyId, respondentId, skippedQuestion.getServerId(), 0, "",
                    skippedQuestion.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
        }
    }

    public ArrayList<Option> getFilteredOptions(Question question) {
        db.open();
        ArrayList<Option> filterOptions;
        if (question.getParentQuestionId() == 0) {
            filterOptions = question.getOptions();
        } else {
            Response response = db.getResponse(respondentId, question.getParentQuestionId(), tableStep);
            String responseValue = response == null ? "" : response.getReponseValue();
            if (responseValue.isEmpty()) {
                filterOptions = question.getOptions();
            } else {
                // The parent's response value is an option id. Its server id narrows this
                // question's options to those tied to it.
                Option option = db.getOption(Integer.parseInt(responseValue));
                if (option == null) {
                    filterOptions = question.getOptions();
                } else {
                    filterOptions = db.getOptions(question.getServerId(), option.getServerId());
                }
            }
        }
        // Drops duplicates as judged by Option equality, keeping first-seen order.
        LinkedHashSet<Option> hashSet = new LinkedHashSet<>(filterOptions);
        return new ArrayList<>(hashSet);
    }



    public void resetRadioOptions(Question question, RelativeLayout relativeLayout) {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        RadioGroup radioGroup = relativeLayout.findViewById(R.id.radioGroup);
        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);
        radioGroup.removeAllViews();

        ArrayList<Option> filteredOptions = getFilteredOptions(question);

        // The stored radio value is a single option id. An empty value means nothing is checked.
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
        // An empty filtered list shows the empty text in place of the group.
        if (filteredOptions.size() == 0) {
            radioGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The listener is attached after the saved choice is checked, so restoring that choice
        // does not open the "other" dialog through this listener.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
            // Relies on each radio button's child index matching its position in filteredOptions.
            // This holds because the buttons are added in list order at explicit indices.
            int index = radioGroup1.indexOfChild(radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId()));
            Option option = filteredOptions.get(index);
            if (option.getOther() == 1) {
                showOtherOptionDialog(option);
            }
        });

    }

    public void resetSpinnerOptions(Question question, RelativeLayout relativeLayout) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        Spinner spinner = relativeLayout.findViewById(R.id.spinner);
        ArrayList<Option> filteredOptions = getFilteredOptions(question);
        SpinnerAdapter adapter = new SpinnerAdapter(filteredOptions, requireActivity());
        spinner.setAdapter(adapter);

        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);

        int selectedOptionId = response != null && !response.getReponseValue().isEmpty()
                ? Integer.parseInt(response.getReponseValue()) : 0;
        // Holds "0" when there is no stored answer.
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
                // Stores the adapter's item id, not the position, so currentAnswer matches a
                // stored option id only if SpinnerAdapter reports option ids here. Spinner also
                // reports its initial selection after layout, which replaces the value set above.
                currentAnswer = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    public void resetCheckboxOptions(Question question, RelativeLayout relativeLayout) {
        Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
        ExpandableHeightListView listView = relativeLayout.findViewById(R.id.checkbox_list);
        TextView emptyView = relativeLayout.findViewById(R.id.empty_txt);
        emptyView.setTypeface(tf);
        emptyView.setVisibility(View.GONE);
        ArrayList<Option> filteredOptions = getFilteredOptions(question);
        if (response != null) {
            try {
                // The stored value is a JSON array of option ids, such as "[12,15]". An empty or
                // malformed value throws, is logged, and leaves no option selected.
                JSONArray jsonArray = new JSONArray(response.getReponseValue());
                for (int i = 0; i < jsonArray.length(); ++i) {
                    for (Option option : filteredOptions) {
                        if (option.getServerId() == jsonArray.getInt(i)) {
                            // Flags are only set here, never cleared, so options not in the
                            // response keep whatever state they already carry.
                            option.setSelected(true);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Survey Table Checkbox", "Error", e);
                StaticVariables.saveErrorLogs(e);
            }

        }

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

    public void showOtherOptionDialog(Option option) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View v = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        builder.setView(v);
        builder.setCancelable(true);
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
        Question question = db.getQuestion(option.getQuestionId());
        OtherResponse otherOptionResponse = db.getOtherOptionResponse(question.getServerId(), respondentId,
                option.getServerId(), tableStep);
        db.close();
        reason.setText(otherOptionResponse == null ? "" : otherOptionResponse.getResponseValue());

        cancel.setOnClickListener(view -> dialog.dismiss());

        saveButton.setOnClickListener(view -> {
            String value = reason.getText().toString();
            db.open();
            if (!value.isEmpty()) {
                // Hides the keyboard before the dialog is dismissed.
                if (reason.isFocused()) {
                    reason.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(reason.getWindowToken(), 0);
                }
                // Captured when the dialog opened, it decides between insert and update for this
                // save.
                if (otherOptionResponse == null) {
                    db.saveOtherOptionResponse(respondentId, question.getServerId(), value,
                            option.getServerId(), tableStep);
                } else {
                    db.updateOtherOptionResponse(otherOptionResponse.getId(), value);
                }
                dialog.dismiss();
            } else {
                // Empty text keeps the dialog open with an error.
                answerTil.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
            db.close();
        });
    }

    public boolean selectedIdsContainOther(CheckboxAdapter adapter) {
        db.open();
        for (Integer optionId : adapter.getSelectedIds()) {
            Option option = db.getOption(optionId);
            if (option.getOther() == 1) {
                OtherResponse response = db.getOtherOptionResponse(option.getQuestionId(), respondentId,
                        option.getServerId(), tableStep);
                if (response == null) {
                    showOtherOptionDialog(option);
                    // Stops at the first "other" option without text, so only one dialog opens. A
                    // true result means that text is still needed.
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkMandatoryQuestions() {
        db.open();
        ArrayList<Integer> mandatoryQuestions = new ArrayList<>();
        ArrayList<Integer> mandatoryPositions = new ArrayList<>();
        for (Question quest : tableQuestions) {
            // Skipped questions are never reported as missing.
            if (!skipList.contains(quest.getServerId())) {
                Response response = db.getResponse(respondentId, quest.getServerId(), tableStep);
                if (response != null && !response.getReponseValue().isEmpty()) {
                    // answered, nothing to report
                } else if (quest.getMandatory() == 1 && !skipList.contains(quest.getServerId())) {
                    mandatoryQuestions.add(quest.getServerId());
                    mandatoryPositions.add(quest.getQuestionNumber());
                } else if (response == null || response.getReponseValue().isEmpty()) {
                    // mandatory type 2 is satisfied by a note instead of an answer
                    if (quest.getMandatory() == 2 && !skipList.contains(quest.getServerId())) {
                        if (db.getJustNote(quest.getServerId(), respondentId, tableStep) == null) {
                            mandatoryQuestions.add(quest.getServerId());
                            mandatoryPositions.add(quest.getQuestionNumber());
                        }

                    }

                }


            }
        }
        if (mandatoryQuestions.size() > 0) {
            Log.d("Table mandatory", mandatoryQuestions.toString());
            // Lists question numbers rather than server ids, for example "Questions [2, 5] are
            // mandatory".
            Toast toast = Toast.makeText(requireActivity(), "Questions " + mandatoryPositions.toString() +
                    " are mandatory", Toast.LENGTH_LONG);
            toast.show();
            db.close();
            return false;
        }

        return true;
    }

    public boolean validated(Question question, EditText editText, String answer, TextView errorText) {
        boolean validated = true;
        // Checks run in the order length, value, decimal places, email. They stop at the first
        // failure, which has already written its message.
        if (question.getLengthOperator() != 0) {
            validated = textLengthValidation(question.getLengthOperator(), question.getLengthParameter(), answer, errorText);
        }
        if (validated && question.getValueOperator() != 0) {
            // For types 8, 9 and 10 with an operator other than 5 or 6, a parameter starting with
            // "N" is a literal number, so "N 18" becomes "18". Otherwise the parameter is a
            // question id, and that question's stored response supplies the limit. Every "N" is
            // removed, not only the first.
            String parameter = question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 ?
                    question.getValueOperator() == 5 || question.getValueOperator() == 6 ?
                            question.getValueParameter() :
                            question.getQuestionValueParameter().startsWith("N") ?
                                    question.getQuestionValueParameter().replace("N", "").trim() :
                                    getValidationQuestionResponseValue(question.getQuestionValueParameter()) :
                    question.getValueParameter();
            try {
                // value checks only apply to numeric answers
                Double.parseDouble(answer);
                validated = textValueValidation(question.getValueOperator(), parameter, answer, errorText,
                        question.getQuestionType());
            } catch (NumberFormatException n) {

            }
        }
        if (validated && question.getDecimalPlace() != 0) {
            validated = decimalPlaceValidation(question, editText, answer, errorText);
        }

        if (validated && question.getShortTextType() == 3) {
            validated = emailValidation(editText);
        }
        return validated;
    }

    public boolean validated(Question question, TextView textView, CheckboxAdapter adapter) {
        // Only type 3 with a value operator gets a list length check. Everything else passes.
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            return listLengthValidation(question, adapter, textView);
        }
        return true;
    }

    public boolean validated(Question question, TextView textView, ReferenceCheckboxAdapter adapter) {
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            return listLengthValidation(question, adapter, textView);
        }
        return true;
    }

    public String getValidationQuestionResponseValue(String qid) {
        String responseValue = "";
        // qid must be a numeric question id. An empty string is returned when that question has no
        // response.
        Response response = basePresenter.getResponse(respondentId, Integer.parseInt(qid));
        responseValue = response == null ? "" : response.getReponseValue();
        return responseValue;
    }

    public boolean textLengthValidation(int operatorId, String parameter, String value, TextView textView) {
        // An empty parameter means no length rule, so any answer passes.
        if (parameter.isEmpty()) {
            return true;
        }
        switch (operatorId) {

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

            case 5:
                // "3,10" gives min 3 and max 10. Both bounds must be whole numbers.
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

            // Unknown operators pass.
            default:
                return true;
        }
    }


}
