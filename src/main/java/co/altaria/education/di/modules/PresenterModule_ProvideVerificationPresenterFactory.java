/*
 * Creates a VerificationPresenter from a UserRepository. get() asks the provider for the
 * repository at call time and delegates to the static helper, which calls
 * PresenterModule.provideVerificationPresenter and throws on null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.verification.VerificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideVerificationPresenterFactory implements Factory<VerificationPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Null arguments are accepted here and only fail later, when get() dereferences them.
   */
  public PresenterModule_ProvideVerificationPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VerificationPresenter get() {
    return provideVerificationPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideVerificationPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    // Static alternative to the constructor, taking identical arguments.
    return new PresenterModule_ProvideVerificationPresenterFactory(module, userRepositoryProvider);
  }

  public static VerificationPresenter provideVerificationPresenter(PresenterModule instance,
      UserRepository userRepository) {
    // Returns the module's presenter unchanged when it is non-null; otherwise throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideVerificationPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
