/*
 * Holds one selectable entry linked to a survey and a respondent: a response id string, main and
 * sub text and a selected flag, mostly with matching getters and setters.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Facilitator {
    /**
     * Has a setter but no getter, as does respondentContext, so these two values can be set but
     * not read from outside the package.
     */
    int surveyId;
    int respondentId;
    int respondentContext;
    String responseIdString;
    String mainData;
    String subData;
    /**
     * False until setSelected(true) is called; nothing in this class resets it.
     */
    boolean selected;

    public Facilitator() {
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public void setRespondentId(int respondentId) {
        this.respondentId = respondentId;
    }

    public void setRespondentContext(int respondentContext) {
        this.respondentContext = respondentContext;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public void setResponseIdString(String responseIdString) {
        this.responseIdString = responseIdString;
    }

    public String getMainData() {
        return mainData;
    }

    public void setMainData(String mainData) {
        this.mainData = mainData;
    }

    public String getSubData() {
        return subData;
    }

    public void setSubData(String subData) {
        this.subData = subData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
