/*
 * Turns the stored quiz for a lesson into QuizViewModel lists for the view, checks a chosen option
 * against the stored answer and saves a finished attempt. Every result goes back through
 * getView(), so a view must be attached before any method runs. loadQuestions reads questions from
 * CourseRepository only once they are saved locally; otherwise it asks the view to save them
 * first. Quiz ids arrive as strings and are turned into numeric survey ids with
 * StaticVariables.getLongFromUUID, the same way in loading and saving.
 */
package co.altaria.education.ui.course.lessonquiz;

import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.model.QuizAnswer;
import com.jalmevio.surveys.model.viewmodel.QuizPossibleAnswerViewModel;
import com.jalmevio.surveys.model.viewmodel.QuizQuestionViewModel;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LessonQuizPresenter extends BasePresenterImpl<LessonQuizContract.View>
		implements LessonQuizContract.Presenter {

	private CourseRepository courseRepository;
	private RxSchedulers rxSchedulers;

	public LessonQuizPresenter(CourseRepository courseRepository, RxSchedulers rxSchedulers) {
		this.courseRepository = courseRepository;
		this.rxSchedulers = rxSchedulers;
	}

	@Override
	public void loadQuestions(int id, String quizzes) {

		if (quizzes == null || quizzes.equals("")) {
			getView().showNoQuizFound();
		} else {
			// Only the first space-separated id is used: "q1 q2" gives "q1".
			String quizId = quizzes.split(" ")[0].trim();
			int survey_id = StaticVariables.getLongFromUUID(quizId);
			if (!courseRepository.isQuizQuestionsSaved(survey_id)) {
				getView().saveQuizzesOnDemand(survey_id);
			} else {
				List<QuizQuestionViewModel> quizQuestionViewModels =
						courseRepository.getQuizQuestionModel(quizId);

				List<QuizViewModel> quizViewModels = new ArrayList<>();

				for (QuizQuestionViewModel quizQuestionViewModel : quizQuestionViewModels) {

					List<PossibleAnswerViewModel> possibleAnswerViewModels = new ArrayList<>();

					for (QuizPossibleAnswerViewModel quizPossibleAnswerViewModel : quizQuestionViewModel.getQuizPossibleAnswerViewModels()) {
						PossibleAnswerViewModel possibleAnswerViewModel =
								new PossibleAnswerViewModel(quizPossibleAnswerViewModel.getOptionId(), quizPossibleAnswerViewModel.getOptionTitle(), null);
						possibleAnswerViewModels.add(possibleAnswerViewModel);
					}

					QuizViewModel quizViewModel = new QuizViewModel(quizQuestionViewModel.getQuestionId(), quizQuestionViewModel.getQuestionTitle(),
							quizQuestionViewModel.getQuestionType(), possibleAnswerViewModels, null);
					quizViewModels.add(quizViewModel);
				}
				// A quiz that is saved but has no questions is reported as an error, not shown as
				// an empty quiz.
				if (quizViewModels.size() == 0) {
					getView().showQuestionError();
				} else {
					getView().showQuiz(quizViewModels);
				}
			}
		}

	}

	@Override
	public void loadAnswer(int quizId, int id) {

		// A quiz id of 0 is treated as no quiz and never reaches the repository.
		if (quizId == 0) {
			getView().showAnswerError();
		} else {
			QuizAnswer quizAnswer = courseRepository.getQuizAnswer(quizId);
			if (quizAnswer == null) {
				getView().showAnswerError();

			} else {
				String correctAnswer = quizAnswer.getResponseValue();
				// The answer counts as correct when the option id is one of the comma-separated ids
				// of the stored response value. A null response value gives false.
				boolean result = correctAnswer != null && Arrays.asList(correctAnswer.split(",")).contains(String.valueOf(id));

				if (result) {
					getView().showCorrectAnswerDialog(true);
				} else {
					getView().showCorrectAnswerDialog(false);
				}
			}
		}

	}

	@Override
	public void saveResponses(String quizId, List<QuizViewModel> quizViewModels, int points) {
		// Converted the same way as in loadQuestions, so responses land under the survey the
		// questions came from.
		int survey_id = StaticVariables.getLongFromUUID(quizId);
		// A new respondent is created for every call, so each save is recorded as a separate
		// attempt.
		long respondant_id = courseRepository.createRespondent(survey_id);

		courseRepository.saveQuizResponse(survey_id, respondant_id, quizViewModels, points);
		// Called as soon as saveQuizResponse returns, with no check of its outcome.
		getView().onSaveSuccess();
	}

}
