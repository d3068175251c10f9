/*
 * Holds one approved input's respondent id, response id string, name, long description, image,
 * price and a list of ratings, with getters only.
 */
package com.jalmevio.surveys.model;

import java.util.ArrayList;
import java.util.List;

/** A row of the survey module's local database, filled by Database from its columns. */
public class ApprovedInput {
    int respondentId;
    String responseIdString;
    String name;
    String longDescription;
    String image;
    double price;
    /**
     * Starts as an empty ArrayList, so a new object's getRatings returns an empty list rather than
     * null; the getter returns this same list, so changes made through it alter the object.
     */
    List<Double> ratings = new ArrayList<>();

    public ApprovedInput() {
    }

    public int getRespondentId() {
        return respondentId;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public String getName() {
        return name;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public List<Double> getRatings() {
        return ratings;
    }
}
