package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class EastNorth {
    double eastValue;
    double northValue;

    public EastNorth() {
    }

    public double getEastValue() {
        return eastValue;
    }

    public void setEastValue(double eastValue) {
        this.eastValue = eastValue;
    }

    public double getNorthValue() {
        return northValue;
    }

    public void setNorthValue(double northValue) {
        this.northValue = northValue;
    }
}
