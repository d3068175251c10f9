/*
 * Builds verification presenters for injection. get resolves a user repository from the stored
 * provider and passes it to the presenter's constructor; newInstance does the same with a
 * repository the caller already has.
 */
package co.altaria.education.ui.verification;

import co.altaria.education.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public VerificationPresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VerificationPresenter get() {
    // Each call creates a new presenter, because nothing is cached here.
    return newInstance(userRepositoryProvider.get());
  }

  public static VerificationPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new VerificationPresenter_Factory(userRepositoryProvider);
  }

  public static VerificationPresenter newInstance(UserRepository userRepository) {
    return new VerificationPresenter(userRepository);
  }
}
