/*
 * Holds one flagged answer: its ids, the current and old response values, remarks, and two int
 * markers named responseEdited and tableQuestion.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class FlaggedResponse {
    int id;
    int responseId;
    int respondentId;
    int questionId;
    /**
     * This is the only field with a setter; setResponseValue leaves oldResponseValue untouched, so
     * both values stay readable after an edit.
     */
    String responseValue;
    String oldResponseValue;
    String remarks;
    /**
     * A plain int that is 0 when never assigned; no getter here turns it into a boolean.
     */
    int responseEdited;
    int tableQuestion;

    public FlaggedResponse() {
    }

    public int getId() {
        return id;
    }

    public int getResponseId() {
        return responseId;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(String responseValue) {
        this.responseValue = responseValue;
    }

    public String getOldResponseValue() {
        return oldResponseValue;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getResponseEdited() {
        return responseEdited;
    }

    public int getTableQuestion() {
        return tableQuestion;
    }
}
