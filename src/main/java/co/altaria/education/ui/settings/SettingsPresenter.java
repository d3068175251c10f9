/*
 * Handles logout for the settings screen by clearing the user session and then telling the
 * attached view to navigate away.
 */
package co.altaria.education.ui.settings;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;

public class SettingsPresenter extends BasePresenterImpl<SettingsContract.View> implements SettingsContract.Presenter {
    private UserRepository userRepository;

    public SettingsPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void logout() {
        // Runs before navigation, so the login preference screen opens only after the repository
        // has finished logout.
        userRepository.logout();
        getView().navigateToLoginPreference();
    }
}
