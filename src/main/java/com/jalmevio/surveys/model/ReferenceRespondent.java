/*
 * Summarises a respondent for use as a reference: survey and respondent ids, context, a string
 * response id, the title question text and id, four answer strings, an image response and a
 * creation date. It is Serializable, and every field is a primitive or a String. Only respondentId
 * and titleQuestionId have setters.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class ReferenceRespondent implements java.io.Serializable {
    int id;
    int surveyId;
    int respondentId;
    String responseIdString;
    int respondentContext;
    String titleQuestion;
    int titleQuestionId;
    String questionOneResponse;
    String questionTwoResponse;
    String questionThreeResponse;
    String questionFourResponse;
    String imageQuestionResponse;
    String createdDate;

    public ReferenceRespondent() {
    }

    /**
     * The argument order differs from the field order: respondentContext and titleQuestionId
     * follow the three answers, and responseIdString comes last. The String arguments sit next to
     * each other, so swapping them still compiles. questionFourResponse, imageQuestionResponse and
     * createdDate stay null, and id stays 0.
     */
    public ReferenceRespondent(int surveyId, int respondentId, String titleQuestion, String questionOneResponse, String questionTwoResponse, String questionThreeResponse, int respondentContext, int titleQuestionId, String responseIdString) {
        this.surveyId = surveyId;
        this.respondentId = respondentId;
        this.titleQuestion = titleQuestion;
        this.questionOneResponse = questionOneResponse;
        this.questionTwoResponse = questionTwoResponse;
        this.questionThreeResponse = questionThreeResponse;
        this.respondentContext = respondentContext;
        this.titleQuestionId = titleQuestionId;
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

    /**
     * Replaces the respondent id but leaves responseIdString unchanged, because nothing here keeps
     * the two in step.
     */
    public void setRespondentId(int respondentId) {
        this.respondentId = respondentId;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public int getRespondentContext() {
        return respondentContext;
    }

    public String getTitleQuestion() {
        return titleQuestion;
    }

    public int getTitleQuestionId() {
        return titleQuestionId;
    }

    public void setTitleQuestionId(int titleQuestionId) {
        this.titleQuestionId = titleQuestionId;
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

    public String getImageQuestionResponse() {
        return imageQuestionResponse;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
