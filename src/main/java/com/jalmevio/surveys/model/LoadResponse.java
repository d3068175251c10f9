/*
 * Holds one loaded response summary: survey id, respondent id and context, a string response id, a
 * title answer, four further answers, an image name, a creation time and a selection flag. The
 * fields are package-private, so code in this package writes them directly. Outside the package,
 * the selection flag is the only field that can change after construction.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class LoadResponse {
    int id;
    int surveyId;
    int respondentId;
    int respondentContext;
    String responseIdString;
    String titleQuestionResponse;
    String questionOneResponse;
    String questionTwoResponse;
    String questionThreeResponse;
    String questionFourResponse;
    String reponseValue;
    String imageName;
    String createdAt;
    boolean selected;

    public LoadResponse() {
    }

    /**
     * The parameters run in a different order from the fields, and imageName comes just before
     * responseIdString. Both are Strings, so swapped arguments still compile. The constructor
     * leaves id at 0, reponseValue and createdAt at null, and selected at false.
     */
    public LoadResponse(int surveyId, int respondentId, int respondentContext, String titleQuestionResponse, String questionOneResponse,
                        String questionTwoResponse, String questionThreeResponse, String questionFourResponse, String imageName, String responseIdString) {
        this.surveyId = surveyId;
        this.respondentId = respondentId;
        this.respondentContext = respondentContext;
        this.titleQuestionResponse = titleQuestionResponse;
        this.questionOneResponse = questionOneResponse;
        this.questionTwoResponse = questionTwoResponse;
        this.questionThreeResponse = questionThreeResponse;
        this.questionFourResponse = questionFourResponse;
        this.imageName = imageName;
        this.responseIdString = responseIdString;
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

    public int getRespondentContext() {
        return respondentContext;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public String getTitleQuestionResponse() {
        return titleQuestionResponse;
    }

    public String getQuestionOneResponse() {
        return questionOneResponse;
    }

    public String getQuestionTwoResponse() {
        return questionTwoResponse;
    }

    public String getQuestionThreeResponse() {
        return questionThreeResponse;
    }

    public String getQuestionFourResponse() {
        return questionFourResponse;
    }

    public String getReponseValue() {
        return reponseValue;
    }

    public String getImageName() {
        return imageName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only setter, so selection is the one state that code outside the package can
     * change on an instance.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
