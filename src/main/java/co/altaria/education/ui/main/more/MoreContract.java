/*
 * Defines how the More screen's view and presenter talk to each other. The presenter loads, saves
 * and refreshes surveys and logs out. The view shows or hides the survey list, displays surveys
 * and can go back to the main screen.
 */
package co.altaria.education.ui.main.more;

import co.altaria.education.data.local.model.Survey;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface MoreContract {

    interface View extends BaseView {

        void navigateToMainScreen();

        void showSurveysView();

        void hideSurveysView();

        void showSurveys(List<Survey> surveys);
    }

    interface Presenter extends BasePresenter<View> {

        void loadSurveys();

        void saveSurvey(int surveyId);

        void logout();

        void refresh();
    }

}
