/*
 * Presenter for the workshop screens that reads organisation, device and question data from
 * WorkshopRepository and writes survey answers back to it. Reads are callback based: each answer
 * is forwarded to the attached view, and most failures are passed to onError and logged. Saves run
 * in a fixed order per respondent: create a respondent row for the workshop, store one value per
 * question and input id, call finishSavingData, then tell the view with handleDataSaved.
 * saveDataFormResponses hands the stored answers to SurveyRepository.syncSurvey and reports
 * whether the sync began.
 */
package co.altaria.education.ui.main.workshop.manage;

import android.util.Log;

import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.model.Device;
import co.altaria.education.model.SelectableItem;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.model.Question;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ManageWorkshopPresenter extends BasePresenterImpl<ManageWorkshopContract.View>
        implements ManageWorkshopContract.Presenter {

    private WorkshopRepository workshopRepository;
    private SurveyRepository surveyRepository;

    /**
     * Stored from the constructor; none of the methods in this class read it.
     */
    RxSchedulers rxSchedulers;

    public ManageWorkshopPresenter(WorkshopRepository workshopRepository, SurveyRepository surveyRepository, RxSchedulers rxSchedulers) {
        this.workshopRepository = workshopRepository;
        this.rxSchedulers = rxSchedulers;
        this.surveyRepository = surveyRepository;
    }

    @Override
    public void getOrganisationId() {
        workshopRepository.getOrganisation(new RepositoryCallback<Organisation>() {
            @Override
            public void onSuccess(Organisation data) {
                // Only the organisation's numeric id is passed on, not the whole object.
                getView().handleOrganisationId(data.getId());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure here is only logged, so the view gets no callback at all, neither a
                // result nor an error.
                Log.d("TAG", "onFailure: ");
            }
        });
    }

    @Override
    public void getDeviceIMEI() {
        workshopRepository.getDeviceId(new RepositoryCallback<Device>() {
            @Override
            public void onSuccess(Device device) {
                // The device id from the repository is passed to the view as its IMEI string.
                getView().handleDeviceIMEI(device.getId());
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onError(throwable);
                Timber.e(throwable);
            }
        });
    }

    @Override
    public void buildQuestions() {
        workshopRepository.getWorkshopQuestions(new RepositoryCallback<ArrayList<Question>>() {
            @Override
            public void onSuccess(ArrayList<Question> data) {

                // The repository's list is handed to the view as it is, with no filtering or
                // copying here.
                getView().handleQuestionsBuilt(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onError(throwable);
                Timber.e(throwable);
            }

        });
    }

    @Override
    public void buildPostEvaluationQuestions() {
        workshopRepository.getPostEvaluationQuestions(new RepositoryCallback<ArrayList<Question>>() {
            @Override
            public void onSuccess(ArrayList<Question> data) {
                // Uses the same view callback as buildQuestions.
                getView().handleQuestionsBuilt(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onError(throwable);
                Timber.e(throwable);
            }
        });
    }

    @Override
    public void savePostEvaluation(
            int questionId1,
            int questionId2,
            int questionId3,
            int questionId4,
            int questionId5,
            int inputId1,
            int inputId2,
            int inputId3,
            int inputId5, int inputId4,
            int workshopId,
            String value1,
            String value2,
            String value3,
            String value4,
            String value5) {

        // createRespondent's result is narrowed to int and becomes the key tying all five answers
        // below to one respondent.
        int respondentId = (int) workshopRepository.createRespondent(workshopId, 0, 0, 1, 1, 0);

        // Each call pairs a question id with its own input id and value; note that value4 goes
        // with inputId4 even though inputId5 was passed earlier in the list.
        saveInputValue(workshopId, respondentId, questionId1, value1, inputId1);
        saveInputValue(workshopId, respondentId, questionId2, value2, inputId2);
        saveInputValue(workshopId, respondentId, questionId3, value3, inputId3);
        saveInputValue(workshopId, respondentId, questionId4, value4, inputId4);
        saveInputValue(workshopId, respondentId, questionId5, value5, inputId5);

        // Called once, after all five values are stored, to close this respondent's record.
        workshopRepository.finishSavingData(respondentId, workshopId);

        // The view is told synchronously, right after the repository calls return.
        getView().handleDataSaved();
    }


    /**
     * Stores one answer; all the save methods go through this helper.
     */
    private void saveInputValue(int workshopId, int respondentId, int questionId, String value, int inputId) {
        workshopRepository.saveInputSingleInputData(workshopId, respondentId, questionId, value, inputId);
    }

    /**
     * Creates one respondent per selected item, each with that item's response id as the first
     * answer and the same value2 and value3 for every respondent.
     */
    public void saveAttendance(
            int questionId1,
            int questionId2,
            int questionId3,
            int inputId1,
            int inputId2,
            int inputId3,
            String value2,
            List<SelectableItem> selectableItems,
            String value3,
            String value4,
            int workshopId) {


        // For an empty list no respondent is created, but handleDataSaved is still called below.
        for (SelectableItem item : selectableItems) {

            int respondentId = (int) workshopRepository.createRespondent(workshopId, 0, 0, 1, 1, 0);

            saveInputValue(workshopId, respondentId, questionId1, item.getResponseIdString(), inputId1);
            saveInputValue(workshopId, respondentId, questionId2, value2, inputId2);
            saveInputValue(workshopId, respondentId, questionId3, value3, inputId3);
            workshopRepository.finishSavingData(respondentId, workshopId);
        }
        // Runs once, after every item has been saved and finished.
        getView().handleDataSaved();
    }

    /**
     * Single-respondent variant: value1 is stored for the first question in place of a per-item
     * response id.
     */
    public void saveAttendance(
            int questionId1,
            int questionId2,
            int questionId3,
            int inputId1,
            int inputId2,
            int inputId3,
            String value2,
            String value1,
            String value3,
            String value4,
            int workshopId) {

        int respondentId = (int) workshopRepository.createRespondent(workshopId, 0, 0, 1, 1, 0);

        saveInputValue(workshopId, respondentId, questionId1, value1, inputId1);
        saveInputValue(workshopId, respondentId, questionId2, value2, inputId2);
        saveInputValue(workshopId, respondentId, questionId3, value3, inputId3);
        workshopRepository.finishSavingData(respondentId, workshopId);

        getView().handleDataSaved();
    }

    @Override
    public void saveDataFormResponses() {
        // The success payload is Void, so only the fact that the sync started is reported.
        surveyRepository.syncSurvey(new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Timber.d("Saved Survey.");
                // These callbacks check isViewAttached, so a view detached before the sync answers
                // gets no call.
                if (isViewAttached()) {
                    getView().onSyncInitiatedSuccess();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);
                if (isViewAttached()) {
                    getView().onSyncInitiateFailed(throwable);
                }
            }
        });
    }
}
