/*
 * Supplies a SettingsPresenter: each get() fetches a UserRepository from its provider and lets the
 * stored PresenterModule build the presenter through provideSettingsPresenter.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.settings.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  /**
   * Fixed at construction and reused for every presenter this factory produces.
   */
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public PresenterModule_ProvideSettingsPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Nothing is memoized, so each call may yield a distinct presenter, depending on what the
    // module returns.
    return provideSettingsPresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideSettingsPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideSettingsPresenterFactory(module, userRepositoryProvider);
  }

  public static SettingsPresenter provideSettingsPresenter(PresenterModule instance,
      UserRepository userRepository) {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
