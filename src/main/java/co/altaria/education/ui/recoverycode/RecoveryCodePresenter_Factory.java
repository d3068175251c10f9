/*
 * Builds RecoveryCodePresenter from a UserRepository provider. get() passes the provider's current
 * value to newInstance, so every call returns a new presenter. create() only wraps the provider.
 */
package co.altaria.education.ui.recoverycode;

import co.altaria.education.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryCodePresenter_Factory implements Factory<RecoveryCodePresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RecoveryCodePresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RecoveryCodePresenter get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static RecoveryCodePresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RecoveryCodePresenter_Factory(userRepositoryProvider);
  }

  public static RecoveryCodePresenter newInstance(UserRepository userRepository) {
    // Calls the @Inject constructor directly, so callers holding a repository can skip the
    // provider.
    return new RecoveryCodePresenter(userRepository);
  }
}
