package com.jalmevio.surveys.ui.fragment.question;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.exifinterface.media.ExifInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * Fragment for a table question. Each row of tableContainer holds one sub-question from
 * tableQuestions, and answers are stored per respondent and per tableStep.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    int questionId;
    int surveyId;
    int respondentId;
    Question question;
    ArrayList<Question> tableQuestions;
    Database db;
    LinearLayout tableContainer;
    int tableStep;

    String year = "";
    String month = "";
    String day = "";
    int monthValue;
    int dayPosition = 0;
    File jalmevioImages;

    boolean canContinue = true, fromPreview = false;
    boolean validValue = false, isBackButton = false;

    /**
     * Validates the answer of the row at position and stores it. It returns false when navigation
     * must stop: a failed check, or a dialog shown for an "other" option or a justification note.
     * When onSkip is true, mandatory and numeric checks are bypassed. The method returns true
     * without saving when position is out of range.
     */
    public boolean saveResponseText(int position, boolean onSkip) {

        if (tableQuestions.size() > 0 && position < tableQuestions.size()) {
            String responseText = "";
            Question question = tableQuestions.get(position);
            // Assumes the child index in tableContainer matches the index in tableQuestions. Rows
            // must be added in the same order as the list.
            View lSelectedQuestion = tableContainer.getChildAt(position);
            RelativeLayout linearLayout = lSelectedQuestion.findViewById(R.ViewIds.answer);
            switch (question.getQuestionType()) {
                case 12: {
                    TextView error;
                    EditText editText = linearLayout.findViewById(R.ViewIds.date);

                    error = linearLayout.findViewById(R.ViewIds.error_text);
                    responseText = "";

                    int type = question.getLengthOperator();
                    String value1 = question.getLengthParameter();

                    // Stays false unless the date passes validation, so a partly filled date
                    // blocks continuing.
                    canContinue = false;

                    // year, month and day hold the picker's partial selection. These four
                    // combinations are incomplete dates. They only show a message and leave
                    // responseText empty, so the shared mandatory check below still applies.
                    if (!year.isEmpty() && month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (!year.isEmpty() && !month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (year.isEmpty() && !month.isEmpty() && day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (year.isEmpty() && !month.isEmpty() && !day.isEmpty())
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_full_date), Toast.LENGTH_LONG).show();
                    else if (validated(question, error, type, value1)) {

                        // Picker state is reset only after a valid date, so the next date row
                        // starts clean.
                        year = "";
                        month = "";
                        day = "";
                        monthValue = 0;
                        dayPosition = 0;

                        String org = editText.getText().toString();

                        // Reverses the three dash-separated parts, e.g. "05-03-2024" becomes
                        // "2024-03-05". Any other shape leaves the response empty.
                        String dates[] = org.split("-");
                        if (dates.length == 3) {
                            String changedDate = dates[2] + "-" + dates[1] + "-" + dates[0];

                            responseText = changedDate;
                        }
                        canContinue = true;
                    } else
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();

                    break;
                }
                case 14:
                case 15: {
                    EditText editText = linearLayout.findViewById(R.ViewIds.date);
                    canContinue = false;
                    responseText = editText.getText().toString();
                    canContinue = true;
                    break;
                }
                case 13: {
                    TextView editText = linearLayout.findViewById(R.ViewIds.time);
                    responseText = editText.getText().toString();
                    break;
                }
                case 8:
                case 9:
                case 10: {
                    EditText editText = linearLayout.findViewById(R.ViewIds.number);
                    responseText = editText.getText().toString();
                    TextView error = linearLayout.findViewById(R.ViewIds.error_text);
                    // With onSkip the numeric rules are not checked. A failure returns before
                    // anything is saved, leaving the stored answer unchanged.
                    if (!onSkip && !validated(question, editText, responseText, error)) {
                        error.setVisibility(View.VISIBLE);
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.satisfy_validations), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    error.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    db.open();
                    // "-1" marks no selection. It is not empty, so the shared empty-response
                    // mandatory check does not catch it; the option == null check below does.
                    responseText = "-1";
                    RadioGroup radioGroup = linearLayout.findViewById(R.ViewIds.radioGroup);
                    // With nothing checked, the checked id is -1 and idx comes out as -1.
                    View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    // idx indexes the filtered options directly. The radio buttons must be the
                    // group's only children, in the same order as getFilteredOptions returns.
                    int idx = radioGroup.indexOfChild(radioButton);
                    ArrayList<Option> options = getFilteredOptions(question);
                    Option option = null;


                    if (idx != -1)
                        responseText = String.valueOf(options.get(idx).getServerId());

                    option = idx == -1 ? null : options.get(idx);

                    if (question.getMandatory() == 1 && option == null) {
                        if (!onSkip) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        // An "other" option needs its extra text stored for this row before the
                        // answer is accepted. Until then the dialog is shown and saving stops.
                        if (option != null && option.getOther() == 1 && db.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep) == null) {
                            showOtherOptionDialog(option);
                            return false;
                        }
                    }
                    db.close();
                    break;
                }
                case 1: {

                    db.open();
                    Spinner spinner = linearLayout.findViewById(R.ViewIds.spinner);
                    SpinnerAdapter spinnerAdapter = (SpinnerAdapter) spinner.getAdapter();
                    ArrayList<Option> options = spinnerAdapter.getOptions();
                    Option option = null;
                    // getSelectedItemPosition is -1 when nothing is selected. The bounds check
                    // keeps option null in that case.
                    int pos = spinner.getSelectedItemPosition();
                    if (options.size() > 0 && pos >= 0 && pos < options.size())
                        option = options.get(spinner.getSelectedItemPosition());

                    // A selected option with server id 0 leaves the response empty
                    if (option == null || option.getServerId() != 0)
                        responseText = option != null ? String.valueOf(option.getServerId()) : "-1";

                    if (question.getMandatory() == 1 && option == null) {
                        if (!onSkip) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        if (option != null && option.getOther() == 1 && db.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId(), tableStep) == null) {
                            showOtherOptionDialog(option);
                            return false;
                        }
                    }
                    db.close();
                    break;
                }
                case 5: {
                    // Short text saves its own response and returns directly. None of its
                    // mandatory 0, 1 or 2 paths reach the shared save block at the end. Other
                    // mandatory values fall through to it.
                    TextView editText = linearLayout.findViewById(R.ViewIds.textbox);
                    if (question.getMandatory() == 1) {
                        // The existing row is fetched first so an answer is updated in place
                        // rather than saved twice.
                        Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                        if (!isBackButton) {
                            if (question.getShortTextType() != 2) {
                                if (editText.getText().toString().isEmpty() && !onSkip) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                                    return false;
                                }
                                // For short text type 3 the email check result is returned as is.
                                // Nothing is saved on this path.
                                if (question.getShortTextType() == 3)
                                    return StaticVariables.validateEmail(editText.getText().toString().trim());

                                responseText = editText.getText().toString().trim();
                                if (response != null)
                                    db.updateResponse(response.getId(), responseText, null, 0);
                                else
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                // Skip targets are recomputed from the new answer before
                                // clearSkippedTableQuestionResponses runs. Reversing the order
                                // would clear responses based on the old skip state.
                                if (question.getQuestionType() == 3)
                                    addCheckBoxSkippedQuestions(question);
                                else if (question.getQuestionType() == 2 || question.getQuestionType() == 1)
                                    addRadioSkipQuestions(question);
                                else if (question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 5)
                                    addValueSkippedQuestions(question, response, responseText);

                                clearSkippedTableQuestionResponses();

                                db.close();
                                return true;
                            } else {
                                // Short text type 2 uses two fields; only l_name is required.
                                EditText lNameEditText = linearLayout.findViewById(R.ViewIds.l_name);
                                EditText otherEditText = linearLayout.findViewById(R.ViewIds.other);
                                if (lNameEditText.getText().toString().trim().isEmpty() && !onSkip) {
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                    lNameEditText.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                                    return false;
                                } else
                                    lNameEditText.setError(null);
                                // Joined with a single space, e.g. "X" and "" give "X " with a
                                // trailing space, because only the second field is trimmed.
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

                            // Going back stores nothing. Only the skip state is refreshed, using
                            // an empty value.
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
                        // Mandatory 2 accepts an empty answer only with a justification note for
                        // this question, respondent and tableStep.
                        Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                        if (question.getShortTextType() != 2) {
                            responseText = editText.getText().toString().trim();
                            if (!isBackButton) {
                                if (response != null)
                                    db.updateResponse(response.getId(), responseText, null, 0);
                                else
                                    db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                // Checked after saving, so an empty answer is stored even when the
                                // note dialog then stops navigation.
                                JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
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
                                    if (question.getShortTextType() == 3)
                                        return StaticVariables.validateEmail(editText.getText().toString().trim());
                                    else {
                                        // A non-empty answer makes any earlier justification note
                                        // obsolete, so it is removed.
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
                                EditText lNameEditText = linearLayout.findViewById(R.ViewIds.l_name);
                                EditText otherEditText = linearLayout.findViewById(R.ViewIds.other);
                                responseText = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                                if (!isBackButton) {
                                    if (response != null)
                                        db.updateResponse(response.getId(), responseText, null, 0);
                                    else
                                        db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                                    // Read before the database is closed. The checks below use
                                    // only the views and this note.
                                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                                    db.close();
                                    if (lNameEditText.getText().toString().trim().isEmpty() && !onSkip) {
                                        // When l_name is empty, the other field is cleared on
                                        // screen. responseText was built before the clear, so the
                                        // stored value is rewritten with that earlier text.
                                        if (!otherEditText.getText().toString().isEmpty()) {
                                            otherEditText.setText("");
                                            if (response != null)
                                                db.open().updateResponse(response.getId(), responseText, null, 0);
                                            else
                                                db.saveResponse(surveyId, respondentId, question.getServerId(), 0, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                                            db.close();
                                        }
                                        // The extra !onSkip is always true here because the
                                        // enclosing condition already requires it.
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
                        // Optional short text is stored even when empty, so clearing the field
                        // overwrites an earlier answer.
                        String type = "";
                        if (question.getShortTextType() != 2) {
                            type = editText.getText().toString().trim();
                            if (!type.isEmpty() && question.getShortTextType() == 3)
                                return StaticVariables.validateEmail(type);
                        } else {
                            EditText lNameEditText = linearLayout.findViewById(R.ViewIds.l_name);
                            EditText otherEditText = linearLayout.findViewById(R.ViewIds.other);
                            // Text in the other field without l_name is rejected unless skipping.
                            if (lNameEditText.getText().toString().trim().isEmpty() && !otherEditText.getText().toString().isEmpty() && !onSkip) {
                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_l_name), Toast.LENGTH_LONG).show();
                                return false;
                            }
                            type = lNameEditText.getText().toString() + " " + otherEditText.getText().toString().trim();
                        }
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
                    break;
                }
                case 6: {
                    TextView editText = linearLayout.findViewById(R.ViewIds.textarea);
                    responseText = editText.getText().toString();
                    break;
                }
                case 17: {
                    TextView textView = linearLayout.findViewById(R.ViewIds.image_name);
                    responseText = textView.getText().toString();
                    break;
                }
                case 3: {
                    ListView listView = linearLayout.findViewById(R.ViewIds.checkbox_list);
                    CheckboxAdapter adapter = (CheckboxAdapter) listView.getAdapter();
                    // Stored as a JSON array of the selected ids. No selection gives "[]", which
                    // is not empty, so the mandatory check must compare against "[]".
                    responseText = new JSONArray(adapter.getSelectedIds()).toString();
                    // A selected "other" id missing its extra text stops saving. It is checked
                    // before the mandatory rule.
                    if (selectedIdsContainOther(adapter))
                        return false;

                    if (question.getMandatory() == 1 && (responseText.equals("[]")) && !onSkip) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                }
                case 1000:
                    responseText = getConvertedResponseValue(question, linearLayout.findViewById(R.ViewIds.dates));
                    Log.d("Survey", "Survey table metric resp: " + responseText);
                    // validValue is read as set elsewhere. It is enforced here only for
                    // non-mandatory metric questions.
                    if (question.getMandatory() == 0) {
                        if (!validValue) {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_value), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    break;
                case 24:
                case 25:
                    TextView textView = linearLayout.findViewById(R.ViewIds.ettextBoxAnswer);
                    responseText = textView.getText().toString();
                    break;
            }

            // Shared mandatory handling for every type that breaks out of the switch. Mandatory 1
            // with an empty answer blocks unless skipping.
            if (question.getMandatory() == 1 && responseText.isEmpty() && !onSkip) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
                return false;
            } else if (question.getMandatory() == 2 && responseText.isEmpty() && !onSkip) {
                if (!isBackButton) {
                    Response response = db.open().getResponse(respondentId, question.getServerId(), tableStep);
                    if (response != null)
                        db.updateResponse(response.getId(), responseText, null, 0);
                    else {
                        int otherQuestion = 0;
                        // Types 16 and 17 are saved with the otherQuestion flag set to 1. Every
                        // other type uses 0.
                        if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                            otherQuestion = 1;
                        db.saveResponse(surveyId, respondentId, question.getServerId(), otherQuestion, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);
                    }

                    JustNote justNote = db.getJustNote(question.getServerId(), respondentId, tableStep);
                    db.close();

                    if (justNote == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                        return false;
                    } else
                        return true;
                } else
                    return true;
            } else {
                // An answered question, or a skipped one, no longer needs a justification note, so
                // any existing note is deleted before saving.
                if (db.open().getJustNote(question.getServerId(), respondentId, tableStep) != null)
                    db.deleteJustNote(question.getServerId(), respondentId, tableStep);

                Response response = db.getResponse(respondentId, question.getServerId(), tableStep);
                if (response != null)
                    db.updateResponse(response.getId(), responseText, null, 0);
                else {
                    int otherQuestion = 0;
                    if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                        otherQuestion = 1;
                    db.saveResponse(surveyId, respondentId, question.getServerId(), otherQuestion, responseText, question.getQuestionType(), 1, tableStep, questionId, "", 0, 0, "", 1, 0, "", 0, 0);

                    // EXIF data is captured only when the image response is first created. Later
                    // updates of the same row do not refresh it.
                    if (question.getQuestionType() == 17) {
                        try {
                            JsonArray exifDataArray = new JsonArray();
                            JsonObject exifDataObject = new JsonObject();

                            // responseText holds the image file name inside jalmevioImages.
                            File file = new File(jalmevioImages.getPath() + "/" + responseText);

                            ExifInterface exif = new ExifInterface(file.getPath());

                            exifDataObject.addProperty("image", responseText);
                            // "[]" is written when the image carries no GPS position, so the field
                            // is never null.
                            exifDataObject.addProperty("exif_location", exif.getLatLong() != null ? Arrays.toString(exif.getLatLong()) : "[]");
                            // Records the device position held in MapService at save time, which
                            // may differ from where the photo was taken.
                            exifDataObject.addProperty("device_location", MapService.latitude + "," + MapService.longitude);
                            exifDataObject.addProperty("timestamp", exif.getAttribute(ExifInterface.TAG_DATETIME));

                            exifDataArray.add(exifDataObject);

                            basePresenter.saveExifData(question.getServerId(), respondentId, exifDataArray.toString(), tableStep);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            StaticVariables.saveErrorLogs(exception);
                        }
                    }
                }
                // Skip rules are updated from the saved answer before responses of newly skipped
                // questions are cleared. Both steps need the database opened above.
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

        // Also reached when the list is empty or position is out of range, so those cases never
        // block navigation.
        return true;
    }

}
