/*
 * Defines the settings screen's view and presenter roles: the presenter can log out, and the view
 * can move to the login preference screen.
 */
package co.altaria.education.ui.settings;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface SettingsContract {
    interface View extends BaseView {
        void navigateToLoginPreference();
    }

    interface Presenter extends BasePresenter<SettingsContract.View> {
        void logout();
    }
}
