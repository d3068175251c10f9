/*
 * Pairs the profile screen's view and presenter. The presenter loads details for a survey,
 * respondent and context, and the view receives the resulting rows.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface UserProfileContract {
    interface View extends BaseView {
        void showProfileDetails(List<UserProfileViewModel> profileDetails);
    }
    interface Presenter extends BasePresenter<View> {
        void loadProfileDetails(int farmerSurveyId, int respondentId, int respondentContext);
    }
}
