package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Notification {
    int id;
    int notificationGroup;
    String title;
    String gist;
    String createdAt;

    public Notification() {
    }

    public int getId() {
        return id;
    }

    public int getNotificationGroup() {
        return notificationGroup;
    }

    public String getTitle() {
        return title;
    }

    public String getGist() {
        return gist;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
