/*
 * Holds one respondent record: local and remote ids, survey id, a string response id, a correlator
 * id, a description, start and end timestamps and locations, and a weighted value. It also holds
 * the parent respondent's id and context, its own context, a sent status, and title and answer
 * strings. With no setters and only a no-argument constructor, every field is read-only outside
 * this package and starts at 0 or null.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Respondent {
    /**
     * id, respondentId and remoteRespondentId are three separate ints, and nothing here derives
     * one from another.
     */
    int id;
    int respondentId;
    int surveyId;
    int remoteRespondentId;
    String responseIdString;
    String correlatorId;
    String description;
    /**
     * The timestamps and locations are plain strings. This class neither parses nor checks them.
     */
    String startTimeStamp;
    String endTimeStamp;
    String startLocation;
    String endLocation;
    int weightedValue;
    int parentRespondentId;
    int parentRespondentContext;
    int respondentContext;
    int sentStatus;
    String titleQuestion;
    String questionTwoResponse;
    String reponseValue;

    public Respondent() {
    }

    public int getId() {
        return id;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getRemoteRespondentId() {
        return remoteRespondentId;
    }

    public String getResponseIdString() {
        return responseIdString;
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

    public int getWeightedValue() {
        return weightedValue;
    }

    public int getParentRespondentId() {
        return parentRespondentId;
    }

    public int getParentRespondentContext() {
        return parentRespondentContext;
    }

    public int getRespondentContext() {
        return respondentContext;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public String getTitleQuestion() {
        return titleQuestion;
    }

    public String getQuestionTwoResponse() {
        return questionTwoResponse;
    }

    public String getReponseValue() {
        return reponseValue;
    }
}
