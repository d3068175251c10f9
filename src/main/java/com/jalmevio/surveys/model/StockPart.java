package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class StockPart {
    int id;
    int referenceRespondentId;
    int referenceRespondentContext;
    String stockValue;

    public StockPart() {
    }

    public int getId() {
        return id;
    }

    public int getReferenceRespondentId() {
        return referenceRespondentId;
    }

    public int getReferenceRespondentContext() {
        return referenceRespondentContext;
    }

    public String getStockValue() {
        return stockValue;
    }
}
