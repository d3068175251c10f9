package com.jalmevio.surveys.api;

/** The colour themes a host app can start the survey screens with; stored by ordinal. */
public enum Theme {
    DEFAULT_APP_THEME,
    INSYT_APP_THEME,
    SALES_APP_THEME
}
