package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class QuestionTemplate {
    int id;
    int questionId;
    int questionTemplateId;
    int formElementId;

    public QuestionTemplate() {
    }

    public int getId() {
        return id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionTemplateId() {
        return questionTemplateId;
    }

    public int getFormElementId() {
        return formElementId;
    }
}
