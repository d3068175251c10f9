package com.jalmevio.surveys.ui.fragment.general;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.ui.sectionImages.SectionImagesActivity;
import com.jalmevio.surveys.ui.sectionmap.SectionMapActivity;
import com.jalmevio.surveys.ui.sectionmatrix.SectionMatrixActivity;
import com.jalmevio.surveys.ui.sectionpayment.SectionPaymentActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds one row view per question type for a respondent's section. Every creator follows the same
 * pattern: a skipped question gets the skip layout and no edit button, and nothing is read or
 * saved for it. Otherwise the stored answer is shown, or a blank or default response is written.
 * Then the click handler is wired and a pending edit request is honoured.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {


    int surveyId;
    int respondentId;
    /**
     * Server id of a question to open automatically once its row is built; 0 means no pending
     * edit.
     */
    int editQuestion = 0;
    /**
     * Replaced by the repository's returned list each time an answered question is removed from
     * it.
     */
    ArrayList<Integer> mandatoryList;
    LayoutInflater inflater;

    /**
     * Server ids of questions to render as skipped. A row checks this set only when it is built,
     * so entries added by a later row do not change rows built earlier.
     */
    Set<Integer> skipList = new HashSet<>();
    @Inject
    Repository basePresenter;
    boolean hasOldDate = false;

    /**
     * Index 0 is a filler, so Calendar.DAY_OF_WEEK (1 = Sunday to 7) indexes the array directly.
     */
    String[] daysArray = {"----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Staurday"};

    /**
     * Index 0 is a filler, so the zero-based Calendar.MONTH plus one indexes it. For example,
     * MONTH 0 gives index 1, "January", and MONTH 11 gives index 12.
     */
    String[] monthsArray = {"----", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


    public View createPaymentQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        // Skipped rows get no click listener, so they cannot be opened or auto-opened.
        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                // Writes an empty response so a row exists for this question. The stored value is
                // empty, so no answer text is added on this build.
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                // An empty stored value counts as unanswered and shows nothing.
                if (!response.getReponseValue().isEmpty()) {
                    String responseValue = response.getReponseValue();
                    // Only a value with exactly one dash is split into status and transaction ID.
                    // For example, "Paid-123" shows "Status : Paid" and "Trans ID : 123". A value
                    // with no dash, or more than one, is shown as stored.
                    String[] tranDetails = responseValue.split("-");
                    View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                    TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                    if (tranDetails.length == 2) {
                        String text = "Status : " + tranDetails[0] + "" + "\nTrans ID : " + tranDetails[1];
                        answerText.setText(text);
                    } else {
                        answerText.setText(response.getReponseValue());
                    }
                    answerLayout.addView(myView);
                }
            }

            // When Payment question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionPaymentActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                // These shared fields name the current question and are set before the activity is
                // started.
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createDayOfWeekQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());

            // A default is written only when the question's default value is exactly "1";
            // otherwise an empty string is stored. getDefaultValue() must not return null here.
            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    // DAY_OF_WEEK is 1 to 7, starting at Sunday, so Monday (2) maps to
                    // daysArray[2].
                    int currentDay = Integer.parseInt((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "").trim());
                    currentDate = daysArray[currentDay];
                }
                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When DayOfWeek question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                dateDayOfWeekDialog(question);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createDateQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    // Records that at least one date question was pre-filled with today's date
                    // during this build.
                    hasOldDate = true;
                    Calendar calendar = Calendar.getInstance();
                    String currentDay;
                    // Only the day is zero-padded.
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
                        currentDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    else
                        currentDay = calendar.get(Calendar.DAY_OF_MONTH) + "";

                    // Calendar.MONTH is zero-based, hence the +1, and the month is not padded. For
                    // example, the 7th of April becomes "<year>-4-07". The age calculation in
                    // createNumberQuestion splits this format on "-".
                    currentDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + currentDay;
                    Log.d("Survey", "Default Date: " + currentDate);
                }

                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When Date question is clicked
            view.setOnClickListener(view1 -> dateNormalDialog(question));

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createMonthQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    // The value stored is the month name from monthsArray, not a number.
                    int currentMonth = Integer.parseInt((Calendar.getInstance().get(Calendar.MONTH) + "").trim());
                    currentDate = monthsArray[currentMonth + 1];
                }
                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When Month question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                dateMonthDialog(question);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createMultipleImagesQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            // An image question with no answer is stored as the empty list "[]", not as an empty
            // string.
            if (response == null || response.getReponseValue().isEmpty()) {
                saveMediaResponseWithoutRefresh(question, "[]");
            } else {
                View myView = inflater.inflate(R.layout.section_item_image_layout, null);
                answerLayout.addView(myView);

                // Having at least one stored image satisfies the mandatory requirement, so the
                // question leaves the mandatory list.
                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Multiple Images question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionImagesActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createMapQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            // Both "" and "[]" mean no map answer; either case is re-saved as "".
            if (response == null || response.getReponseValue().isEmpty() || response.getReponseValue().equals("[]")) {
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_map_layout, null);
                answerLayout.addView(myView);

                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Map question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionMapActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createMatrixTableQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            // A matrix question counts as answered when it has at least one repeat row. No
            // placeholder response is written when there are none.
            if (basePresenter.getTableRepeatCount(respondentId, question.getServerId()) != 0) {
                View myView = inflater.inflate(R.layout.section_item_table_layout, null);
                answerLayout.addView(myView);

                // Answered tables are removed from the mandatory list, the same as images and
                // maps.
                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Matrix Table question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionMatrixActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    public View createNumberQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        // The edit button is hidden before the skip layout is added; the order has no effect.
        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            editBtn.setVisibility(View.GONE);
            answerLayout.addView(myView);
        } else {
            View myView = inflater.inflate(R.layout.section_item_text_layout, null);
            TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            // Stays false for calculated, aggregated, copied and age-from-date values. Those rows
            // get no click listener and their edit button is hidden.
            boolean showEditIcon = false;

            // If number question is a calculation field
            if (!question.getCalculationOperator().isEmpty()) {
                // If number question result needs more than one question's values
                if (question.getCalculationQuestionIds().split(",").length >= 2) {
                    // Recomputed and saved on every build, overwriting whatever response was
                    // stored.
                    String text = StaticVariables.getCalculationValue(question.getCalculationOperator(), basePresenter.getCalculationValues(question, respondentId));
                    answerText.setText(text);

                    // Save result's value to database
                    basePresenter.saveTextResponseWithoutRefresh(question, text, respondentId, surveyId);
                    answerLayout.addView(myView);
                }
            }
            // If number question is not a calculation field but contains aggregation
            else if (question.getAggregateTypeId() != 0) {
                // Get the referenced / aggregating question
                Question rQuestion = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());
                String numberAnswer = "";
                // When the referenced question is not found, an empty value is still saved.
                if (rQuestion != null) {
                    // If referenced / aggregating question is a checkbox question
                    if (rQuestion.getQuestionType() == 3) {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
                    }
                    // If referenced / aggregating question is a load response question
                    else if (rQuestion.getQuestionType() == 5) {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getLoadResponsesValues(question, respondentId), requireActivity());
                    }
                    // If referenced / aggregating question is a numeric table question
                    else if (rQuestion.getQuestionType() == 2) {
                        // Numeric table questions use the overload with the extra argument 1.
                        // Every other type uses the one without it.
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity(), 1);
                    }
                    // If referenced / aggregating question is any other type
                    else {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity());
                    }
                }

                answerText.setText("ME");

                // Save result's value to database
                basePresenter.saveTextResponseWithoutRefresh(question, numberAnswer, respondentId, surveyId);
                answerLayout.addView(myView);
            }
            // If number question is an copy of another question
            else if (question.getCopyReferencedQuestionId() != 0) {
                // The copied value is saved again on every build, so it follows the source
                // question.
                String numberAnswer = basePresenter.getCopiedResponseValue(question, respondentId);
                answerText.setText(numberAnswer);

                // Save result's value to database
                basePresenter.saveTextResponseWithoutRefresh(question, numberAnswer, respondentId, surveyId);
                answerLayout.addView(myView);
            }
            // If number question's not a calculation field, doesn't contain aggregation and not an copy of another question
            else {
                // If number question doesn't have dependant date
                if (question.getDateQuestionId() == 0) {
                    // No dependent date means the value is entered by hand through the number
                    // picker.
                    showEditIcon = true;
                    // If a response for this question exists in the database
                    if (response != null) {
                        answerText.setText(response.getReponseValue());
                        answerLayout.addView(myView);
                    }
                    // If no response for this question exists in the database
                    else {
                        // Writes an empty response so the question has a stored row; nothing is
                        // shown until a value is entered.
                        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
                    }
                }
                // If number question's dependant date exists
                else {
                    // The dependent date question's stored value is read; its format is the
                    // "year-month-day" string written by createDateQuestion.
                    Response dateResponse = basePresenter.getResponse(respondentId, question.getDateQuestionId());
                    // If a date for this dependant question exists in the database
                    if (dateResponse != null && !dateResponse.getReponseValue().isEmpty()) {
                        // Get age between date and current date
                        String ageValue = dateResponse.getReponseValue().trim();
                        // The parts are passed in stored order, year first. For example,
                        // "1990-4-07" gives ["1990", "4", "07"].
                        String[] dateParameters = ageValue.split("-");
                        StaticVariables staticVariables = new StaticVariables(requireActivity());
                        ageValue = staticVariables.getAgeFromDate(dateParameters) + "";
                        Log.d("Survey", "Age From Date: " + ageValue);

                        // Save age value to database
                        basePresenter.saveTextResponseWithoutRefresh(question, ageValue, respondentId, surveyId);
                        answerText.setText(ageValue);
                        answerLayout.addView(myView);
                    }
                    // No date yet, so the value is entered by hand
                    else {
                        // Until the dependent date is answered, the number can be entered by hand.
                        showEditIcon = true;
                    }
                }
            }

            // Update skip status of questions that depend on this value
            addValueSkippedQuestions(question, response, "");

            // Modify skip list according to the Skip criteria of concerned questions
            addTableDependentSkippedQuestions(question);

            // If the value is entered by hand
            // Then Set click listener to the number question view
            if (showEditIcon) {
                view.setOnClickListener(view1 -> {
                    numberPickerDialog(question);
                    StaticVariables.currentQuestionName = question.getTitle();
                    StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                });

                // If this section is opened by clicking edit question button
                if (editQuestion == question.getServerId()) {
                    // Auto-open is honoured only for hand-entered numbers; computed rows ignore a
                    // pending edit request.
                    Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                    view.performClick();
                    editQuestion = 0;
                }
            }
            // If the value is computed
            // Hide the Edit question button
            else {
                editBtn.setVisibility(View.GONE);
            }
        }
        return view;
    }


    public View createRadioButtonQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            // An unanswered radio question gets an empty placeholder response.
            if (response == null || response.getReponseValue().isEmpty()) {
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                String selectedOption = response.getReponseValue();

                // Brackets are stripped, so "[12]" becomes "12". The remaining value must be a
                // single integer option id, or parseInt throws.
                if (selectedOption.contains("["))
                    selectedOption = selectedOption.replace("[", "").replace("]", "");

                Option option = basePresenter.getOption(Integer.parseInt(selectedOption));
                String text = "";
                if (option != null) text = option.getTitle();
                // An "other" option shows its typed text in parentheses under the title. An
                // other-option response must exist, because its value is read directly.
                if (option != null && option.getOther() == 1) {
                    String otherOptionResponseValue = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId()).getResponseValue();
                    text += "\n (" + otherOptionResponseValue + ")";
                }
                answerText.setText(text);
                answerLayout.addView(myView);
            }

            // Modify skip list according to the Skip criteria of concerned questions
            skipList = basePresenter.addRadioSkipQuestions(question, respondentId, skipList);

            // When Radio Button question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                radioDialog(question);
            });
        }
        return view;
    }


}
