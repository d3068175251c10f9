/*
 * Carries a string response id, three answer strings, four integer ids (organisation type,
 * country, region, district), and community and owner names. It has no setters and only a
 * no-argument constructor. Outside this package, instances are therefore read-only, and every
 * field stays 0 or null until code in the package assigns it.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class LoadedOrganisation {
    String responseIdString;
    String questionOneResponse;
    String questionTwoResponse;
    String questionThreeResponse;
    int organisationTypeId;
    int countryId;
    int regionId;
    int districtId;
    String community;
    String ownerName;

    public LoadedOrganisation() {
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public String getQuestionOneResponse() {
        return questionOneResponse;
    }

    public String getQuestionTwoResponse() {
        return questionTwoResponse;
    }

    public String getQuestionThreeResponse() {
        return questionThreeResponse;
    }

    public int getOrganisationTypeId() {
        return organisationTypeId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getCommunity() {
        return community;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
