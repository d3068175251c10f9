/*
 * Creates RegisterPresenter instances by pairing the stored PresenterModule with a UserRepository
 * fetched from its provider on every get().
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.register.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final PresenterModule module;

  /**
   * Queried lazily inside get(), never during construction.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideRegisterPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegisterPresenter get() {
    // No result is cached here, so two get() calls run the module method twice.
    return provideRegisterPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRegisterPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideRegisterPresenterFactory(module, userRepositoryProvider);
  }

  public static RegisterPresenter provideRegisterPresenter(PresenterModule instance,
      UserRepository userRepository) {
    // Kept static so it can be invoked with an explicit module and repository; it throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideRegisterPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
