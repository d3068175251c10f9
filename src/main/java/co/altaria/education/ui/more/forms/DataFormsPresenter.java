/*
 * Loads surveys, or one survey's respondents, from SurveyRepository and turns them into
 * WorkshopViewModel rows for the view. Each load calls the repository on the calling thread. It
 * then checks that the view is still attached before hiding progress and choosing between the
 * empty view and the list. A sync is started through the repository, and its callback reports
 * success or failure to the view.
 */
package co.altaria.education.ui.more.forms;

import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.utility.StaticVariables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DataFormsPresenter
        extends BasePresenterImpl<DataFormsContract.View>
        implements DataFormsContract.Presenter {

    private final SurveyRepository surveyRepository;
    private final RxSchedulers rxSchedulers;

    public DataFormsPresenter(SurveyRepository surveyRepository, RxSchedulers rxSchedulers) {
        this.surveyRepository = surveyRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadResponses(int surveyId) {
        // showProgress() is called before any attachment check, so a view must be attached before
        // this method runs.
        getView().showProgress();


        List<Respondent> surveys = surveyRepository.fetchResponses(surveyId);
                if (isViewAttached()) {
                            getView().hideProgress();
                            if (surveys.isEmpty()) {
                                getView().showEmptyView();
                                return;
                            }
                            getView().hideEmptyView();
                            // The helper filters by surveyId again and drops respondents with no
                            // title response. The list shown can therefore be empty even though
                            // the empty view was hidden.
                            getView().showDataForms(responsesViewModelHelper(surveys, surveyId));
                        }
    }



    @Override
    public void loadDataForms() {
        getView().showProgress();
        List<Survey> surveys = surveyRepository.loadSurveys();
        if (isViewAttached()) {
            getView().hideProgress();
            if (surveys.isEmpty()) {
                getView().showEmptyView();
                return;
            }
            getView().hideEmptyView();
            // Survey rows are built by ViewModelHelper, which makes one row per survey with no
            // filtering.
            getView().showDataForms(ViewModelHelper(surveys));
        }
    }

    @Override
    public void getQuestionsCount(int surveyId){

        // The count is fetched even when no view is attached; it is then dropped.
        int count =  surveyRepository.getQuestionsCount(surveyId);
                        if (isViewAttached()) {
                            getView().updateQuestionCount(count);
                        }

    }


    /**
     * Builds one row per respondent of the given survey, titled by that respondent's answer to the
     * survey's title question. Respondents with no such answer are skipped. Columns with no
     * respondent data get "-". The last-but-one flag is true only when getSentStatus() is exactly
     * 1.
     */
    private List<WorkshopViewModel> responsesViewModelHelper(List<Respondent> responses, int surveyId) {

        List<WorkshopViewModel> workshopViewModels = new ArrayList<>();

        for (Respondent respondent : responses) {
            if(respondent.getSurveyId() == surveyId){
                Response titleResponse  = surveyRepository.getRespondentTitleQuestionResponse(respondent);

                if (titleResponse != null) {

                    String responseValue = titleResponse.getReponseValue();

                    // Option-based question types store option ids; show their titles instead
                    if(titleResponse.getQuestionType() == StaticVariables.RADIOBUTTONS || titleResponse.getQuestionType() == StaticVariables.CHECKBOX || titleResponse.getQuestionType() == StaticVariables.SELECT_BOX){
                        responseValue = stringifyOptionIds(responseValue);
                    }

                    WorkshopViewModel viewModel =
                            new WorkshopViewModel(respondent.getId(),
                                    responseValue,"-",
                                    "-",
                                    respondent.getEndTimeStamp(),
                                    false, "-",
                                    new ArrayList<>(),
                                    false,true,
                                    false, respondent.getSentStatus() == 1,
                                    "-", respondent.getRespondentId(),
                                    respondent.getSurveyId());
                    workshopViewModels.add(viewModel);
                }
            }
        }

        return workshopViewModels;
    }

    /**
     * Turns a stored id list into option titles. For example, ["3","7"] loses its brackets and
     * quotes to become 3,7; if options 3 and 7 are titled Red and Blue, the result is Red,Blue.
     * Each piece goes to Integer.parseInt as it stands, so it must be a bare integer or
     * NumberFormatException is thrown. Ids with no matching option are dropped.
     */
    private String stringifyOptionIds(String ids) {
        String list = ids.replace("[", "");
        list = list.replace("\"","");
        list = list.replace("]","");
        list = list.trim();
        // A value of [] strips down to an empty string; returning here keeps split() and parseInt
        // from seeing an empty piece.
        if (list.isEmpty()) {
            return list;
        }

        StringBuilder val = new StringBuilder();
        for (String id : list.split(",")) {
            int idInt = Integer.parseInt(id);
            Option option = surveyRepository.getOption(idInt);
            if(option != null){
                val.append(option.getTitle()).append(",");
            }
        }

       // If no id matched an option, the builder is empty. substring(0, -1) would throw, so the
       // empty string is returned instead.
       if (val.length() == 0) {
           return val.toString();
       }
       // Removes the trailing comma added after the last title.
       return val.substring(0,val.length() - 1);
    }

    private List<WorkshopViewModel> ViewModelHelper(List<Survey> surveys) {

        List<WorkshopViewModel> workshopViewModels = new ArrayList<>();

        for (Survey survey : surveys) {
            long uuid = StaticVariables.getLongFromUUID(survey.getSurveyUUId());
            // The cast keeps only the low 32 bits of the UUID-derived long, while the row id below
            // keeps the full long.
            boolean responses = surveyRepository.isResponsesAvailable((int) uuid);

            WorkshopViewModel viewModel = new WorkshopViewModel(
                    StaticVariables.getLongFromUUID(survey.getSurveyUUId()),
                    survey.getTitle(), "-",
                    "-",
                    survey.getCreatedAt() == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()) : survey.getCreatedAt().toString(),
                    false, "-",
                    new ArrayList<>(),true,
                    false, responses,
                    false, "-", 0, survey.getServerId());
            workshopViewModels.add(viewModel);
        }

        return workshopViewModels;
    }

    @Override
    public void saveDataFormResponses(int dataFormId) {
        // dataFormId is not passed on. Each call starts syncSurvey with only this callback, so n
        // calls start n syncs and produce n callbacks.
        surveyRepository.syncSurvey(new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                Timber.d("Saved Survey.");
                // The callback can arrive after the view has detached, so the result is reported
                // only while it is attached.
                if(isViewAttached()){
                    getView().showSyncSuccessToast();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Timber.e(error);
                if(isViewAttached()){
                    getView().showSyncFailedToast();
                }
            }
        });

    }
}
