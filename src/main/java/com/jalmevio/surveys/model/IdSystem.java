package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class IdSystem {
    int idSystemId;
    int serverId;

    public IdSystem() {
    }

    public int getIdSystemId() {
        return idSystemId;
    }

    public int getServerId() {
        return serverId;
    }
}
