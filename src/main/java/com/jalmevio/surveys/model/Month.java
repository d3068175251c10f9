package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Month {
    String month;
    int value;

    public Month() {
    }

    public Month(String month, int value) {
        this.month = month;
        this.value = value;
    }

    @Override
    public String toString() {
        return month;
    }

    public String getMonth() {
        return month;
    }

    public int getValue() {
        return value;
    }
}
