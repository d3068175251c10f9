/*
 * Holds one farmer record tied to a survey and a respondent: a response id string, name, phone
 * number, gender, date of birth, age, image, context, creation time and card number fields. Most
 * fields have a getter and a setter; the card number and its sync value have getters only.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Farmer {
    int surveyId;
    int respondentId;
    String responseIdString;
    String name;
    String phoneNumber;
    String gender;
    String dateOfBirth;
    /**
     * Stored apart from dateOfBirth: setAge changes only this field and setDateOfBirth never
     * recomputes it, so a caller that changes one must set the other too.
     */
    int age;
    String image;
    /**
     * An int field named context, separate from any android.content.Context; it is 0 until
     * setContext is called.
     */
    int context;
    String createdAt;
    /**
     * There is no setter for cardNumber or cardNumberSync, so from outside this package they stay
     * null and 0 unless code in the package assigns them.
     */
    String cardNumber;
    int cardNumberSync;

    public Farmer() {
    }

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public int getRespondentId() {
        return respondentId;
    }

    public void setRespondentId(int respondentId) {
        this.respondentId = respondentId;
    }

    public String getResponseIdString() {
        return responseIdString;
    }

    public void setResponseIdString(String responseIdString) {
        this.responseIdString = responseIdString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getContext() {
        return context;
    }

    public void setContext(int context) {
        this.context = context;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCardNumberSync() {
        return cardNumberSync;
    }
}
