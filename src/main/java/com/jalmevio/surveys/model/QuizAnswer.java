package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class QuizAnswer {
    int questionId;
    int surveyId;
    String responseValue;

    public QuizAnswer() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getResponseValue() {
        return responseValue;
    }
}
