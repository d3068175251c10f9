/*
 * Pairs the attendance screen's view and its presenter. The presenter side loads and saves
 * attendance and updates farmer records. The view side receives farmer and attendance lists and
 * switches between the empty state and the list.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import co.altaria.education.data.remote.model.FarmerCardData;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import com.jalmevio.surveys.model.Farmer;

import java.util.List;

public interface WorkshopAttendanceContract {

    interface View extends BaseView {
        void showToast(String message);

        void showFarmerList(List<Farmer> farmers);

        void showAttendance(List<AttendanceViewModel> viewModels);

        void showEmptyAttendanceView();

        void hideEmptyAttendanceView();
    }

    interface Presenter extends BasePresenter<View> {

        void getFarmerList(int surveyId, String contextResponseId);

        /**
         * The activity calls this from onResume with the response id and the load survey id of
         * each farmer-name label.
         */
        void loadAttendance(String responseId, int loadSurveyId);

        void updateFarmer(int farmerID, String farmerUuid, int surveyId);

        void updateFarmerWithCard(FarmerCardData farmerFrimeLinkCard);

        /**
         * The activity calls this after the attendance survey returns RESULT_OK.
         */
        void saveAttendance(int loadSurveyId);
    }
}
