/*
 * Builds RegisterPresenter objects. Each get() makes a new presenter with a UserRepository taken
 * from the provider at that moment. newInstance skips the provider and uses the repository passed
 * in.
 */
package co.altaria.education.ui.register;

import co.altaria.education.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RegisterPresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The repository is fetched on every call, not once in the constructor.
    return new RegisterPresenter(userRepositoryProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RegisterPresenter_Factory(userRepositoryProvider);
  }

  public static RegisterPresenter newInstance(UserRepository userRepository) {
    return new RegisterPresenter(userRepository);
  }
}
