package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class ImageResponse {
    int id;
    int respondentId;
    int questionId;
    String reponseValue;
    String path;

    public ImageResponse() {
    }

    /** Whether the answer's file is on the device. */
    public boolean isExists() {
        return path != null && new java.io.File(path).exists();
    }

    /** A copy of this answer for one of its files. */
    public ImageResponse withPath(String path) {
        ImageResponse copy = new ImageResponse();
        copy.id = id;
        copy.respondentId = respondentId;
        copy.questionId = questionId;
        copy.reponseValue = reponseValue;
        copy.path = path;
        return copy;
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
