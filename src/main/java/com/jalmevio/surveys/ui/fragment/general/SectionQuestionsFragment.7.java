package com.jalmevio.surveys.ui.fragment.general;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.utility.StaticVariables;

import javax.inject.Inject;

/**
 * Validation helpers for section questions. The year, month and day fields hold the parts of the
 * date being checked, with "" meaning not chosen. respondentId selects whose stored responses are
 * read when a rule points at another question.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts
{

    @Inject
    Repository basePresenter;
    /**
     * respondentId is paired with question ids in repository lookups, so it must match the
     * respondent whose answers are being validated.
     */
    int respondentId, monthValue;
    /**
     * Holds the outcome of the last getConvertedResponseValue call. With zero options the loop
     * never runs, so it stays true and "" is returned.
     */
    boolean validValue = true;
    /**
     * dateValueValidation may overwrite day with "0", so later calls see "0" rather than "".
     */
    String year = "", month = "", day = "";

    /**
     * Joins the text of each option's field in order, with the metric concatenator between them.
     * For example, "5" and "11" joined with "x" give "5x11". Child i of optionsLayout must belong
     * to option i and contain view_ans1. The first empty field stops the loop, returning "" with
     * validValue false.
     */
    public String getConvertedResponseValue(Question question, LinearLayout optionsLayout) {
        validValue = true;
        String finalText = "";
        int optionSize = question.getOptions().size();

        for (int i = 0; i < optionSize; i++) {
            EditText ansTv = optionsLayout.getChildAt(i).findViewById(R.id.view_ans1);
            if (ansTv.getText().toString().isEmpty()) {
                validValue = false;
                return "";
            }

            finalText = finalText + ansTv.getText().toString();
            // Separators go only between fields, so three fields give two separators and there is
            // no trailing one.
            if (i < optionSize - 1) {
                finalText = finalText + question.getMetricConcatenator();
            }
            validValue = true;
        }
        return finalText;
    }

    /**
     * Inverse of getConvertedResponseValue. The escaped concatenator is needed because
     * String.split takes a regex. If the piece count differs from the option count, no field is
     * touched. Trailing empty pieces are dropped by split, so "5x" with two options gives one
     * piece and is ignored.
     */
    public void setConvertedResponseValue(Question question, LinearLayout optionsLayout, String responseValue) {
        String[] valuesArray = responseValue.split(question.getEscapedMetricConcatenator());
        int optionSize = question.getOptions().size();

        if (valuesArray.length == optionSize) {
            for (int i = 0; i < optionSize; i++) {
                EditText ansTv = optionsLayout.getChildAt(i).findViewById(R.id.view_ans1);
                ansTv.setText(valuesArray[i]);
            }
        }
    }

    /**
     * Checks run in the order length, value, decimal places, email. Each runs only if the earlier
     * ones passed, so only the first failure sets an error. An operator of 0, a decimal place of 0
     * or another short text type disables that check.
     */
    public boolean validated(Question question, EditText editText, String ansString, TextInputLayout textInputLayout)
    {
        boolean lengthValidation = true, value_validation = true, decimal_place_validation = true, email_validation = true;
        if (question.getLengthOperator() != 0)
        {
            lengthValidation = textLengthValidation(question.getLengthOperator(), question.getLengthParameter(), ansString, textInputLayout);
        }

        // For types 8, 9 and 10 with operators other than 5 and 6, the bound comes from the
        // question value parameter. "N" marks a literal, so "N 40" becomes "40". Anything else is
        // a question id whose stored response is the bound. This is resolved before the try below,
        // so an id that is not an integer throws out of this method.
        if (lengthValidation && question.getValueOperator() != 0)
        {
            // Numeric question types take the parameter from another question's response unless the operator is a range
            String parameterValue =
                ((question.getQuestionType() != 9 && question.getQuestionType() != 8 && question.getQuestionType() != 10)
                    ? question.getValueParameter()
                    : ((question.getValueOperator() == 5 || question.getValueOperator() == 6)
                    ? question.getValueParameter()
                    : ((question.getQuestionValueParameter().startsWith("N"))
                    ? question.getQuestionValueParameter().replace("N", "").trim()
                    : getValidationQuestionResponseValue(question.getQuestionValueParameter()))));

            // The answer must parse as a number before any value rule applies. Non-numeric text,
            // including "", throws here and the value check counts as passed.
            try
            {
                Double.parseDouble(ansString);
                value_validation = textValueValidation(question.getValueOperator(), parameterValue, ansString, textInputLayout, question.getQuestionType());
            }
            catch (NumberFormatException exception)
            {
                value_validation = true;
            }
        }

        // Runs after the value check because decimalPlaceValidation may rewrite the field's text.
        if (lengthValidation && value_validation && question.getDecimalPlace() != 0)
        {
            decimal_place_validation = decimalPlaceValidation(question, editText, ansString, textInputLayout);
        }

        if (lengthValidation && value_validation && decimal_place_validation && question.getShortTextType() == 3) {
            Log.e("Trave 2","Got herer");
            email_validation = emailValidation(editText);
        }

        return lengthValidation && value_validation && decimal_place_validation && email_validation;
    }


    /**
     * Only type 3 with a nonzero value operator is checked. Every other case passes.
     */
    public boolean validated(Question question, TextView textView, CheckboxAdapter
        checkboxAdapter) {
        boolean listLength = true;
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            //check list length
            listLength = listLengthValidation(question, checkboxAdapter, textView);
        }

        return listLength;
    }

    public boolean validated(Question question, TextView textView, int checked) {
        boolean listLength = true;
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            //check list length
            listLength = listLengthValidation(question, checked, textView);
        }

        return listLength;
    }

    /**
     * questionIdString must be integer text, or Integer.parseInt throws NumberFormatException.
     * With no stored response it returns "", and textValueValidation then passes.
     */
    public String getValidationQuestionResponseValue(String questionIdString)
    {
        String value = "";
        int questionId = Integer.parseInt(questionIdString);
        Response response = basePresenter.getResponse(respondentId, questionId);
        if (response == null) return value;

        return response.getReponseValue();
    }

    /**
     * Operators, going by the messages: 1 equal, 2 less than, 3 greater than, 4 not equal, 5
     * between, 6 not between. Any other operator passes. Operators 5 and 6 need "min,max", as in
     * "3,10". Without a comma the second index throws, and non-integer parts throw
     * NumberFormatException. The error is only set on failure and is never cleared here.
     */
    public boolean textLengthValidation(int operator, String parameter, String currentAns, TextInputLayout
        textInputLayout) {
        boolean validated = false;
        StaticVariables staticVariables;
        staticVariables = new StaticVariables(requireActivity());

        // Returning before the switch keeps Integer.parseInt from ever seeing "".
        if (parameter.isEmpty()) return true;

        switch (operator) {
            case 1: {
                validated = staticVariables.textLengthEqualTo(currentAns, Integer.parseInt(parameter));

                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_equal_to) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 2: {
                validated = staticVariables.textLengthLessThan(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_less_than) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 3: {
                validated = staticVariables.textLengthGreaterThan(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_greater_than) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 4: {
                validated = staticVariables.textLengthNotEqualTo(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_not_equal_to) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 5: {
                String[] splitSting = parameter.split(",");
                int minimum = Integer.parseInt(splitSting[0]);
                int maximum = Integer.parseInt(splitSting[1]);

                validated = staticVariables.textLengthBetween(currentAns, minimum, maximum);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 6: {
                String[] splitSting = parameter.split(",");
                int minimum = Integer.parseInt(splitSting[0]);
                int maximum = Integer.parseInt(splitSting[1]);

                validated = staticVariables.textLengthNotBetween(currentAns, minimum, maximum);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_not_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            default:
                validated = true;
                break;
        }

        return validated;
    }

    /**
     * Uses the same operator codes as textLengthValidation, applied to the answer's value. An
     * empty parameter passes. Operators 2, 3, 5 and 6 fail on an empty answer without setting any
     * error text.
     */
    public boolean textValueValidation(int operator, String parameter, String currentAns, TextInputLayout
        textInputLayout, int questionType) {
        boolean validated = false;
        if (parameter.isEmpty()) return true;

        switch (operator) {
            case 1:
                validated = StaticVariables.textEqualTo(currentAns, parameter);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_equal_to) + " " + parameter);
                }
                break;

            case 2:
                // Calls through validated() have already parsed currentAns, so this guard only
                // matters for direct callers.
                if (currentAns.isEmpty()) return false;

                validated = StaticVariables.numberLessThan(Double.parseDouble(currentAns), Double.parseDouble(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_less_than) + " " + parameter);
                }
                break;

            case 3:
                if (currentAns.isEmpty()) return false;
                validated = StaticVariables.numberGreaterThan(Double.parseDouble(currentAns), Double.parseDouble(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_greater_than) + " " + parameter);
                }
                break;

            case 4:
                validated = StaticVariables.textNotEqualTo(currentAns, parameter);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_equal_to) + " " + parameter);
                }
                break;

            case 5: {
                if (currentAns.isEmpty()) return false;
                double minimum = Double.parseDouble(parameter.split(",")[0]);
                double maximum = Double.parseDouble(parameter.split(",")[1]);
                // Only this branch trims the answer before parsing it.
                double ans = Double.parseDouble(currentAns.trim());

                validated = StaticVariables.numberBetween(ans, (int) minimum, (int) maximum);

                if (!validated) {
                    // Type 8 shows the bounds as whole numbers, so "1.0,10.0" reads "1 and 10".
                    // Other types show "1.0 and 10.0".
                    if (questionType == 8) {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_between) + " " + (int) minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + (int) maximum);
                    } else {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_between) + " " + minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + maximum);
                    }
                }
                break;
            }
            case 6: {
                if (currentAns.isEmpty()) return false;
                double minimum = Double.parseDouble(parameter.split(",")[0]);
                double maximum = Double.parseDouble(parameter.split(",")[1]);

                validated = StaticVariables.numberNotBetween(Double.parseDouble(currentAns), minimum, maximum);
                if (!validated) {
                    // Same display rule as the between case: integers for type 8, doubles
                    // otherwise.
                    if (questionType == 8) {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_between) + " " + (int) minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + (int) maximum);
                    } else {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_between) + " " + minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + maximum);
                    }
                }
                break;
            }
            default:
                validated = true;
                break;
        }

        return validated;
    }

    /**
     * An empty field passes, so the address is optional. The error goes on the EditText itself and
     * is cleared when the address validates.
     */
    public boolean emailValidation(EditText response_edtx) {
        boolean result = false;
        if (response_edtx.getText().toString().trim().isEmpty()) return true;

        result = StaticVariables.validateEmail(response_edtx.getText().toString().trim());
        Log.e("Trave 1","Got herer");

        if (result) {
            response_edtx.setError(null);
        } else {
            response_edtx.setError(requireActivity().getResources().getString(R.string.enter_valid_email));
        }

        return result;
    }

    /**
     * Only number type 9 is reformatted. currentResponse only gates the empty case, while the text
     * that is formatted is read from the field. Any exception shows a dialog, saves an error log
     * and fails validation.
     */
    public boolean decimalPlaceValidation(Question question, EditText response_edtx, String
        currentResponse, TextInputLayout textInputLayout) {
        try {
            int decimalPlace = question.getDecimalPlace();

            if (question.getNumberTypeId() != 9) return true;
            if (currentResponse.isEmpty()) return true;

            // Rewrites the visible text with the formatted value, so the user sees the result of
            // the decimal place rule.
            response_edtx.setText(StaticVariables.formatDecimalValue(response_edtx.getText().toString().trim(), decimalPlace));
            return true;
        }
        catch (Exception exception)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialog, which) -> {

            });
            builder.show();

            StaticVariables.saveErrorLogs(exception);

            return false;
        }

    }



    /**
     * Applies the value operator to the number of selected checkboxes, using the codes of
     * textLengthValidation. There is no empty check here, so the parameter must be integer text,
     * or "min,max" for 5 and 6. The message goes to textView and is not cleared on success.
     */
    public boolean listLengthValidation(Question question, CheckboxAdapter ansAdapter, TextView
        textView) {
        boolean validated = false;
        StaticVariables staticVariables = new StaticVariables(requireActivity());

        int operator = question.getValueOperator();
        String parameterValue = question.getValueParameter();
        int optionSelected = ansAdapter.getSelectedCount();

        switch (operator) {
            case 1: {
                validated = staticVariables.textLengthEqualTo(optionSelected + "", Integer.parseInt(parameterValue));

                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 2: {
                validated = staticVariables.numberLessThan(optionSelected, Integer.parseInt(parameterValue));
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_less_than) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options_only));
                }
                break;
            }

            case 3: {
                validated = staticVariables.numberGreaterThan(optionSelected, Integer.parseInt(parameterValue));
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_greater_than) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 4: {
                validated = staticVariables.textLengthNotEqualTo(optionSelected + "", Integer.parseInt(parameterValue));
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_not_equal_to) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 5: {
                int minimum = Integer.parseInt(parameterValue.split(",")[0]);
                int maximum = Integer.parseInt(parameterValue.split(",")[1]);

                validated = staticVariables.numberBetween(optionSelected, minimum, maximum);
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 6: {
                int minimum = Integer.parseInt(parameterValue.split(",")[0]);
                int maximum = Integer.parseInt(parameterValue.split(",")[1]);

                validated = staticVariables.numberNotBetween(optionSelected, minimum, maximum);
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_not_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.options));

                }
                break;
            }

            default:
                validated = true;
                break;
        }

        return validated;
    }

    public boolean listLengthValidation(Question question, int optionSelected, TextView textView) {
        boolean validated = false;
        StaticVariables staticVariables = new StaticVariables(requireActivity());

        question.getValueOperator();
        String parameterValue = question.getValueParameter();

        validated = staticVariables.textLengthEqualTo(optionSelected + "", 1);

        if (!validated) {
            textView.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + parameterValue + " " +
                requireActivity().getResources().getString(R.string.options));
        }

        return validated;
    }

    /**
     * Date questions reuse the length operator and parameter as the date rule. Four partial dates
     * are rejected first: year only, year and month, month only, and month and day without a year.
     */
    public boolean normalDateValidated(Question question, String ansString, TextView validation)
    {
        boolean validated = true;
        int operator = question.getLengthOperator();
        String parameterValue = question.getLengthParameter();

        Log.d("Survey Sectioin data","Year " + year);
        Log.d("Survey Sectioin data","Month " + month);
        Log.d("Survey Sectioin data","Month value " + monthValue);
        Log.d("Survey Sectioin data","day " + day);

        Log.d("Survey", "Date Validations: validated()");
        Log.d("Survey", "Date Validations: Question Id: " + question.getServerId());
        Log.d("Survey", "Date Validations: Length Operator: " + question.getLengthOperator());
        Log.d("Survey", "Date Validations: Length Parameter: " + question.getLengthParameter());
        Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());

        if(!year.isEmpty() && month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(!year.isEmpty() && !month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(year.isEmpty() && !month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(year.isEmpty() && !month.isEmpty() && !day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }

        // An explicit parameter takes precedence. Otherwise the date is compared with another
        // question's stored answer. Operators 5 and 6 are excluded because they need two bounds.
        // If no usable stored date exists, validated stays true.
        if (operator != 0)
        {
            if (!parameterValue.trim().isEmpty())
            {
                validated = dateValueValidation(validation, operator, parameterValue);
            }
            else
            {
                if(question.getDateQuestionId() != 0 && operator != 5 && operator != 6)
                {
                    Response response = basePresenter.getResponse(respondentId, question.getDateQuestionId());

                    Log.d("Survey","Date Validations: Date Question Id: " + question.getDateQuestionId());

                    // Only a stored value that splits into three parts on "-" is used as a bound.
                    if (response != null && response.getReponseValue().split("-").length == 3)
                    {
                        Log.d("Survey","Date Validations(Prev Ques Date): " + response.getReponseValue());

                        validated = dateValueValidation(validation, operator, response.getReponseValue());
                    }
                }
            }
        }
        else
        {
            validated = true;
        }

        return validated;
    }

    /**
     * Year must be set and not "- - - -", otherwise a toast is shown and false returned. The month
     * is taken from monthValue, not from the month string. year and day must be integer text, and
     * outside cases 9 and 10 a bad value throws from Integer.parseInt.
     */
    public boolean dateValueValidation(TextView validation,
                                       int operator, String parameterValue) {
        boolean validated = false;
        if (!year.isEmpty() && !year.contentEquals("- - - -"))
        {
            StaticVariables staticVariables = new StaticVariables(requireActivity());

            // An empty or "- - - -" day becomes "0", and the field itself keeps "0" after this
            // call.
            if(day.isEmpty() || day.contentEquals("- - - -"))  {
                day = "0";
            }

            switch (operator) {
                case 1:
                    validated = staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_equal_to) + " " +
                            basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        // Passing a rule hides any message from an earlier failure.
                        validation.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    validated = staticVariables.dateLessThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_less_than) + " " +
                            basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    validated = staticVariables.dateGreaterThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_greater_than) + " " + basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;

                // Not-equal reuses dateEqualTo and inverts the result, showing the message when
                // the dates match.
                case 4:
                    validated = staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_not_equal_to) + " " + basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                        validated = false;
                    } else {
                        validation.setVisibility(View.GONE);
                        validated = true;
                    }
                    break;

                // The parameter is "min,max", and both parts go to formatDate for the message.
                case 5: {
                    String minimum = parameterValue.split(",")[0];
                    String maximum = parameterValue.split(",")[1];

                    validated = staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), minimum, maximum);
                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_between) + " " + basePresenter.formatDate(minimum) + " " + requireActivity().getResources().getString(R.string.and) + " " +
                            basePresenter.formatDate(maximum));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;
                }

                // Not-between reuses dateBetween and inverts it, so a date inside the range fails.
                case 6: {
                    String minimum = parameterValue.split(",")[0];
                    String maximum = parameterValue.split(",")[1];

                    validated = staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), minimum, maximum);
                    if (validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_not_between) + " " + basePresenter.formatDate(minimum) + " " + requireActivity().getResources().getString(R.string.and) + " " +
                            basePresenter.formatDate(maximum));
                        validation.setVisibility(View.VISIBLE);
                        validated = false;
                    } else {
                        validation.setVisibility(View.GONE);
                        validated = true;
                    }
                    break;
                }

                // The parameter is a day count. A NumberFormatException from it, or from year or
                // day, is caught and the rule passes.
                case 9: {
                    try {
                        validated = staticVariables.dateNDaysFromNow(Integer.parseInt(year), monthValue, Integer.parseInt(day), Integer.parseInt(parameterValue));

                        // A true result means the date falls outside the allowed range
                        if (validated) {
                            validation.setText(requireActivity().getResources().getString(R.string.n_days_after) + " " + staticVariables.getNDaysFromNow(Integer.parseInt(parameterValue)));

                            validation.setVisibility(View.VISIBLE);
                            validated = false;
                        } else {
                            validation.setVisibility(View.GONE);
                            validated = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        validated = true;
                    }
                    break;
                }

                // Same handling as case 9, counting days before now instead of after.
                case 10: {
                    try {
                        validated = staticVariables.dateNDaysBeforeNow(Integer.parseInt(year), monthValue, Integer.parseInt(day),
                                Integer.parseInt(parameterValue));

                        // A true result means the date falls outside the allowed range
                        if (validated) {
                            validation.setText(requireActivity().getResources().getString(R.string.n_days_before) + " " +
                                    staticVariables.getNDaysBeforeNow(Integer.parseInt(parameterValue)));

                            validation.setVisibility(View.VISIBLE);
                            validated = false;
                        } else {
                            validation.setVisibility(View.GONE);
                            validated = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        validated = true;
                    }
                    break;
                }

                // Unknown operators hide the message and pass.
                default:
                    validated = true;
                    validation.setVisibility(View.GONE);
                    break;
            }
        }
        else
        {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }

        return validated;
    }

}
