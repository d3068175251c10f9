package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Module {
    int id;
    String title;
    int templateId;
    int icon;

    public Module() {
    }

    public Module(int id, String title, int templateId, int icon) {
        this.id = id;
        this.title = title;
        this.templateId = templateId;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getIcon() {
        return icon;
    }
}
