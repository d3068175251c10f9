/*
 * Holds one flagged respondent: a local id, survey id, server respondent id, comment, start
 * location, start timestamp and title question answer, as stored, with getters only.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class FlaggedRespondent {
    int id;
    int surveyId;
    /**
     * Separate from id; neither value is derived from the other.
     */
    int serverRespondentId;
    String comment;
    String startLocation;
    String startTimeStamp;
    String titleQuestionAnswer;

    public FlaggedRespondent() {
    }

    public int getId() {
        return id;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getServerRespondentId() {
        return serverRespondentId;
    }

    public String getComment() {
        return comment;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getTitleQuestionAnswer() {
        return titleQuestionAnswer;
    }
}
