/*
 * Builds one list row per question, showing the question number, its title, the respondent's
 * stored answer as readable text, and a fixed "-" recommendation. getView calls getResponseValue
 * for each row, which reads the Response through a Repository this adapter creates over its own
 * Database. The text is produced by question type code: multi-select answers stored as JSON arrays
 * of option ids, reordered dates, text types shown verbatim, and single-choice option ids turned
 * into titles. Calculated, aggregate and copied types are recomputed and written back with
 * updateResponse, so binding a row can change stored responses. referenceRespondent is only held
 * for callers through its getter and setter.
 */
package com.jalmevio.surveys.ui.farmercertification;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;

import org.json.JSONArray;

public class NonComplianceAdapter extends BaseAdapter {

    Context context;
    ArrayList<Question> questions;
    LayoutInflater inflater;
    JalmevioApplication application;
    Typeface tf;
    int respondentId;

    /**
     * getResponseValue declares its own local referenceRespondent for type 4, so it never reads or
     * writes this field.
     */
    private ReferenceRespondent referenceRespondent;
    Database db;
    JalmevioPreferenceManager preferenceManager;
    private Repository basePresenter;
    /**
     * Each adapter instance opens its own Database and Repository, passing null as the
     * Repository's third argument. The font is loaded from assets at construction time.
     */
    public NonComplianceAdapter(Context context, ArrayList<Question> questions, JalmevioApplication application, int respondentId) {
        this.context = context;
        this.questions = questions;
        this.application = application;
        this.respondentId = respondentId;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");

        preferenceManager = new JalmevioPreferenceManager(context);
        db = new Database(context);
        basePresenter = new Repository(db, context, null, preferenceManager);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the passed-in view is overwritten, so each
        // bind repeats the answer lookup, including its database reads and writes.
        view = inflater.inflate(R.layout.farmer_certification_points_list_item, null);
        Question question = (Question)getItem(i);
        TextView questionTitle = view.findViewById(R.id.question);
        TextView questionNo = view.findViewById(R.id.question_no);
        TextView answer = view.findViewById(R.id.answer_text);
        TextView recommendation = view.findViewById(R.id.recommendation_text);

        // R.string.question is a format string that takes the question number.
        questionNo.setText(String.format(context.getResources().getString(R.string.question), question.getQuestionNumber()));
        questionTitle.setText(question.getTitle());
        answer.setText(getResponseValue(respondentId, question));
        recommendation.setText("-");

        return view;
    }

    public ReferenceRespondent getReferenceRespondent() {
        return referenceRespondent;
    }

    public void setReferenceRespondent(ReferenceRespondent referenceRespondent) {
        this.referenceRespondent = referenceRespondent;
    }


