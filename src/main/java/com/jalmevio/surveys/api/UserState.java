package com.jalmevio.surveys.api;

/** Whether a download runs for a new user (first download) or an existing one. */
public enum UserState {
    NEW,
    OLD
}
