/*
 * Pairs a view and a presenter for the infestation map screen. The presenter is asked to load
 * surveys, to load the infestations of a chosen survey, to filter by crops, to save a survey and
 * to fetch one infestation, and it answers through the view's show and set methods.
 */
package co.altaria.education.ui.main.infestation;

import co.altaria.education.data.local.model.Survey;
import co.altaria.education.model.Crop;
import co.altaria.education.model.Infestation;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface InfestationContract {

    interface View extends BaseView {

        void showSurveys(List<Survey> surveys);

        void setCrops(List<Crop> crops);

        void showInfestations(List<Infestation> infestations);

        void showInfestationDetails(InfestationViewModel infestation);

        void showInfestationLoadingError(String errorMessage);

        void showCropFilterView();

        void hideCropFilterView();

    }

    interface Presenter extends BasePresenter<View> {

        void loadSurveys();

        void filterInfestationsByCrops(List<Crop> selectedCrops);

        /**
         * The fragment passes the local id of the survey picked in the spinner here.
         */
        void loadInfestations(int targetAreaId);

        void saveSurvey(int localSurveyId);

        void loadInfestationById(Long infestationId);
    }

}
