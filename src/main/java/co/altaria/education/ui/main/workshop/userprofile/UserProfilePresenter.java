/*
 * Fetches one respondent's answers from WorkshopRepository and turns each QuestionAndResponse into
 * a UserProfileViewModel for the attached view. loadProfileDetails shows progress and then waits
 * for the repository's callback. The results are dropped if the view has detached by then.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.jalmevio.surveys.model.QuestionAndResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UserProfilePresenter extends BasePresenterImpl<UserProfileContract.View>
        implements UserProfileContract.Presenter {

    private WorkshopRepository attendanceRepository;

    public UserProfilePresenter(WorkshopRepository attendanceRepository) {
        this.attendanceRepository = attendanceRepository;
    }

    @Override
    public void loadProfileDetails(int farmerSurveyId, int respondentId, int respondentContext) {
        // getView() is called without an attachment check, so attachView must come first, as
        // UserProfileActivity does.
        getView().showProgress();
        // The repository takes respondentId first and the survey ID second, the reverse of this
        // method's own parameter order.
        attendanceRepository.getAttendeeDetails(respondentId, farmerSurveyId, respondentContext,
            new RepositoryCallback<List<QuestionAndResponse>>() {
                @Override
                public void onSuccess(List<QuestionAndResponse> data) {
                    // The callback may arrive after the view has detached. In that case the list
                    // is never mapped and nothing is shown.
                    if (isViewAttached()) {
                        List<UserProfileViewModel> userProfileViewModels = new ArrayList<>();
                        // The repository's order is kept, so three answers become three rows in
                        // the same sequence. An empty list yields no rows and clears the adapter.
                        for (QuestionAndResponse questionAndResponse : data) {
                            UserProfileViewModel userProfileViewModel =
                                    new UserProfileViewModel(questionAndResponse.getQuestionNumber(),
                                            questionAndResponse.getQuestionId(), questionAndResponse.getQuestionTitle(),
                                            questionAndResponse.getQuestionResponse(), questionAndResponse.getContext());
                            userProfileViewModels.add(userProfileViewModel);
                        }

                        // Progress is hidden on success here and on failure below.
                        getView().hideProgress();
                        getView().showProfileDetails(userProfileViewModels);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Logs the throwable and stops the progress indicator if the view is still attached.
                    Timber.e(throwable, "Throwable");
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                }
            });
    }
}