    /**
     * The result starts as the no_answer_provided text and keeps it whenever no branch below sets
     * another value. Only the type 3 branch returns early.
     */
    private String getResponseValue(int respondentId, Question question) {
        String responseValue = context.getResources().getString(R.string.no_answer_provided);
        // Type 3 stores a JSON array of option ids, each resolved with getOption(questionServerId,
        // id); ids with no matching option are skipped. For "[4,7]" with titles Maize and Other,
        // where Other has the text Sorghum, the result is "- Maize \n- Other \n( Sorghum ) \n".
        if (question.getQuestionType() == 3) {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            String selectedOptionValue;
            if (response == null) {
                responseValue = context.getResources().getString(R.string.no_answer_provided);
            } else {
                selectedOptionValue = "";
                // A parse or lookup failure is logged and saved, and whatever lines were built
                // before the failure are still returned.
                try {
                    if (!response.getReponseValue().isEmpty()) {
                        JSONArray jsonArray = new JSONArray(response.getReponseValue());
                        Option selectedOption;
                        for (int y = 0; y < jsonArray.length(); ++y) {
                            selectedOption = basePresenter.getOption(question.getServerId(), jsonArray.getInt(y));
                            if (selectedOption == null) {
                                continue;
                            }
                            if (selectedOption.getOther() == 1) {
                                selectedOptionValue = selectedOptionValue + "- " + selectedOption.getTitle() + " \n";
                                OtherResponse otherOptionResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, selectedOption.getServerId());
                                if (otherOptionResponse != null) {
                                    selectedOptionValue = selectedOptionValue + "( " + otherOptionResponse.getResponseValue() + " ) \n";
                                }
                            } else {
                                selectedOptionValue = selectedOptionValue + "- " + selectedOption.getTitle() + " \n";
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Survey ", "Error", e);
                    StaticVariables.saveErrorLogs(e);
                }
                // If nothing was built, the placeholder text is shown instead of an empty row.
                return selectedOptionValue.isEmpty() ? context.getResources().getString(R.string.no_answer_provided) : selectedOptionValue;
            }
        } else if (question.getQuestionType() == 12 || question.getQuestionType() == 11) {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                responseValue = context.getResources().getString(R.string.no_answer_provided);
            } else {
                String[] dateParts = response.getReponseValue().split("-");
                if (dateParts.length == 3) {
                    responseValue = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                }
                // Case 1 and unlisted values keep the result above. Case 2 also shows a
                // single-part value as stored. Cases 3 to 6 always show the raw stored string.
                switch (question.getIsDob()) {
                    case 1:
                        break;
                    case 2:
                        if (dateParts.length == 1) {
                            responseValue = dateParts[0];
                        } else if (dateParts.length == 3) {
                            responseValue = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        responseValue = response.getReponseValue();
                        break;
                    default:
                        break;
                }
            }
        } else if (question.getQuestionType() == 14 || question.getQuestionType() == 15 || question.getQuestionType() == 13 || question.getQuestionType() == 6 || question.getQuestionType() == 9 || question.getQuestionType() == 8 || question.getQuestionType() == 10 || question.getQuestionType() == 24 || question.getQuestionType() == 25) {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                responseValue = context.getResources().getString(R.string.no_answer_provided);
            } else {
                responseValue = response.getReponseValue();
            }
        } else {
            Option selectedOption;
            OtherResponse otherOptionResponse;
            // The stored value must pass isNumber to be parsed as an option id, which is looked up
            // with the one-argument getOption. A non-numeric value or an unknown id leaves the
            // placeholder. An "other" option gets its free text appended in parentheses on a new
            // line.
            if (question.getQuestionType() == 2) {
                Response response = basePresenter.getResponse(respondentId, question.getServerId());
                if (response == null) {
                    responseValue = context.getResources().getString(R.string.no_answer_provided);
                } else {
                    responseValue = context.getResources().getString(R.string.no_answer_provided);
                    if (!response.getReponseValue().isEmpty()) {
                        if (basePresenter.isNumber(response.getReponseValue())) {
                            int optionId = Integer.parseInt(response.getReponseValue());
                            selectedOption = basePresenter.getOption(optionId);
                            if (selectedOption != null) {
                                responseValue = selectedOption.getTitle();
                                if (selectedOption.getOther() == 1) {
                                    otherOptionResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, selectedOption.getServerId());
                                    if (otherOptionResponse != null) {
                                        responseValue = responseValue + " \n" + "( " + otherOptionResponse.getResponseValue() + " )";
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (question.getQuestionType() == 1) {
                Response response = basePresenter.getResponse(respondentId, question.getServerId());
                if (response == null) {
                    responseValue = context.getResources().getString(R.string.no_answer_provided);
                } else {
                    responseValue = context.getResources().getString(R.string.no_answer_provided);
                    if (!response.getReponseValue().isEmpty()) {
                        if (basePresenter.isNumber(response.getReponseValue())) {
                            int optionId = Integer.parseInt(response.getReponseValue());
                            selectedOption = basePresenter.getOption(optionId);
                            if (selectedOption != null) {
                                responseValue = selectedOption.getTitle();
                                if (selectedOption.getOther() == 1) {
                                    otherOptionResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, selectedOption.getServerId());
                                    if (otherOptionResponse != null) {
                                        responseValue = responseValue + " \n" + "( " + otherOptionResponse.getResponseValue() + " )";
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (question.getQuestionType() == 5 || question.getQuestionType() == 7 || question.getQuestionType() == 4 || question.getQuestionType() == 4 || question.getQuestionType() == 7) {
                Response response = basePresenter.getResponse(respondentId, question.getServerId());
                if (response == null) {
                    responseValue = context.getResources().getString(R.string.no_answer_provided);
                } else {
                    // A calculation needs at least two comma-separated question ids; with fewer,
                    // the placeholder text stays and nothing is written back.
                    if (!question.getCalculationOperator().isEmpty()) {
                        String[] ids = question.getCalculationQuestionIds().split(",");
                        if (ids.length >= 2) {
                            String operator = question.getCalculationOperator();
                            ArrayList<String> calculationValues = basePresenter.getCalculationValues(question, respondentId);
                            responseValue = StaticVariables.getCalculationValue(operator, calculationValues);
                        }
                    } else if (question.getAggregateTypeId() != 0) {
                        Question aggregateQuestion = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());
                        if (aggregateQuestion != null) {
                            if (aggregateQuestion.getQuestionType() == 3) {
                                int aggregateTableId = question.getAggregateTypeId();
                                double[] calculationValues = basePresenter.getCheckBoxValues(question, respondentId);
                                responseValue = StaticVariables.getTableAggregateValue(aggregateTableId, calculationValues, context);
                            } else if (aggregateQuestion.getQuestionType() == 5) {
                                Response aggregateResponse = basePresenter.getResponse(respondentId, question.getAggregateQuestionId());
                                String[] questionValues = aggregateResponse == null ? new String[0] : aggregateResponse.getReponseValue().split(",");
                                responseValue = String.valueOf(questionValues.length);
                            } else if (aggregateQuestion.getQuestionType() == 2) {
                                responseValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), context, 1);
                            } else {
                                responseValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getCheckBoxValues(question, respondentId), context);
                            }
                        } else {
                            // When the referenced question is not found, an empty string is shown
                            // and also written back below.
                            responseValue = "";
                        }
                        Log.e("NewValue", responseValue + " " + "Qwerty");
                        // The computed value overwrites the stored response, keeping the database
                        // in step with what is displayed.
                        basePresenter.updateResponse(response.getId(), responseValue, null, 0);
                    } else if (question.getCopyReferencedQuestionId() != 0) {
                        // A copied value is also written back over the stored response.
                        responseValue = basePresenter.getCopiedResponseValue(question, respondentId);
                        basePresenter.updateResponse(response.getId(), responseValue, null, 0);
                    } else if (question.getQuestionType() == 4) {
                        String id = response.getReponseValue();
                        ReferenceRespondent referenceRespondent = basePresenter.getReferenceRespondent(id);
                        responseValue = referenceRespondent.getTitleQuestion();
                    } else {
                        // Type 5 and 7 questions with no calculation, aggregate or copy source
                        // show the stored value unchanged.
                        responseValue = response.getReponseValue();
                    }
                }
            }
        }

        // Reached by every branch except type 3 with a stored response, which returns early above.
        return responseValue;
    }
}
