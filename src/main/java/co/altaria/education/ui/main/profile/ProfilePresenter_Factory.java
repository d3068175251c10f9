/*
 * Builds ProfilePresenter instances for injection: get creates a new presenter on each call with a
 * repository taken from the provider, and newInstance builds one from a repository passed in
 * directly.
 */
package co.altaria.education.ui.main.profile;

import co.altaria.education.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ProfilePresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Nothing is cached, so each call returns a separate presenter.
    return new ProfilePresenter(userRepositoryProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new ProfilePresenter_Factory(userRepositoryProvider);
  }

  public static ProfilePresenter newInstance(UserRepository userRepository) {
    return new ProfilePresenter(userRepository);
  }
}
