/*
 * Defines the two sides of the create-workshop screen. The view asks the presenter for questions,
 * options and selectable response lists, for a rebuilt title, and for a save. The presenter
 * answers only through the view's callbacks, so a request and its result are separate calls.
 * Repository failures come back through onError.
 */
package co.altaria.education.ui.main.workshop.createworkshop;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import com.jalmevio.surveys.model.Facilitator;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;

import java.util.ArrayList;

public interface CreateWorkshopContract {
    interface Presenter extends BasePresenter<View> {

        void buildQuestions();

        void getQuestionOptions(int optionId);

        /**
         * The second int is not used for the lookup; the presenter hands it back unchanged as the
         * int argument of onLoadResponsesLoaded.
         */
        void getLoadResponses(int questionId, int surveyResponseId);

        void updateWorkshopTitleText(ArrayList<Facilitator> communitySelectedList, ArrayList<Facilitator> farmerGroupsSelectedList);

        /**
         * Each answer uses three values at the same list position: a question ID, a QT value and
         * one string (title, community, facilitator, farmer groups, date, time, team leader).
         */
        void saveData(
                int id,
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
                String mdeTeamLeaderString);

    }

    interface View extends BaseView {

        void handleQuestionsBuilt(ArrayList<Question> questions);

        void onOptionsLoaded(ArrayList<Option> options);

        void onLoadResponsesLoaded(ArrayList<Facilitator> facilitators, int questionID);

        void updateWorkshopTitleText(String workshopTitle);

        void showValidationFailed();

        void handleDataSaved();

        void handleValidationSuccessful();

        /**
         * The value is a percentage from 0 to 100 in steps of 20, one step per required field that
         * is filled.
         */
        void handleProgressUpdate(double completionProgress);

        void onError(Throwable e);
    }
}
