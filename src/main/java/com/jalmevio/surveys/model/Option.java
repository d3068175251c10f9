/*
 * Describes one answer option: its local and server ids, owning question id, title, integer flags,
 * weight, compliance remarks, skip question numbers as a single string, and a load response id
 * string. Being Serializable lets a Question, which holds an ArrayList of these options, be
 * serialized together with them.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Option implements java.io.Serializable {
    int id;
    int serverId;
    int questionId;
    String title;
    int other;
    int isCompliance;
    String complianceRemarks;
    String skipQuestionNumbers;
    int weight;
    String loadResponseIdString;
    boolean selected;

    public Option() {
    }

    /**
     * Sets only the title. Every int stays 0, the other strings stay null, and selected stays
     * false.
     */
    public Option(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public int getOther() {
        return other;
    }

    public int getIsCompliance() {
        return isCompliance;
    }

    public String getComplianceRemarks() {
        return complianceRemarks;
    }

    public String getSkipQuestionNumbers() {
        return skipQuestionNumbers;
    }

    public int getWeight() {
        return weight;
    }

    public String getLoadResponseIdString() {
        return loadResponseIdString;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
