/*
 * Declares the two sides of the workshop-management screens: the calls a view makes on its
 * presenter to fetch the organisation id, device IMEI and question lists and to save or sync
 * responses, and the callbacks the presenter makes back with each result or error.
 * handleQuestionsBuilt serves both question requests.
 */
package co.altaria.education.ui.main.workshop.manage;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import com.jalmevio.surveys.model.Question;

import java.util.ArrayList;

public interface ManageWorkshopContract {

    interface View extends BaseView {

        void handleOrganisationId(int organisationId);

        void handleDeviceIMEI(String imei);

        void onError(Throwable t);

        void handleQuestionsBuilt(ArrayList<Question> questions);

        void handleDataSaved();

        void onSyncInitiatedSuccess();

        void onSyncInitiateFailed(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Answered through View.handleOrganisationId.
         */
        void getOrganisationId();

        void getDeviceIMEI();

        /**
         * Both question builders report through the same handleQuestionsBuilt callback, so a view
         * calling both cannot tell the answers apart.
         */
        void buildQuestions();

        void buildPostEvaluationQuestions();

        void saveDataFormResponses();

        /**
         * Arguments are positional and inputId5 comes before inputId4, so callers must pass them
         * in this exact order.
         */
        void savePostEvaluation(int questionId1, int questionId2, int questionId3, int questionId4, int questionId5, int inputId1, int inputId2, int inputId3, int inputId5, int inputId4, int workshopId, String value1, String value2, String value3, String value4, String value5);
    }
}
