/*
 * Wires a RegisterPreferencePresenter from a UserRepository. get() pulls the repository from its
 * provider each time and routes it through the static helper, which calls
 * PresenterModule.provideRegisterPreferencePresenter and null-checks the outcome.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.registerpreference.RegisterPreferencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegisterPreferencePresenterFactory implements Factory<RegisterPreferencePresenter> {
  /**
   * Shared by every get() call; the same module instance creates each presenter.
   */
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideRegisterPreferencePresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegisterPreferencePresenter get() {
    // Whether repeated calls see one repository or several depends on the provider, not on this
    // class, which caches nothing.
    return provideRegisterPreferencePresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRegisterPreferencePresenterFactory create(
      PresenterModule module, Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideRegisterPreferencePresenterFactory(module, userRepositoryProvider);
  }

  public static RegisterPreferencePresenter provideRegisterPreferencePresenter(
      PresenterModule instance, UserRepository userRepository) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegisterPreferencePresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
