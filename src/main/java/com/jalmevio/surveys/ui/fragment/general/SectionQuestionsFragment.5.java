package com.jalmevio.surveys.ui.fragment.general;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.activity.adapter.LoadResponseAdapter;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Builds one answer dialog per question type for the current respondent. Each dialog preloads the
 * stored Response, if any, and saves through saveTextResponse. Mandatory code 1 blocks an empty
 * answer with an inline error. Code 2 accepts an empty answer only if a justification note exists;
 * otherwise it opens the note dialog.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {

    int respondentId, surveyId;
    Typeface tf;
    @Inject
    Repository basePresenter;
    ProgressDialog pDialog;

    LayoutInflater inflater;
    /**
     * selectedCheckboxValue caches the value last saved by the checkbox and load-response dialogs.
     * It starts as "0" until one of them saves.
     */
    String day = "", selectedCheckboxValue = "0";
    /**
     * Set when a stored day is restored, so the spinner's first selection event does not overwrite
     * the restored text.
     */
    boolean hasOldDate = false;
    CheckboxAdapter checkboxAdapter;
    ListView checkboxListView;

    EditText otherOptionEditText;
    /**
     * Id of the last entry in the most recently built load-response list, or 0 when that list is
     * empty.
     */
    int lastId = 0;


    /**
     * Free-text or numeric answer dialog. The keyboard type follows number_type_id; type codes
     * other than 1, 2, 9 and 4 keep the layout's input type.
     */
    public void numberPickerDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_text_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final EditText answer = (EditText) view.findViewById(R.id.answer);
        final TextInputLayout answer_til = (TextInputLayout) view.findViewById(R.id.answer_til);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        done.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        just_note.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        final int number_type_id = question.getNumberTypeId();
        final int question_type = question.getQuestionType();
        if (number_type_id == 1) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (number_type_id == 2) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (number_type_id == 9) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (number_type_id == 4) {
            answer.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Runs after the number_type_id checks, so question type 9 always gets a decimal keyboard
        // whatever number_type_id says.
        if (question_type == 9) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        answer.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());

        Response response = basePresenter.getResponse(respondentId, question.getServerId());
        if (response != null) {
            answer.setText(response.getReponseValue());
        }

        dialog.show();

        done.setOnClickListener(v -> {
            String valueAnswer = answer.getText().toString();
            // Decimal numbers accept a comma as the decimal separator
            if (valueAnswer.contains(",") && (number_type_id == 9))
                valueAnswer = valueAnswer.replace(",", ".");

            // Code 1 tests the raw text, so whitespace alone passes this check and goes on to
            // validation. Code 2 below tests the trimmed text.
            if (question.getMandatory() == 1 && valueAnswer.isEmpty()) {
                answer_til.setError(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && valueAnswer.trim().isEmpty()) {
                // With no note saved, the dialog closes and the note dialog opens instead. With a
                // note saved, the dialog closes. Neither path saves an answer.
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    answer_til.setError(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else if (valueAnswer.isEmpty() || validated(question, answer, valueAnswer, answer_til)) {
                // Only number_type_id 9 is normalised; question type 9 with another number type is
                // saved as typed.
                if (number_type_id == 9) {
                    try {
                        // Re-renders the parsed value, e.g. "3,5" becomes "3.5" and "7" becomes
                        // "7.0". Text that does not parse is saved unchanged.
                        double number = Double.parseDouble(valueAnswer.trim()) / 1;
                        valueAnswer = String.valueOf(number);
                    } catch (NumberFormatException e) {
                    }

                }
                saveTextResponse(question, valueAnswer);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });


    }

    public void checkBoxDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_checkbox_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        checkboxListView = (ListView) view.findViewById(R.id.list);
        TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        otherOptionEditText = (EditText) view.findViewById(R.id.other_response_text);

        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());
        // Options come already filtered for this respondent; selection flags are set on these
        // instances before the adapter is built.
        ArrayList<Option> answers = basePresenter.getFilteredOptions(question, respondentId);

        final Response response = basePresenter.getResponse(respondentId, question.getServerId());
        // The stored value is a JSON array of option server ids. Each matching option is
        // preselected, and a selected "other" option reveals its text field with the saved
        // other-response text.
        if (response != null) {
            try {
                String selections = response.getReponseValue();
                if (!selections.isEmpty()) {
                    JSONArray selectedOptions = new JSONArray(selections);
                    for (int i = 0; i < selectedOptions.length(); i++) {
                        for (Option option : answers) {
                            if (option.getServerId() == selectedOptions.getInt(i)) {
                                option.setSelected(true);
                                if (option.getOther() == 1) {
                                    otherOptionEditText.setVisibility(View.VISIBLE);
                                    OtherResponse otherResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId());
                                    otherOptionEditText.setText(otherResponse == null ? "" : otherResponse.getResponseValue());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed stored value is logged, and the dialog opens with whatever
                // selections were applied before the failure.
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
        }

        // The adapter callback reaches onCheckChangedListener, which reacts only to "other"
        // options.
        checkboxAdapter = new CheckboxAdapter(answers, requireActivity(), (listeners, currentItem, isChecked) -> onCheckChangedListener(currentItem, question, isChecked), false);

        checkboxListView.setAdapter(checkboxAdapter);
        dialog.show();
        done.setOnClickListener(v -> {
            if (question.getMandatory() == 1 && checkboxAdapter.getSelectedCount() == 0) {
                error_text.setVisibility(View.VISIBLE);
                error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && checkboxAdapter.getSelectedCount() == 0) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else if (!validated(question, error_text, checkboxAdapter)) {
                error_text.setVisibility(View.VISIBLE);
            } else if (selectedIdsContainOther(checkboxAdapter, question)) {
            } else {
                ArrayList<Integer> selectedIds = checkboxAdapter.getSelectedIds();
                String selectedCheckboxValue = "";

                // Ids are saved as a JSON array, e.g. [12, 15] gives "[12,15]". No selection saves
                // an empty string, not "[]".
                if (selectedIds.size() > 0) {
                    JSONArray jsonArray = new JSONArray(selectedIds);
                    selectedCheckboxValue = jsonArray.toString();
                }

                this.selectedCheckboxValue = selectedCheckboxValue;
                saveTextResponse(question, selectedCheckboxValue);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });

    }

    /**
     * Single-choice list of responses from another survey, with a search box. Data is read on a
     * worker thread while a progress dialog is shown.
     */
    public void checkLoadResponseDialog(final Question question) {
        final int loadSurveyId = question.getLoadSurveysId();
        final View header = getLayoutInflater().inflate(R.layout.list_header_load_survey_response, null);
        View view = inflater.inflate(R.layout.section_dialog_checkbox_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final ListView listView = (ListView) view.findViewById(R.id.list);
        final TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        View search_layout = view.findViewById(R.id.search);
        final EditText search_txt = (EditText) view.findViewById(R.id.search_txt);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        search_layout.setVisibility(View.VISIBLE);
        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());


        // Headers must be added before setAdapter on older ListView versions. The adapter is set
        // later, in the UI callback, so this order holds. The header appears only when a load
        // survey is linked and new responses are allowed.
        if (loadSurveyId != 0 && question.getAllowNewResponse() == 1) {
            listView.addHeaderView(header);
            // Tapping the header closes this dialog and starts the linked survey instead of
            // answering.
            header.setOnClickListener(v -> {
                dialog.dismiss();
                ((SectionsQuestionActivity) requireActivity()).startASurvey(loadSurveyId);
            });
        }
        dialog.show();
        showDataLoadingDialog();
        // Repository reads and the filtering loop run off the main thread; every view change is
        // posted back with runOnUiThread.
        new Thread(() -> {
            String tempDefaultCheckboxValue = "";
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response != null && !response.getReponseValue().isEmpty())
                tempDefaultCheckboxValue = response.getReponseValue();


            final String finalTempDefaultCheckboxValue = tempDefaultCheckboxValue;
            // The current stored value is passed along, or null when nothing was stored.
            final List<LoadResponse> loadResponses = basePresenter.getLoadResponses(loadSurveyId, finalTempDefaultCheckboxValue.isEmpty()?null:finalTempDefaultCheckboxValue);

            List<LoadResponse> responsesTemp = new ArrayList<>();
            ArrayList<Response> allResponses = basePresenter.getSurveyResponses(surveyId);
            boolean found;
            // Filter type 0 compares every load response with every response in the survey, so
            // cost grows with the product of both list sizes.
            if (question.getFilterLoadResponsesTypeId() == 0) {
                // Leave out load responses already chosen by another respondent
                for (LoadResponse loadResponse : loadResponses) {
                    found = true;
                    for (Response sectionResponse : allResponses) {
                        if (sectionResponse.getReponseValue().equals(loadResponse.getResponseIdString()) && sectionResponse.getRespondentId() != respondentId) {
                            found = false;
                            break;
                        }
                    }
                    if (found)
                        responsesTemp.add(loadResponse);
                }
            } else {
                // Any other filter type shows all load responses, including ones other respondents
                // chose.
                responsesTemp = loadResponses;
            }

            final List<LoadResponse> list = responsesTemp;
            lastId = list.isEmpty() ? 0 : list.get(list.size() - 1).getId();
            // The holder gives the listener lambdas a final reference to the adapter.
            final AtomicReference<LoadResponseAdapter> loadResponseAdapterAtomicReference = new AtomicReference<>(new LoadResponseAdapter(requireActivity(), responsesTemp, question.getLoadReferenceTypeId() == 1, question.getShowOnlyVerified() == 1));

            requireActivity().runOnUiThread(() -> {
                listView.setAdapter(loadResponseAdapterAtomicReference.get());


                search_txt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit re-filters from the full list with the lower-cased query, not
                        // from the previous result. clearChoices drops selections tied to the old
                        // row positions.
                        new Thread(() ->
                            requireActivity().runOnUiThread(() -> {
                                loadResponseAdapterAtomicReference.get().setFilter(s.toString().toLowerCase(), list);
                                listView.clearChoices();
                                loadResponseAdapterAtomicReference.get().notifyDataSetChanged();
                            })).start();
                    }
                });

                done.setOnClickListener(v -> {

                    if (question.getMandatory() == 1 && loadResponseAdapterAtomicReference.get().getSelectedCount() == 0) {
                        error_text.setVisibility(View.VISIBLE);
                        error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                    } else if (question.getMandatory() == 2 && loadResponseAdapterAtomicReference.get().getSelectedCount() == 0) {
                        if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                            error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                            dialog.dismiss();
                            showJustificationNoteDialog(question);
                        } else
                            dialog.dismiss();
                    } else if (!validated(question, error_text, loadResponseAdapterAtomicReference.get().getSelectedCount())) {
                        error_text.setVisibility(View.VISIBLE);
                    } else {

                        ArrayList<LoadResponse> selectedResponses = loadResponseAdapterAtomicReference.get().getSelectedResponses();
                        String selectedCheckboxValue = "";

                        // Only the first selected response's id string is saved; the loop stops
                        // after one entry.
                        if (selectedResponses.size() > 0) {
                            for (LoadResponse response1 : selectedResponses) {
                                selectedCheckboxValue += "" + response1.getResponseIdString();
                                break;
                            }
                        }

                        this.selectedCheckboxValue = selectedCheckboxValue;
                        saveTextResponse(question, selectedCheckboxValue);
                        dialog.dismiss();
                    }

                });

                just_note.setOnClickListener(v -> {

                });
                // Runs last in the UI callback, so the progress dialog stays up until the list,
                // search and button handlers are all in place.
                hideDataLoadingDialog();
            });
        }).start();

    }

    /**
     * Creates a new progress dialog each call. The user can cancel it, which does not stop the
     * worker thread.
     */
    public void showDataLoadingDialog() {
        pDialog = new ProgressDialog(requireActivity());
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.setMessage(getString(R.string.loading_large_data_please_wait));
        pDialog.show();
    }

    public void hideDataLoadingDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Only options flagged as "other" toggle the free-text field; other options pass through with
     * no effect here.
     */
    public void onCheckChangedListener(Option currentItem, final Question question, boolean isChecked) {
        if (currentItem.getOther() == 1) {
            showOtherResponseTextField(question, currentItem, isChecked);
        }
    }

    /**
     * Day-of-week answer. The day name chosen in the spinner is copied into the date field, and
     * that field's text is what gets saved.
     */
    public void dateDayOfWeekDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_date_day_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final EditText date = (EditText) view.findViewById(R.id.date);
        TextView day_header = (TextView) view.findViewById(R.id.view1);
        day_header.setText(requireActivity().getResources().getString(R.string.day_of_week));
        final Spinner days = (Spinner) view.findViewById(R.id.days);
        TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);

        day_header.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        done.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        just_note.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        day_header.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());
        // Index 0 is a placeholder, and Sunday to Saturday sit at 1 to 7. This matches
        // Calendar.DAY_OF_WEEK (SUNDAY = 1 … SATURDAY = 7), so that value can be used directly as
        // a spinner position.
        final List<String> arrList = new ArrayList<>();
        arrList.add("- - - -");
        arrList.add(requireActivity().getResources().getString(R.string.sunday));
        arrList.add(requireActivity().getResources().getString(R.string.monday));
        arrList.add(requireActivity().getResources().getString(R.string.tuesday));
        arrList.add(requireActivity().getResources().getString(R.string.wednesday));
        arrList.add(requireActivity().getResources().getString(R.string.thursday));
        arrList.add(requireActivity().getResources().getString(R.string.friday));
        arrList.add(requireActivity().getResources().getString(R.string.saturday));

        ArrayAdapter<String> ad = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, arrList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        days.setAdapter(ad);

        Response response = basePresenter.getResponse(respondentId, question.getServerId());
        if (response != null) {
            hasOldDate = true;
            day = response.getReponseValue().trim();
            date.setText(response.getReponseValue());
            // Matches the stored text against the localized day names exactly; indexOf returns -1
            // when nothing matches.
            int daySelection = arrList.indexOf(day);
            days.setSelection(daySelection);
        } else {
            // Default value "1": preselect today's day of the week
            if (question.getDefaultValue().contentEquals("1"))
                days.setSelection(Integer.parseInt((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "").trim()));
        }


        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first selection event after restoring a stored day is consumed, so the
                // restored text stays. Later picks overwrite it, and the placeholder clears it.
                if (!hasOldDate) {
                    String day = (String) parent.getAdapter().getItem(position);
                    if (position == 0 || day.contentEquals("- - - -"))
                        date.setText("");
                    else
                        date.setText(day);
                } else
                    hasOldDate = false;
                ((TextView) view).setGravity(Gravity.CENTER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.show();
        done.setOnClickListener(v -> {
            // Both mandatory checks use the trimmed text, so whitespace alone counts as empty
            // here.
            String dateValue = date.getText().toString().trim();
            if (question.getMandatory() == 1 && dateValue.isEmpty()) {
                error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                error_text.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && dateValue.trim().isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else {
                // Saves the day name as shown in the date field, e.g. the localized string for
                // Monday, not a number.
                saveTextResponse(question, dateValue);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });
    }

}
