/*
 * Holds one selectable option of a quiz question: its numeric id and its display title, both fixed
 * when the object is built.
 */
package com.jalmevio.surveys.model.viewmodel;

/** An option of a quiz question. */
public class QuizPossibleAnswerViewModel {
    private final int optionId;
    private final String optionTitle;

    /**
     * Both values are stored as passed, with no checks.
     */
    public QuizPossibleAnswerViewModel(int optionId, String optionTitle) {
        this.optionId = optionId;
        this.optionTitle = optionTitle;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getOptionTitle() {
        return optionTitle;
    }
}
