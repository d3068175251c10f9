/*
 * Pairs a server id and title with a load response id string, plus a selection flag that starts
 * false.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class LoadResponseOption {
    int serverId;
    String title;
    String loadResponseIdString;
    boolean selected;

    public LoadResponseOption() {
    }

    public LoadResponseOption(int serverId, String title, String loadResponseIdString) {
        this.serverId = serverId;
        this.title = title;
        this.loadResponseIdString = loadResponseIdString;
    }

    public int getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public String getLoadResponseIdString() {
        return loadResponseIdString;
    }

    /**
     * Writes the flag, but the class has no getter for it, so only code in this package can read
     * it back.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
