/*
 * Provides a VerifyPhoneNumberPresenter. Each get() pulls a UserRepository from the stored
 * provider and passes it, with the stored PresenterModule, to the static
 * provideVerifyPhoneNumberPresenter, which calls the module and null-checks its result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideVerifyPhoneNumberPresenterFactory implements Factory<VerifyPhoneNumberPresenter> {
  private final PresenterModule module;

  /**
   * Consulted once per get() call, not at construction.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideVerifyPhoneNumberPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    // Every call runs the module method again, since this class holds no cached presenter.
    return provideVerifyPhoneNumberPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideVerifyPhoneNumberPresenterFactory create(
      PresenterModule module, Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideVerifyPhoneNumberPresenterFactory(module, userRepositoryProvider);
  }

  public static VerifyPhoneNumberPresenter provideVerifyPhoneNumberPresenter(
      PresenterModule instance, UserRepository userRepository) {
    // A null result from the module raises a NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideVerifyPhoneNumberPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
