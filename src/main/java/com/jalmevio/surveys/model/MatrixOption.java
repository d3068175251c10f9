package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class MatrixOption {
    int id;
    int serverId;
    int questionId;
    String title;

    public MatrixOption() {
    }

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }
}
