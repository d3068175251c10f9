/*
 * Holds one cart line: ids for the line, respondent and survey, the product id string and name, a
 * quantity and a unit price, read through getters.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class CartItem {
    int id;
    int respondentId;
    int surveyId;
    String productIdString;
    String productName;
    /**
     * Quantity and unit price are kept apart and no total is computed, so a caller multiplies
     * them, e.g. 3 × 2.5 gives 7.5.
     */
    int quantity;
    double unitPrice;

    public CartItem() {
    }

    public int getId() {
        return id;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getProductIdString() {
        return productIdString;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
