/*
 * Yields a ResetPasswordPresenter built by PresenterModule.provideResetPasswordPresenter from a
 * UserRepository that get() obtains from its provider at call time.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.resetpassword.ResetPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final PresenterModule module;

  /**
   * Source of the UserRepository; it is asked once per get() call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideResetPasswordPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Delegates to the static helper, so the null check lives in one place for both this instance
    // path and direct static callers.
    return provideResetPasswordPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideResetPasswordPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideResetPasswordPresenterFactory(module, userRepositoryProvider);
  }

  public static ResetPasswordPresenter provideResetPasswordPresenter(PresenterModule instance,
      UserRepository userRepository) {
    // Fails with a NullPointerException and the message below when the module returns null.
    return Preconditions.checkNotNull(instance.provideResetPasswordPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
