/*
 * Presenter for the workshop attendance screen that passes repository results to the attached
 * view. loadAttendance fetches attendance farmers through a callback, turns each Farmer into an
 * AttendanceViewModel and then shows either the empty state or the list. getFarmerList fetches
 * farmers for selection. updateFarmerWithCard runs an Rx call on the io scheduler, delivers its
 * result on the main thread and hands the subscription to addDisposable. updateFarmer and
 * saveAttendance pass their arguments straight to the repository. The loading methods call
 * getView().showProgress() before any attachment check, so a view must already be attached when
 * they are invoked.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import co.altaria.education.data.remote.model.FarmerCardData;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.model.Farmer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WorkshopAttendancePresenter extends BasePresenterImpl<WorkshopAttendanceContract.View> implements WorkshopAttendanceContract.Presenter {
    private WorkshopRepository workshopRepository;
    /**
     * Supplies the io and main-thread schedulers, which only updateFarmerWithCard uses.
     */
    private final RxSchedulers rxSchedulers;

    public WorkshopAttendancePresenter(WorkshopRepository workshopRepository, RxSchedulers rxSchedulers) {
        this.workshopRepository = workshopRepository;
        this.rxSchedulers = rxSchedulers;
    }


    @Override
    public void loadAttendance(String responseIdString, int profileSurveyId) {
        getView().showProgress();
        Timber.e("Attendance_Presenter load attendance responseIdString => %s", String.valueOf(responseIdString));
        Timber.e("Attendance_Presenter load attendance profileSurveyId => %s", String.valueOf(profileSurveyId));
        // The boolean passed here is true, whereas getFarmerList passes false for the same
        // position.
        workshopRepository.getAttendanceFarmer(true, responseIdString, profileSurveyId, new RepositoryCallback<List<Farmer>>() {
                    @Override
                    public void onSuccess(List<Farmer> farmerList) {
                        Timber.e("Attendance_Presenter attendance farmers found => %s", String.valueOf(farmerList.size()));
                        // A result that arrives after the view has been detached is logged but
                        // never shown.
                        if (isViewAttached()) {
                            List<AttendanceViewModel> attendanceList = new ArrayList<>();
                            for (Farmer farmer : farmerList) {
                                AttendanceViewModel attendanceViewModel;
                                // The respondent id fills both of the first two arguments. A null
                                // image or creation time becomes "", and every other field is
                                // passed through unchanged.
                                attendanceViewModel = new AttendanceViewModel(
                                        farmer.getRespondentId(),
                                        farmer.getRespondentId(),
                                        farmer.getImage() == null ? "" : farmer.getImage(),
                                        farmer.getName(),
                                        farmer.getResponseIdString() ,
                                        farmer.getPhoneNumber() ,
                                        farmer.getContext(),
                                        farmer.getSurveyId(),
                                        farmer.getCardNumber(),
                                        farmer.getCardNumberSync(),
                                        farmer.getCreatedAt() == null ? "" : farmer.getCreatedAt());
                                attendanceList.add(attendanceViewModel);
                            }
                            // Progress is hidden before choosing between the empty and list
                            // states, so both branches end with it hidden.
                            getView().hideProgress();

                            // An empty repository list shows the empty view and never calls
                            // showAttendance.
                            if (attendanceList.isEmpty()) {
                                getView().showEmptyAttendanceView();
                            } else {
                                getView().hideEmptyAttendanceView();
                                getView().showAttendance(attendanceList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures are always logged, but the toast only appears while a view is
                        // attached.
                        Timber.e(throwable);
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().showToast("Something went wrong");
                        }
                    }
                });
    }

    @Override
    public void getFarmerList(int surveyId, String contextResponseId) {
        getView().showProgress();
        workshopRepository.getFarmers(false, contextResponseId, surveyId, new RepositoryCallback<ArrayList<Farmer>>() {
                    @Override
                    public void onSuccess(ArrayList<Farmer> farmerList) {
                        // The list goes to the view unconverted, and the empty view is hidden even
                        // when the list has no entries.
                        getView().hideProgress();
                        getView().hideEmptyAttendanceView();
                        getView().showFarmerList(farmerList);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure, progress is hidden and nothing else is logged or shown.
                        getView().hideProgress();
                    }
                });
    }

    @Override
    public void updateFarmer(int respondentId, String serialNumber, int surveyId) {
        // Nothing is reported back to the view, neither progress nor outcome.
        workshopRepository.updateFarmer(respondentId, serialNumber, surveyId);
    }

    @Override
    public void updateFarmerWithCard(FarmerCardData farmerCardData) {
        getView().showProgress();
        // subscribeOn(io) makes the repository work run on the io scheduler whatever its position
        // in the chain, and observeOn(mainThread) runs both subscribe lambdas on the main thread,
        // where the view calls belong.
        addDisposable(workshopRepository
                .attachFarmerCard(farmerCardData)
                .observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe(attachFarmerResponse -> {
                    // The outcome toast is shown only while a view is attached. The offline
                    // response (status "Failed") is reported as an error, not as attached.
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // Only the exact status "Failed" gives the error text. Any other status,
                        // including null, gives "Card Attached Successfully".
                        getView().showToast("Failed".equals(attachFarmerResponse.getStatus())
                                ? "Something went wrong" : "Card Attached Successfully");
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().showToast("Something went wrong");
                    }
                    // The error is logged whether or not a view is attached.
                    Timber.e(throwable);
                }));
    }

    @Override
    public void saveAttendance(int workShopId) {
        // The outcome is only logged; the view gets no progress or message.
        workshopRepository.saveWorkShopAttendance(workShopId, new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Timber.d("Saved Attendance.");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);
            }
        });
    }
}
