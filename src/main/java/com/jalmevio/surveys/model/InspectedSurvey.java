package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class InspectedSurvey {
    int id;
    int responseRespondentId;

    public InspectedSurvey() {
    }

    public int getId() {
        return id;
    }

    public int getResponseRespondentId() {
        return responseRespondentId;
    }
}
