/*
 * Describes one survey question: its identity and placement ids, type and number, and many integer
 * settings and string parameters named for skipping, calculation, references, defaults and
 * aggregates, plus its list of options. Most fields have only getters. Setters exist just for the
 * main, load-surveys and reference question ids, the options list, and the showSelector and
 * skipped flags. The class is Serializable, and so is Option, so a question can be serialized
 * along with its options.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Question implements java.io.Serializable {
    /**
     * id and serverId are separate columns and nothing here links them. A lookup by server id
     * therefore needs getServerId, not getId.
     */
    int id;
    int serverId;
    int surveyId;
    int sectionId;
    String title;
    int questionType;
    int questionNumber;
    int mandatory;
    int parentQuestionId;
    int mainQuestionId;
    int isTableQuestion;
    int questionTemplateId;
    int loadSurveysId;
    int referenceQuestionId;
    int aggregateQuestionId;
    int aggregateTypeId;
    int allowGalleryImages;
    int allowNewResponse;
    int autoComplete;
    int barCodeType;
    /**
     * The operator and the question id list are both kept as raw strings. This class does not
     * parse the list, so its format is fixed only by the code that writes and reads it.
     */
    String calculationOperator;
    String calculationQuestionIds;
    int changeReferenceParent;
    int compliance;
    int copyReferencedQuestionId;
    int dateQuestionId;
    int decimalPlace;
    String defaultValue;
    int defaultVisibility;
    /**
     * The plain and escaped concatenators are independent fields. Neither is derived from the
     * other here, so changing one leaves the other as it was.
     */
    String metricConcatenator;
    String escapedMetricConcatenator;
    int filterLoadResponsesTypeId;
    int forceLocationOnImages;
    String idPrefix;
    int imageType;
    int isDob;
    int lengthOperator;
    String lengthParameter;
    int loadReferenceTypeId;
    int locationType;
    int mapAccuracy;
    int numberTypeId;
    /**
     * Stays null until setOptions is called or code in this package assigns it, because neither
     * constructor creates a list.
     */
    java.util.ArrayList<Option> options;
    String questionValueParameter;
    int shortTextType;
    /**
     * Like skipQuestionIds and calculationQuestionIds, this id list is stored as one string and is
     * not split into numbers by this class.
     */
    String showIfOptionIds;
    int showIfQuestionId;
    int showOnlyVerified;
    int skipOperatorId;
    String skipParameter;
    String skipQuestionIds;
    int valueOperator;
    String valueParameter;
    int weight;
    /**
     * Both flags start false. They have setters but no getters here, so only code in this package
     * can read them.
     */
    boolean showSelector;
    boolean skipped;

    public Question() {
    }

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public int getMandatory() {
        return mandatory;
    }

    public int getParentQuestionId() {
        return parentQuestionId;
    }

    public int getMainQuestionId() {
        return mainQuestionId;
    }

    /**
     * This is one of three id setters, with setLoadSurveysId and setReferenceQuestionId. All other
     * ids cannot be changed from outside the package once filled.
     */
    public void setMainQuestionId(int mainQuestionId) {
        this.mainQuestionId = mainQuestionId;
    }

    public int getIsTableQuestion() {
        return isTableQuestion;
    }

    public int getQuestionTemplateId() {
        return questionTemplateId;
    }

    public int getLoadSurveysId() {
        return loadSurveysId;
    }

    public void setLoadSurveysId(int loadSurveysId) {
        this.loadSurveysId = loadSurveysId;
    }

    public int getReferenceQuestionId() {
        return referenceQuestionId;
    }

    public void setReferenceQuestionId(int referenceQuestionId) {
        this.referenceQuestionId = referenceQuestionId;
    }

    public int getAggregateQuestionId() {
        return aggregateQuestionId;
    }

    public int getAggregateTypeId() {
        return aggregateTypeId;
    }

    public int getAllowGalleryImages() {
        return allowGalleryImages;
    }

    public int getAllowNewResponse() {
        return allowNewResponse;
    }

    public int getAutoComplete() {
        return autoComplete;
    }

    public int getBarCodeType() {
        return barCodeType;
    }

    public String getCalculationOperator() {
        return calculationOperator;
    }

    public String getCalculationQuestionIds() {
        return calculationQuestionIds;
    }

    public int getChangeReferenceParent() {
        return changeReferenceParent;
    }

    public int getCompliance() {
        return compliance;
    }

    public int getCopyReferencedQuestionId() {
        return copyReferencedQuestionId;
    }

    public int getDateQuestionId() {
        return dateQuestionId;
    }

    public int getDecimalPlace() {
        return decimalPlace;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getDefaultVisibility() {
        return defaultVisibility;
    }

    public String getMetricConcatenator() {
        return metricConcatenator;
    }

    public String getEscapedMetricConcatenator() {
        return escapedMetricConcatenator;
    }

    public int getFilterLoadResponsesTypeId() {
        return filterLoadResponsesTypeId;
    }

    public int getForceLocationOnImages() {
        return forceLocationOnImages;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public int getImageType() {
        return imageType;
    }

    public int getIsDob() {
        return isDob;
    }

    public int getLengthOperator() {
        return lengthOperator;
    }

    public String getLengthParameter() {
        return lengthParameter;
    }

    public int getLoadReferenceTypeId() {
        return loadReferenceTypeId;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getMapAccuracy() {
        return mapAccuracy;
    }

    public int getNumberTypeId() {
        return numberTypeId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing options through it
     * changes this question.
     */
    public java.util.ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * Keeps the given list by reference, so later changes made by the caller show up here. Passing
     * null removes the options.
     */
    public void setOptions(java.util.ArrayList<Option> options) {
        this.options = options;
    }

    public String getQuestionValueParameter() {
        return questionValueParameter;
    }

    public int getShortTextType() {
        return shortTextType;
    }

    public String getShowIfOptionIds() {
        return showIfOptionIds;
    }

    public int getShowIfQuestionId() {
        return showIfQuestionId;
    }

    public int getShowOnlyVerified() {
        return showOnlyVerified;
    }

    public int getSkipOperatorId() {
        return skipOperatorId;
    }

    public String getSkipParameter() {
        return skipParameter;
    }

    public String getSkipQuestionIds() {
        return skipQuestionIds;
    }

    public int getValueOperator() {
        return valueOperator;
    }

    public String getValueParameter() {
        return valueParameter;
    }

    public int getWeight() {
        return weight;
    }

    public void setShowSelector(boolean showSelector) {
        this.showSelector = showSelector;
    }

    /**
     * Together with setShowSelector, this is the only way for code outside the package to change a
     * question's boolean flags.
     */
    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
