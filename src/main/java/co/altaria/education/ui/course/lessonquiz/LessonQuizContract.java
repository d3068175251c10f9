/*
 * Defines both sides of the quiz screen: the View methods for showing questions, grading results,
 * errors and completion, and the Presenter methods for loading questions, grading one answer and
 * saving all responses.
 */
package co.altaria.education.ui.course.lessonquiz;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface LessonQuizContract {
    interface View extends BaseView {
        void showQuiz(List<QuizViewModel> quizViewModels);
        void showNoQuizFound();
        void showQuestionError();
        void showAnswerError();
        void saveQuizzesOnDemand(int surveyId);
        void showCorrectAnswerDialog(boolean correct);
        void onSaveSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadQuestions(int courseId,String surveyId);
        void loadAnswer(int questionId, int answerId);

        /**
         * The activity passes two points per correct answer as points.
         */
        void saveResponses(String surveyId,List<QuizViewModel> quizViewModels,int points);
    }
}
