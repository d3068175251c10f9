package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Section {
    int id;
    int serverId;
    int surveyId;
    String title;
    int sectionNumber;

    public Section() {
    }

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }
}
