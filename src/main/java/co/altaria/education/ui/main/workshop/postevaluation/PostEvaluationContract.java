/*
 * Pairs the post-evaluation screen with its presenter: the presenter loads surveys and saves a
 * finished one, and the view receives the list to show.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface PostEvaluationContract {

    interface View extends BaseView {
        void showSurveys(List<SurveyViewModel> viewModels);
    }

    interface Presenter extends BasePresenter<View> {
        void loadSurveys();
        void savePostEvaluation(int surveyId);
    }
}
