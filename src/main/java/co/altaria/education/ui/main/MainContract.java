/*
 * Defines the calls between the main screen and its presenter: the view's navigation and display
 * methods and the presenter's initialize entry point.
 */
package co.altaria.education.ui.main;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface MainContract {

    interface View extends BaseView {

        void showInfestationsView();

        void hideInfestationsView();

        void navigateToLanguageSelectorScreen();

        void navigateToLoginPreferenceScreen();

        void navigateToSplashScreen();

        void navigateToCourses();
    }

    interface Presenter  extends BasePresenter<View> {

        /**
         * MainActivity calls this once in onCreate, right after attachView.
         */
        void initialize();
    }
}
