/*
 * Stores an organisation's local id, org id, name, alpha code, a JSON string, a token and a credit
 * package id. Every field except id has a public setter, so id can only be assigned by code in
 * this package.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Organisation {
    int id;
    int orgId;
    String name;
    String alphaCode;
    String orgJson;
    String token;
    int creditPackageId;

    public Organisation() {
    }

    public int getId() {
        return id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlphaCode() {
        return alphaCode;
    }

    public void setAlphaCode(String alphaCode) {
        this.alphaCode = alphaCode;
    }

    public String getOrgJson() {
        return orgJson;
    }

    /**
     * The JSON is kept as one raw string. Nothing here parses it or keeps it in step with the
     * other fields, so setting it does not update name, orgId or alphaCode.
     */
    public void setOrgJson(String orgJson) {
        this.orgJson = orgJson;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCreditPackageId() {
        return creditPackageId;
    }

    public void setCreditPackageId(int creditPackageId) {
        this.creditPackageId = creditPackageId;
    }
}
