/*
 * Holds one draft's ids, name, survey title, lastQuestion and temp values and creation date
 * string, exposed by getters only, with no setters.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Draft {
    int draftId;
    String name;
    int surveyId;
    String surveyTitle;
    int responseId;
    /**
     * Like the other int fields, this is 0 when never assigned.
     */
    int lastQuestion;
    int temp;
    String dateCreated;

    public Draft() {
    }

    public int getDraftId() {
        return draftId;
    }

    public String getName() {
        return name;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public int getResponseId() {
        return responseId;
    }

    public int getLastQuestion() {
        return lastQuestion;
    }

    public int getTemp() {
        return temp;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
