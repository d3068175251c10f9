/*
 * Holds one workshop as the local store assembles it, from a workshop form's answers or a
 * downloaded reference response, and converts it into a CustomWorkshop whose article ids are
 * numbers.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Workshop {
    int respondentId;
    int surveyId;
    String responseIdString;
    String title;
    String facilitator;
    String venue;
    String date;
    String farmerGroup;
    String articleIds;

    public Workshop() {
    }

    /**
     * Copies every field across as it is; only articleIds changes form, from comma-separated text
     * to an int array.
     */
    public CustomWorkshop toCustomWorkshop() {
        CustomWorkshop customWorkshop = new CustomWorkshop();
        customWorkshop.respondentId = respondentId;
        customWorkshop.surveyId = surveyId;
        customWorkshop.responseIdString = responseIdString;
        customWorkshop.title = title;
        customWorkshop.facilitator = facilitator;
        customWorkshop.venue = venue;
        customWorkshop.date = date;
        customWorkshop.farmerGroup = farmerGroup;
        // Brackets are stripped before the emptiness test, so null, "" and "[]" all leave
        // articleIds untouched on the CustomWorkshop.
        if (articleIds != null && !articleIds.replace("[", "").replace("]", "").trim().isEmpty()) {
            String[] ids = articleIds.replace("[", "").replace("]", "").split(",");
            customWorkshop.articleIds = new int[ids.length];
            // Each piece is trimmed before parsing, so "[3, 7]" gives {3, 7}; a piece that is not
            // a plain integer, such as a quoted id, makes Integer.parseInt throw
            // NumberFormatException out of this method.
            for (int i = 0; i < ids.length; i++) customWorkshop.articleIds[i] = Integer.parseInt(ids[i].trim());
        }
        return customWorkshop;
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

    public String getArticleIds() {
        return articleIds;
    }
}
