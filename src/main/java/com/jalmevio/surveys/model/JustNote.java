package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class JustNote {
    int id;
    String responseValue;

    public JustNote() {
    }

    public int getId() {
        return id;
    }

    public String getResponseValue() {
        return responseValue;
    }
}
