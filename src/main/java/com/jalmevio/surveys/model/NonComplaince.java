package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class NonComplaince {
    int questionId;
    String title;
    String remarks;

    public NonComplaince() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getRemarks() {
        return remarks;
    }
}
