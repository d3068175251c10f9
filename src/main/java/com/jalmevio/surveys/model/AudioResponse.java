package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class AudioResponse {
    int id;
    int respondentId;
    int questionId;
    String reponseValue;
    String path;

    public AudioResponse() {
    }

    /** Whether the answer's file is on the device. */
    public boolean isExists() {
        return path != null && new java.io.File(path).exists();
    }

    public int getId() {
        return id;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getReponseValue() {
        return reponseValue;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
