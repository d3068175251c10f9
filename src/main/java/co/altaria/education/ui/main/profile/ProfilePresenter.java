/*
 * Loads the user through UserRepository and forwards the result to the attached profile view.
 * Progress is shown before the request, and each callback hides it and then shows either the user
 * or the failure message.
 */
package co.altaria.education.ui.main.profile;

import co.altaria.education.data.local.model.User;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.google.gson.Gson;

import javax.inject.Inject;

import timber.log.Timber;

public class ProfilePresenter extends BasePresenterImpl<ProfileContract.View>
        implements ProfileContract.Presenter {

    private UserRepository userRepository;

    @Inject
    public ProfilePresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void loadUserProfile() {
        getView().showProgress();
        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Logs the whole user, serialized as JSON, at info level.
                Timber.i("User: %s", new Gson().toJson(user));
                // The view is checked again because it may have been detached while the request
                // was pending; if no view is attached, the result is only logged.
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showUserProfile(user);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);
                if (isViewAttached()) {
                    getView().hideProgress();
                    // Only the throwable's message is passed on, and that message may be null.
                    getView().showLoadingUserProfileError(throwable.getMessage());
                }
            }
        });
    }

}
