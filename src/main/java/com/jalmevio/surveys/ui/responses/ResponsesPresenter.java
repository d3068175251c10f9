package com.jalmevio.surveys.ui.responses;

import com.jalmevio.surveys.model.Respondent;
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

    /** The form's respondents, with their sent status, in the database's order. */
    public ArrayList<Respondent> getResponses(int surveyId) {
        ArrayList<Respondent> responses = new ArrayList<>();
        for (Respondent respondent : repository.getRespondents()) {
            if (respondent.getSurveyId() == surveyId) responses.add(respondent);
        }
        return responses;
    }
}
