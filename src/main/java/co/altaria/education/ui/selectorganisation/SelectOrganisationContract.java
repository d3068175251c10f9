/*
 * Pairs the view and presenter interfaces for the organisation selection screen. The presenter
 * drives the screen only through the View callbacks, after being attached through BasePresenter.
 */
package co.altaria.education.ui.selectorganisation;

import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.util.List;

public interface SelectOrganisationContract {

    interface View extends BaseView {

        void showGetOrganisationProgress();

        void hideGetOrganisationProgress();

        void navigateToSplash();

        void showGetOrganisationsError(String message);

        /**
         * The user is passed alongside the list so that the screen can greet the user by first
         * name.
         */
        void showOrganisations(User user, List<Organisation> organisations);

        void showNoOrganisationSelectedError();

        void showOrganisationSelectionError(String message);
    }

    interface Presenter extends BasePresenter<View> {

        void getOrganisations();

        /**
         * A null argument means nothing was chosen and produces the no-selection error.
         */
        void selectOrganisation(Organisation organisation);

    }
}
