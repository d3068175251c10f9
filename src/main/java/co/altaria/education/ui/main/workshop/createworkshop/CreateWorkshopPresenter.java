/*
 * Drives the create-workshop screen. Load requests go to WorkshopRepository through callbacks, and
 * each result or error is relayed to the view. It also builds the workshop title from the selected
 * community and farmer groups, checks the required fields, and reports a completion percentage.
 * Saving runs in a fixed order: fetch the survey template, create a respondent, write seven
 * answers under that respondent, finish the save, then notify the view. Every repository failure
 * shown is sent to the view's onError and logged with Timber.
 */
package co.altaria.education.ui.main.workshop.createworkshop;

import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.model.Facilitator;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;

import java.util.ArrayList;

import timber.log.Timber;

public class CreateWorkshopPresenter extends BasePresenterImpl<CreateWorkshopContract.View>
        implements CreateWorkshopContract.Presenter {

    private WorkshopRepository workshopRepository;
    RxSchedulers rxSchedulers;

    public CreateWorkshopPresenter(WorkshopRepository workshopRepository, RxSchedulers rxSchedulers) {
        this.workshopRepository = workshopRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void buildQuestions() {
        // The question list is passed to the view exactly as the repository returns it.
        workshopRepository.getWorkshopQuestions(new RepositoryCallback<ArrayList<Question>>() {

            @Override
            public void onSuccess(ArrayList<Question> result) {
                getView().handleQuestionsBuilt(result);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
                Timber.e(e);
            }
        });
    }

    @Override
    public void getQuestionOptions(int optionId) {
        workshopRepository.getQuestionOptions(optionId, new RepositoryCallback<ArrayList<Option>>() {
            @Override
            public void onSuccess(ArrayList<Option> result) {
                getView().onOptionsLoaded(result);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
                Timber.e(e);
            }
        });
    }

    @Override
    public void getLoadResponses(int questionID, int surveyResponseId) {
        // Only questionID chooses which facilitator list is fetched; surveyResponseId goes back to
        // the view as onLoadResponsesLoaded's second argument.
        workshopRepository.getFacilitator(questionID, new RepositoryCallback<ArrayList<Facilitator>>() {
            @Override
            public void onSuccess(ArrayList<Facilitator> result) {
                getView().onLoadResponsesLoaded(result, surveyResponseId);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
                Timber.e(e);
            }
        });
    }

    /**
     * Joins each item's main data with ", ". Null or empty input gives "". For example, items A
     * and B build "A, B, ", which is trimmed to "A, B".
     */
    public String getDataString(ArrayList<Facilitator> items) {
        if (items == null || items.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (Facilitator item: items) {
            builder.append(item.getMainData()).append(", ");
        }
        String tempString = builder.toString();
        // The empty check guarantees the builder ends with ", ", so cutting the last two
        // characters removes just the trailing separator and the length never goes negative.
        return tempString.substring(0, tempString.length() - 2);
    }

    /**
     * Same joining rule as getDataString, but it uses each item's response id string instead of
     * its main data.
     */
    public String getDataIdString(ArrayList<Facilitator> items) {
        if(items == null || items.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (Facilitator item: items) {
            builder.append(item.getResponseIdString()).append(", ");
        }
        String tempString = builder.toString();
        return tempString.substring(0, tempString.length() - 2);
    }

    /**
     * Only the first selected community is named. Community only gives "Farmer Workshop at A|".
     * Groups only gives "Farmer Workshop for 2 farmer groups |". Both give "Farmer Workshop at A
     * for 1 farmer group". Neither gives "". Both lists must be non-null.
     */
    @Override
    public void updateWorkshopTitleText(ArrayList<Facilitator> communitySelectedList, ArrayList<Facilitator> farmerGroupsSelectedList) {
        String strForSingleOrPlural = "farmer groups";
        String workshopTopic = "Farmer Workshop" + " at ";
        String workshopTitleFirstPart = "";
        String workshopTitleSecondPart = "";
        // If community not selected
        if (communitySelectedList.isEmpty()) {
            // Here workshopTitleSecondPart is only a temporary prefix; it is overwritten before
            // the view is updated.
            workshopTitleSecondPart = "Farmer Workshop for ";

            // The singular form is used only for exactly one group. With zero groups the text
            // reads "0 farmer groups", but that case is discarded later when the community list is
            // also empty.
            if (farmerGroupsSelectedList.size() == 1) strForSingleOrPlural = "farmer group";

            workshopTitleFirstPart = workshopTitleSecondPart
                    + farmerGroupsSelectedList.size()
                    + " "
                    + strForSingleOrPlural
                    + " |";
        } else {
            // This title keeps a trailing "|" with no space before it, unlike the groups-only
            // form.
            workshopTitleFirstPart = workshopTopic + communitySelectedList.get(0).getMainData()
                    + "|";
        }
        // If community and Farmer groups have been selected
        if (!communitySelectedList.isEmpty() && !farmerGroupsSelectedList.isEmpty()) {

            if (farmerGroupsSelectedList.size() == 1) strForSingleOrPlural = "farmer group";

            // When both lists have entries, this replaces the community-only title and drops the
            // trailing "|".
            workshopTitleFirstPart = workshopTopic + communitySelectedList.get(0).getMainData()
                    + " for "
                    + farmerGroupsSelectedList.size()
                    + " "
                    + strForSingleOrPlural
            ;
        }

        // If nothing is selected, an empty title is sent; otherwise the text built above is sent.
        if (communitySelectedList.isEmpty() && farmerGroupsSelectedList.isEmpty()) {
            workshopTitleSecondPart = "";
        } else workshopTitleSecondPart = workshopTitleFirstPart;

        getView().updateWorkshopTitleText(workshopTitleSecondPart);
    }

    /**
     * Five inputs are required: community, farmer groups, facilitator, title and date. Any empty
     * one fails validation. topicsSelectedList is accepted but not checked. A null list or string
     * throws a NullPointerException.
     */
    public void validateInput(ArrayList<Facilitator> communitySelectedList,
                              ArrayList<Facilitator> farmerGroupsSelectedList,
                              ArrayList<Facilitator> facilitatorSelectedList,
                              String workshopTitle,
                              String date,
                              ArrayList<Option> topicsSelectedList) {
        if (communitySelectedList.isEmpty() ||
                farmerGroupsSelectedList.isEmpty() ||
                facilitatorSelectedList.isEmpty() ||
                workshopTitle.isEmpty() ||
                date.isEmpty()) {
            getView().showValidationFailed();
        } else {
            getView().handleValidationSuccessful();
        }
    }

    /**
     * Counts the missing fields out of the same five required inputs, ignoring topics. For
     * example, two missing fields give 2/5*100 = 40, so the view receives 60.
     */
    public void calculateCompletionProgress(ArrayList<Facilitator> communitySelectedList, ArrayList<Facilitator> farmerGroupsSelectedList, ArrayList<Facilitator> facilitatorSelectedList, String workshopTitleString, String monthString, ArrayList<Option> topicsSelectedList) {
        int fieldsNotDone = 0;
        if (communitySelectedList.isEmpty()) {
            fieldsNotDone += 1;
        }
        if (farmerGroupsSelectedList.isEmpty()) {
            fieldsNotDone += 1;
        }
        if (facilitatorSelectedList.isEmpty()) {
            fieldsNotDone += 1;
        }
        if (workshopTitleString.isEmpty()) {
            fieldsNotDone += 1;
        }
        if (monthString.isEmpty()) {
            fieldsNotDone += 1;
        }
        // The double casts prevent integer division, which would give 0 for any count below 5 and
        // report 100% even with fields missing.
        double completionProgress = ((double) fieldsNotDone / (double) 5) * 100;
        getView().handleProgressUpdate(100 - completionProgress);
    }

    @Override
    public void saveData(int id,
                         int WORKSHOP_TITLE_QUESTION_ID,
                         int COMMUNITY_QUESTION_ID,
                         int FACILITATOR_QUESTION_ID,
                         int FARMER_GROUPS_QUESTION_ID,
                         int DATE_QUESTION_ID,
                         int TIME_QUESTION_ID,
                         int MDE_TEAM_LEADER_QUESTION_ID,
                         int WORKSHOP_TITLE_QUESTION_QT,
                         int COMMUNITY_QUESTION_QT,
                         int FACILITATOR_QUESTION_QT,
                         int FARMER_GROUPS_QUESTION_QT,
                         int DATE_QUESTION_QT,
                         int TIME_QUESTION_QT,
                         int MDE_TEAM_LEADER_QUESTION_QT,
                         String communityString,
                         String facilitatorString,
                         String farmerGroupsString,
                         String monthString,
                         String timeString,
                         String workshopTitleString,
                         String mdeTeamLeaderString) {
         // On failure the error is reported to the view and logged.
         workshopRepository.getSurveyTemplate(id, new RepositoryCallback<SurveyTemplate>() {
            @Override
            public void onSuccess(SurveyTemplate result) {
                // Every answer below is stored under this template's survey id, not under the id
                // parameter used to fetch the template.
                int surveyId = result.getSurveyId();

                // This local id hides the method's id parameter; from here on it holds the new
                // respondent id, narrowed to int.
                int id =
                        (int)
                                workshopRepository.createRespondent(
                                        surveyId,
                                        0,
                                        0,
                                        1,
                                        1,
                                        0);

                // Each of the seven answers pairs its question id, its text and its QT value, all
                // under the same survey and respondent.
                saveInputValue(surveyId, id, WORKSHOP_TITLE_QUESTION_ID, workshopTitleString, WORKSHOP_TITLE_QUESTION_QT);
                saveInputValue(surveyId, id, COMMUNITY_QUESTION_ID, communityString, COMMUNITY_QUESTION_QT);
                saveInputValue(surveyId, id, FACILITATOR_QUESTION_ID, facilitatorString, FACILITATOR_QUESTION_QT);
                saveInputValue(surveyId, id, FARMER_GROUPS_QUESTION_ID, farmerGroupsString, FARMER_GROUPS_QUESTION_QT);
                saveInputValue(surveyId, id, DATE_QUESTION_ID, monthString, DATE_QUESTION_QT);
                saveInputValue(surveyId, id, TIME_QUESTION_ID, timeString, TIME_QUESTION_QT);
                saveInputValue(surveyId, id, MDE_TEAM_LEADER_QUESTION_ID, mdeTeamLeaderString, MDE_TEAM_LEADER_QUESTION_QT);

                // This runs only after all seven answers are written, and the view is told about
                // the save only after it returns.
                workshopRepository.finishSavingData(id, surveyId);

                getView().handleDataSaved();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
                Timber.e(e);
            }
        });
    }

    /**
     * A thin wrapper that keeps the seven answer writes in saveData short.
     */
    private void saveInputValue(int surveyId, int id, int questionId, String inputValue, int QT) {
        workshopRepository.saveInputSingleInputData(surveyId, id, questionId, inputValue, QT);
    }
}
