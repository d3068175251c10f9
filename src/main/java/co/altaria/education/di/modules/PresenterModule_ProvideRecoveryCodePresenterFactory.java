/*
 * Produces a RecoveryCodePresenter. get() resolves a UserRepository from its provider, then the
 * static provideRecoveryCodePresenter calls the module with it and rejects a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.recoverycode.RecoveryCodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecoveryCodePresenterFactory implements Factory<RecoveryCodePresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideRecoveryCodePresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RecoveryCodePresenter get() {
    return provideRecoveryCodePresenter(module, userRepositoryProvider.get());
  }

  /**
   * Static construction path equivalent to the public constructor; either way, the factory keeps
   * the same module and provider for its whole lifetime.
   */
  public static PresenterModule_ProvideRecoveryCodePresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideRecoveryCodePresenterFactory(module, userRepositoryProvider);
  }

  public static RecoveryCodePresenter provideRecoveryCodePresenter(PresenterModule instance,
      UserRepository userRepository) {
    // Throws a NullPointerException with the given message if the module hands back null, so get()
    // returns only non-null presenters.
    return Preconditions.checkNotNull(instance.provideRecoveryCodePresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
