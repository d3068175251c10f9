/*
 * Holds one workshop record tied to a respondent and a survey: title, facilitator, venue, date and
 * farmer group as strings, plus article ids, with getters only.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class CustomWorkshop {
    int respondentId;
    int surveyId;
    String responseIdString;
    String title;
    String facilitator;
    String venue;
    String date;
    String farmerGroup;
    /**
     * Null until assigned; getArticleIds returns this array itself, so writing to the result
     * changes the stored ids.
     */
    int[] articleIds;

    public CustomWorkshop() {
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public String getTitle() {
        return title;
    }

    public String getFacilitator() {
        return facilitator;
    }

    public String getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }

    public String getFarmerGroup() {
        return farmerGroup;
    }

    public int[] getArticleIds() {
        return articleIds;
    }
}
