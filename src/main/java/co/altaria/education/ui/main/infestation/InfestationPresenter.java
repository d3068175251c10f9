/*
 * Implements the infestation screen's presenter contract and extends BasePresenterImpl typed to
 * the contract's View. Its constructor receives the survey repository, the user repository and the
 * Rx schedulers and keeps them in fields for the contract methods.
 */
package co.altaria.education.ui.main.infestation;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.model.Crop;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import java.util.List;

public class InfestationPresenter extends BasePresenterImpl<InfestationContract.View>
        implements InfestationContract.Presenter {

    private UserRepository userRepository;

    private SurveyRepository surveyRepository;

    private RxSchedulers rxSchedulers;

    /**
     * The argument order differs from the field order: the survey repository comes first, then the
     * user repository, then the schedulers.
     */
    public InfestationPresenter(SurveyRepository surveyRepository,
                                UserRepository userRepository,
                                RxSchedulers rxSchedulers) {
        this.surveyRepository = surveyRepository;
        this.userRepository = userRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void loadSurveys() {

    }

    @Override
    public void loadInfestations(final int targetAreaId) {

    }

    @Override
    public void saveSurvey(final int localSurveyId) {

    }

    @Override
    public void filterInfestationsByCrops(List<Crop> selectedCrops) {

    }

    @Override
    public void loadInfestationById(Long infestationId) {

    }


}
