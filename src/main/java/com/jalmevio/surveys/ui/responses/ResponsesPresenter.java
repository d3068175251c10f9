package com.jalmevio.surveys.ui.responses;

import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;

import java.util.ArrayList;

/**
 * Reads the responses (respondents) of one form for ResponsesActivity.
 */
public class ResponsesPresenter {

    private final Repository repository;

    public ResponsesPresenter(Repository repository) {
        this.repository = repository;
    }

    /** The form's completed respondents (those the summary counts; drafts are not yet responses), sent or not. */
    public ArrayList<Respondent> getResponses(int surveyId) {
        return repository.getCompletedSurveyRespondents(surveyId, true, true);
    }

    /** The respondent's answer to its form's title question, or "". */
    public String getTitle(Respondent respondent) {
        Response title = repository.getResponse(respondent.getId(), repository.getTitleQuestionId(respondent.getSurveyId()));
        return title == null ? "" : title.getReponseValue();
    }
}
