package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class PPIScore {
    double score;
    double maxWeight;
    double scorePercentage;

    public PPIScore() {
    }

    public PPIScore(double score, double maxWeight, double scorePercentage) {
        this.score = score;
        this.maxWeight = maxWeight;
        this.scorePercentage = scorePercentage;
    }

    public double getScore() {
        return score;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public double getScorePercentage() {
        return scorePercentage;
    }

    /** The score as the preview's score dialog shows it, e.g. "12.0 (60.0%)". */
    @Override
    public String toString() {
        return score + " (" + scorePercentage + "%)";
    }
}
