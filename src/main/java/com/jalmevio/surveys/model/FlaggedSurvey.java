/*
 * Holds one survey's id, name, description and flagged count, set by the four-argument constructor
 * and read through getters.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class FlaggedSurvey {
    int surveyId;
    String surveyName;
    String surveyDescription;
    int flaggedCount;

    /**
     * Leaves the id and count at 0 and the strings null; with no setters, such an object keeps
     * those values from outside the package.
     */
    public FlaggedSurvey() {
    }

    public FlaggedSurvey(int surveyId, String surveyName, String surveyDescription, int flaggedCount) {
        this.surveyId = surveyId;
        this.surveyName = surveyName;
        this.surveyDescription = surveyDescription;
        this.flaggedCount = flaggedCount;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public String getSurveyDescription() {
        return surveyDescription;
    }

    public int getFlaggedCount() {
        return flaggedCount;
    }
}
