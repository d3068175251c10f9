/*
 * Records a response text for one question, given by one respondent in one context of a survey.
 * There are no setters. selected has a getter, but nothing here sets it, so it stays false unless
 * code in this package assigns it.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class ReferenceQuestionResponse {
    int id;
    int questionId;
    int respondentId;
    int respondentContext;
    int surveyId;
    String responseText;
    boolean selected;

    public ReferenceQuestionResponse() {
    }

    public int getId() {
        return id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getRespondentContext() {
        return respondentContext;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getResponseText() {
        return responseText;
    }

    public boolean isSelected() {
        return selected;
    }
}
