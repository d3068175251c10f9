package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class SurveyManifest {
    int serverId;
    String surveyUUID;
    String formElements;

    public SurveyManifest() {
    }

    public int getServerId() {
        return serverId;
    }

    public String getSurveyUUID() {
        return surveyUUID;
    }

    public String getFormElements() {
        return formElements;
    }
}
