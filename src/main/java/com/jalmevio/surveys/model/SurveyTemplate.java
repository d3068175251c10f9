package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class SurveyTemplate {
    int id;
    int surveyId;
    String surveyUUId;
    int surveyTemplateId;
    String name;

    public SurveyTemplate() {
    }

    public int getId() {
        return id;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getSurveyUUId() {
        return surveyUUId;
    }

    public int getSurveyTemplateId() {
        return surveyTemplateId;
    }

    public String getName() {
        return name;
    }
}
