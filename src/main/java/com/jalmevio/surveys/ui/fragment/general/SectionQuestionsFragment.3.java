package com.jalmevio.surveys.ui.fragment.general;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.ui.sectionSignature.SectionSignatureActivity;
import com.jalmevio.surveys.ui.sectionscanner.SectionScannerActivity;
import com.jalmevio.surveys.ui.sectiontable.SectionTableActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds one card per question of a section. Skipped questions get a skip row and no edit button.
 * Unanswered questions get an empty response saved, so every shown question has a stored row.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener, Contracts {
  @Inject
  Repository basePresenter;
  LayoutInflater inflater;
  int respondentId;
  int surveyId;
  /**
   * Server ids of questions still needing an answer. Each removal reassigns it from the
   * repository's return value, so keep the assignment.
   */
  ArrayList<Integer> mandatoryList;
  /**
   * Server ids of questions to show as skipped. Questions built earlier can add to it, so build
   * order decides what later questions see.
   */
  Set<Integer> skipList = new HashSet<>();
  ReferenceRespondent referenceRespondent;
  /**
   * Passed on to saveReferenceQuestionResponse on every text save. It stays "0" unless changed
   * elsewhere.
   */
  String selectedRadioValue = "0";
  String selectedCheckboxValue = "0";
  boolean mandaoryRefresh = false;
  /**
   * Server id of a question whose editor should open as soon as its card is built. 0 means no
   * pending edit.
   */
  int editQuestion = 0;
  /**
   * Any stored response counts as answered here, even an empty one. Without one, the empty value
   * goes through saveTextResponse, which also runs the follow-up steps and initQuestions().
   */
  public View createScannerQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);
    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);
        // Type 27 shows a fixed capture message in place of the stored value.
        if (question.getQuestionType() == 27)
          TVrowname.setText(getResources().getString(R.string.capture_successfull));
        else
          TVrowname.setText(resp.getReponseValue());

        rlAnswerLayout.addView(row);
        mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);

      } else {

        saveTextResponse(question, "");
      }

      view.setOnClickListener(v -> {
        Intent intent = new Intent(requireActivity(), SectionScannerActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);
        // Set before the activity starts, so the next screen can read which question it belongs
        // to.
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
        startActivity(intent);
      });
      // Opens the editor once for the requested question. The reset to 0 keeps later builds from
      // reopening it.
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createSignatureQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    view.findViewById(R.id.highlight);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);

    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      // Unlike scanner questions, an empty stored value counts as unanswered here.
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_image_layout, null);
        rlAnswerLayout.addView(row);
        mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);

      } else {
        // Saves with the media flag set. No mandatory update and no refresh happen.
        saveMediaResponseWithoutRefresh(question, "");
      }

      view.setOnClickListener(v -> {
        Intent intent = new Intent(requireActivity(), SectionSignatureActivity.class);

        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);

        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        startActivity(intent);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createSpinnerQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        String title = "";
        // The stored value is an option server id. A non-numeric value makes parseInt throw
        // NumberFormatException.
        Option option = basePresenter.getOption(Integer.parseInt(resp.getReponseValue()));
        if (option != null) {
          title = option.getTitle();
        }
        // Options with getOther() == 1 show the typed text in parentheses on a second line, e.g.
        // "Other\n(blue)".
        if (option != null && option.getOther() == 1) {
          String otherText = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId()).getResponseValue();
          title = title + "\n" + "(" + otherText + ")";
        }
        TVrowname.setText(title);
        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      // Adds the skips caused by this answer. Only questions built after this one see them.
      skipList = basePresenter.addRadioSkipQuestions(question, respondentId, skipList);
      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
        spinnerDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      // Question 59312 is only skipped once; take it out of the skip list again
      for (int s = 0; s < skipList.size(); s++) {
        if (new ArrayList<>(skipList).get(s) == 59312) {
          skipList.remove((Integer) 59312);
          break;
        }
      }
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createTableQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {

      basePresenter.getTableRepeatCount(respondentId, question.getServerId());
      View row = inflater.inflate(R.layout.section_item_table_layout, null);
      rlAnswerLayout.addView(row);
      // Table questions leave the mandatory list as soon as they are shown, whatever rows they
      // hold.
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        Intent intent = new Intent(requireActivity(), SectionTableActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);

        startActivity(intent);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createTextBoxQuestion(final Question question, final int questionNumber) {
    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {
      boolean isDialog = true;
      View row = inflater.inflate(R.layout.section_item_text_layout, null);
      TextView TVrowname = row.findViewById(R.id.answer_text);

      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      // Type 7 generates an id only while no response exists. The raw value is stored, and only
      // the display is formatted.
      if (question.getQuestionType() == 7) {
        if (resp == null) {
          String generatedValue = getGeneratedId(question);
          String formattedValue = generatedValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(generatedValue);
          TVrowname.setText(formattedValue);
          // Runs even when the generated value is empty.
          StaticVariables.saveLastIdValue(requireActivity(), question.getServerId());

          if (!generatedValue.isEmpty()) {
            basePresenter.saveTextResponseWithoutRefresh(question, generatedValue, respondentId, surveyId);
          }
        } else {
          String responseValue = resp.getReponseValue();
          String formattedValue = responseValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(responseValue);
          TVrowname.setText(formattedValue);
        }
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (!(question.getCalculationOperator().isEmpty())) {
        // Needs at least two source ids. "12,15" splits into two and is calculated; "12" shows and
        // saves nothing.
        if (question.getCalculationQuestionIds().split(",").length >= 2) {
          String calculationValue = StaticVariables.getCalculationValue(question.getCalculationOperator(),
              basePresenter.getCalculationValues(question, respondentId));
          TVrowname.setText(calculationValue);
          basePresenter.saveTextResponseWithoutRefresh(question, calculationValue, respondentId, surveyId);
          rlAnswerLayout.addView(row);
        }
        isDialog = false;
      } else if (question.getAggregateTypeId() != 0) {
        Question question1 = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());
        String agregateValue = "";
        if (question1.getQuestionType() == 3) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
        } else if (question1.getQuestionType() == 5) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getLoadResponsesValues(question, respondentId), requireActivity());
        } else if (question1.getQuestionType() == 2) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity(), 1);
        } else {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity());
        }
        TVrowname.setText(agregateValue);
        basePresenter.saveTextResponseWithoutRefresh(question, agregateValue, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getCopyReferencedQuestionId() != 0 &&
          basePresenter.getQuestion(question.getCopyReferencedQuestionId()) != null &&
          basePresenter.getQuestion(question.getCopyReferencedQuestionId()).getQuestionType() == 3) {
        String checkValues = basePresenter.getCheckBoxResponseString(question, respondentId);

        TVrowname.setText(checkValues);
        // Computed and copied values are saved again on every build, so they follow changes in
        // their sources.
        basePresenter.saveTextResponseWithoutRefresh(question, checkValues, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getCopyReferencedQuestionId() != 0) {
        String ans = basePresenter.getCopiedResponseValue(question, respondentId);
        TVrowname.setText(ans);
        basePresenter.saveTextResponseWithoutRefresh(question, ans, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getShortTextType() == 4 && question.getIdPrefix() != null && !question.getIdPrefix().isEmpty()) {
        if (resp == null) {
          String generatedValue = getGeneratedId(question);
          String formattedValue = generatedValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(generatedValue);
          TVrowname.setText(formattedValue);
          StaticVariables.saveLastIdValue(requireActivity(), question.getServerId());
          if (!generatedValue.isEmpty()) {
            basePresenter.saveTextResponseWithoutRefresh(question, generatedValue, respondentId, surveyId);
          }
        } else {
          String responseValue = resp.getReponseValue();
          String formattedValue = responseValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(responseValue);
          TVrowname.setText(formattedValue);
        }
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (resp != null) {
        if (question.getQuestionType() == 4) {
          // Type 4 stores a reference respondent key and shows that respondent's title question.
          // If the key is not found, the row stays blank.
          ReferenceRespondent referenceRespondent = basePresenter.getReferenceRespondent(resp.getReponseValue());
          if (referenceRespondent != null) {
            TVrowname.setText(referenceRespondent.getTitleQuestion());
          }
        } else {
          TVrowname.setText(resp.getReponseValue());
        }
        rlAnswerLayout.addView(row);
      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      // resp was read before any save in this call, so it is null for a question answered for the
      // first time here.
      addValueSkippedQuestions(question, resp, "");
      // Generated, calculated, aggregated and copied answers are read only. They get no click
      // handler and no edit button, and editQuestion is not cleared for them.
      if (isDialog) {
        view.setOnClickListener(v -> {
          StaticVariables.currentQuestionName = question.getTitle();
          StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

          if (question.getQuestionType() == 4) {
            checkLoadResponseDialog(question);
          } else {
            textBoxDialog(question);
          }
        });
        if (editQuestion == question.getServerId()) {
          view.performClick();
          editQuestion = 0;
        }
      } else {
        rlEditButton.setVisibility(View.GONE);
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createTimeQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);
    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        TVrowname.setText(resp.getReponseValue());
        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        timeDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createTextAreaQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      // Any stored response, even an empty one, shows an answer row.
      if (resp != null) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        TVrowname.setText(resp.getReponseValue());

        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        textAreaDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * Full save path. It stores or updates the response, then drops the question from the mandatory
   * list. It then updates reference and stock data and deletes any note. initQuestions() comes
   * last, so anything it rebuilds sees the stored value.
   */
  public void saveTextResponse(Question question, String value) {
    Response resp = basePresenter.getResponse(respondentId, question.getServerId());
    if (resp == null)
      basePresenter.saveResponse(surveyId, respondentId, question.getServerId(), 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    else
      basePresenter.updateResponse(resp.getId(), value, null, 0);

    // Only questions still on the list are passed to removeFromMandatoryList.
    if (mandatoryList.contains(question.getServerId())) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    }
    basePresenter.saveReferenceQuestionResponse(value, question, respondentId, surveyId, selectedRadioValue, selectedCheckboxValue);

    basePresenter.reduceStockQuestionValue(question, value, respondentId);

    basePresenter.deleteJustNote(question.getServerId(), respondentId);

    initQuestions();
  }

  /**
   * Stores with the media flag (1) but skips everything saveTextResponse does after the store.
   */
  public void saveMediaResponseWithoutRefresh(Question question, String value) {
    Response resp = basePresenter.getResponse(respondentId, question.getServerId());
    if (resp == null)
      basePresenter.saveResponse(surveyId, respondentId, question.getServerId(), 1, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    else
      basePresenter.updateResponse(resp.getId(), value, null, 0);

  }

  /**
   * Builds the shared card: number, title, and mandatory highlight.
   */
  public View initializeQuestionView(Question question) {
    View view = inflater.inflate(R.layout.section_item_layout, null);


    NestedScrollView scrollerInner = view.findViewById(R.id.scroller_inner);
    TextView TVquestionNumber = view.findViewById(R.id.question_number);
    TextView TVquestionAlt = view.findViewById(R.id.question_alt);
    TextView TVquestion = view.findViewById(R.id.question);
    RelativeLayout mainContainer = view.findViewById(R.id.main_container);

    TVquestionNumber.setText(question.getQuestionNumber() + "");
    TVquestion.setText(question.getTitle());


    scrollerInner.setScrollBarFadeDuration(0);
    // Titles of 500 characters or more go into the scrolling alternate view. A 499-character title
    // stays in the plain view.
    if (question.getTitle().length() >= 500) {
      TVquestionAlt.setText(question.getTitle());
      scrollerInner.setVisibility(View.VISIBLE);
      TVquestion.setVisibility(View.GONE);
    } else {
      scrollerInner.setVisibility(View.GONE);
      TVquestion.setVisibility(View.VISIBLE);
    }

    // A question counts as satisfied if it has data or a note.
    if (basePresenter.dataAvailable(question, respondentId, skipList)) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    } else if (basePresenter.getJustNote(question.getServerId(), respondentId) != null) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    }

    // The error background appears only after mandaoryRefresh is set, and only for questions still
    // mandatory and not skipped.
    if (mandaoryRefresh && mandatoryList.contains(question.getServerId()) && !skipList.contains(question.getServerId())) {
      mainContainer.setBackgroundResource(R.drawable.preview_item_background1_error);
    } else {
      mainContainer.setBackgroundResource(R.drawable.preview_item_background1);
    }

    return view;
  }

}
