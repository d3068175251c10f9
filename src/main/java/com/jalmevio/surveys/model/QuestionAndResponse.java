package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class QuestionAndResponse {
    int questionId;
    int questionNumber;
    String questionTitle;
    String questionResponse;
    int context;

    public QuestionAndResponse() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionResponse() {
        return questionResponse;
    }

    public int getContext() {
        return context;
    }
}
