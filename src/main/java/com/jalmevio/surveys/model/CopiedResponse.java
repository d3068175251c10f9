package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class CopiedResponse {
    int id;
    String value;

    public CopiedResponse() {
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
