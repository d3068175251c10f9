/*
 * Holds one stored answer: survey, respondent and question ids, the value and question type,
 * compliance and flag fields, an old value and the creation time. It also carries respondent-level
 * details: context, correlator id, timestamps, locations, the response id string and a weighted
 * value. Outside this package, only the value, the flag remarks and the flag state can change.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Response {
    int id;
    int surveyId;
    int respondentId;
    int questionId;
    String reponseValue;
    int questionType;
    int compliance;
    String correctiveAction;
    String flagRemarks;
    int isFlagged;
    /**
     * Kept separate from reponseValue. setReponseValue does not copy the previous value here, so
     * oldValue changes only when code in this package assigns it.
     */
    String oldValue;
    String createdAt;
    int respondentContext;
    String correlatorId;
    String description;
    String startTimeStamp;
    String endTimeStamp;
    String startLocation;
    String endLocation;
    String responseIdString;
    int weightedValue;

    public Response() {
    }

    public int getId() {
        return id;
    }

    public int getSurveyId() {
        return surveyId;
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

    public void setReponseValue(String reponseValue) {
        this.reponseValue = reponseValue;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getCompliance() {
        return compliance;
    }

    public String getCorrectiveAction() {
        return correctiveAction;
    }

    public String getFlagRemarks() {
        return flagRemarks;
    }

    /**
     * Independent of setIsFlagged, so setting remarks does not change isFlagged, and clearing the
     * flag does not clear the remarks.
     */
    public void setFlagRemarks(String flagRemarks) {
        this.flagRemarks = flagRemarks;
    }

    public int getIsFlagged() {
        return isFlagged;
    }

    /**
     * Takes an int rather than a boolean, and the class does not limit its range, so any int is
     * stored as given.
     */
    public void setIsFlagged(int isFlagged) {
        this.isFlagged = isFlagged;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getRespondentContext() {
        return respondentContext;
    }

    public String getCorrelatorId() {
        return correlatorId;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public int getWeightedValue() {
        return weightedValue;
    }
}
