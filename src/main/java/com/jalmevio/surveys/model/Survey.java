/*
 * Describes one survey: local and server ids, a UUID string, title, description, a display type,
 * reference survey and title question ids, a component id, update and creation times, pinned and
 * selected flags, and form element and category strings. id, serverId, title, description and
 * selected have setters, while the UUID and the pinned flag do not.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Survey {
    int id;
    int serverId;
    String surveyUUId;
    String title;
    String description;
    int androidDisplayType;
    int referenceSurveyId;
    int questionTitleId;
    int surveyComponentId;
    String updatedAt;
    String createdAt;
    boolean pinned;
    boolean selected;
    /**
     * The form elements are held as one string, which this class does not parse or check.
     */
    String formElements;
    String category;

    public Survey() {
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id does not touch serverId or surveyUUId, because the three identifiers are kept
     * independently.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getSurveyUUId() {
        return surveyUUId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAndroidDisplayType() {
        return androidDisplayType;
    }

    public int getReferenceSurveyId() {
        return referenceSurveyId;
    }

    public int getQuestionTitleId() {
        return questionTitleId;
    }

    public int getSurveyComponentId() {
        return surveyComponentId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFormElements() {
        return formElements;
    }

    public String getCategory() {
        return category;
    }
}
