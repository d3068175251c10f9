/*
 * Holds one quiz question: its id, title, integer type code and list of options, each set once by
 * the constructor and read back through plain getters.
 */
package com.jalmevio.surveys.model.viewmodel;

import java.util.List;

/** A quiz question with its options, read from a saved quiz form. */
public class QuizQuestionViewModel {
    private final int questionId;
    private final String questionTitle;
    private final int questionType;
    private final List<QuizPossibleAnswerViewModel> quizPossibleAnswerViewModels;

    public QuizQuestionViewModel(int questionId, String questionTitle, int questionType,
                                 List<QuizPossibleAnswerViewModel> quizPossibleAnswerViewModels) {
        this.questionId = questionId;
        this.questionTitle = questionTitle;
        this.questionType = questionType;
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // through getQuizPossibleAnswerViewModels.
        this.quizPossibleAnswerViewModels = quizPossibleAnswerViewModels;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionType() {
        return questionType;
    }

    public List<QuizPossibleAnswerViewModel> getQuizPossibleAnswerViewModels() {
        return quizPossibleAnswerViewModels;
    }
}
