/*
 * Defines the profile screen's view and presenter pair: the presenter, bound to a view, loads the
 * profile, and the view shows either the loaded User or an error message.
 */
package co.altaria.education.ui.main.profile;

import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

public interface ProfileContract {

    interface View extends BaseView {

        void showUserProfile(User user);

        void showLoadingUserProfileError(String message);

    }

    interface Presenter extends BasePresenter<View> {

        void loadUserProfile();

    }

}
