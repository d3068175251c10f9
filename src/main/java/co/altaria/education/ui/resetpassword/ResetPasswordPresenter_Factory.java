/*
 * Builds ResetPasswordPresenter instances for Dagger. get takes a UserRepository from the held
 * provider on every call and passes it to newInstance, so each get returns a new presenter.
 */
package co.altaria.education.ui.resetpassword;

import co.altaria.education.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ResetPasswordPresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ResetPasswordPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ResetPasswordPresenter_Factory(userRepositoryProvider);
  }

  /**
   * Static construction path usable with a repository already in hand, without a provider.
   */
  public static ResetPasswordPresenter newInstance(UserRepository userRepository) {
    return new ResetPasswordPresenter(userRepository);
  }
}
