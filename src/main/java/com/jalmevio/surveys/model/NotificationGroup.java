package com.jalmevio.surveys.model;

/** The groups a stored notification belongs to (the notification_group column). */
public class NotificationGroup {
    public static final int DATA_DOWNLOAD_REQUIRED = 1;
    public static final int DATA_SYNC_REQUIRED = 2;
    public static final int USER_AUTHENTICATION_REQUIRED = 3;
}
