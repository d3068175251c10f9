package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Language {
    int id;
    String text;
    String code;
    boolean selected;

    public Language() {
    }

    public Language(int id, String text, String code) {
        this.id = id;
        this.text = text;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
