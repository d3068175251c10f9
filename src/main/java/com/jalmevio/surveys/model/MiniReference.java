package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class MiniReference {
    int surveyId;
    String surveyUUID;
    int titleQuestionID;

    public MiniReference() {
    }

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyUUID() {
        return surveyUUID;
    }

    public void setSurveyUUID(String surveyUUID) {
        this.surveyUUID = surveyUUID;
    }

    public int getTitleQuestionID() {
        return titleQuestionID;
    }
}
