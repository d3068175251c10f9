/*
 * Loads the post-training survey templates from the workshop repository, turns each into a
 * SurveyViewModel and hands the list to the attached view. It also records a finished post
 * evaluation and answers whether a survey already has responses. Results arrive through repository
 * callbacks, and the load callbacks check that the view is still attached before touching it.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.Constants;

import com.jalmevio.surveys.model.SurveyTemplate;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PostEvaluationPresenter extends BasePresenterImpl<PostEvaluationContract.View>
        implements PostEvaluationContract.Presenter {

    private WorkshopRepository workshopRepository;

    public PostEvaluationPresenter(WorkshopRepository workshopRepository) {
        this.workshopRepository = workshopRepository;
    }

    @Override
    public void loadSurveys() {
        // Progress is shown before the request. Any result with the view still attached hides it.
        getView().showProgress();

        workshopRepository.getPostEvaluationTemplates(Constants.SURVEY_TEMPLATE_POST_TRAINING,
                new RepositoryCallback<List<SurveyTemplate>>() {
            @Override
            public void onSuccess(List<SurveyTemplate> templates) {
                if (isViewAttached()) {

                    // Template order is kept; an empty template list gives the view an empty list,
                    // and the screen shows no rows.
                    List<SurveyViewModel> surveyViewModels = new ArrayList<>();
                    for (SurveyTemplate surveyTemplate: templates) {
                        surveyViewModels.add(new SurveyViewModel(
                                surveyTemplate.getSurveyId(),
                                surveyTemplate.getName(),
                                surveyTemplate.getSurveyUUId()));
                    }
                    getView().hideProgress();
                    getView().showSurveys(surveyViewModels);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure is logged and progress is hidden; the view's list keeps whatever it
                // showed before.
                Timber.e(throwable);
                if (isViewAttached()) {
                    getView().hideProgress();
                }
            }
        });
    }

    @Override
    public void savePostEvaluation(int id) {
        workshopRepository.savePostEvaluation(id, new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Success is only logged; this presenter does not notify the view.
                Timber.d("Post Evaluation Saved.");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);
            }
        });
    }

    public boolean isResponseAvailable(int surveyTemplateId) {
        // A synchronous repository query, called by the adapter for each row it binds.
        return workshopRepository.isResponsesAvailable(surveyTemplateId);
    }
}
