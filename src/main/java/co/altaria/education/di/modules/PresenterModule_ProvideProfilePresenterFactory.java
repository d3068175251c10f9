/*
 * Builds a ProfilePresenter by asking the stored provider for a UserRepository on each get() and
 * passing it to the PresenterModule's provideProfilePresenter through the static helper.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.main.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores both references without checking them; a null module or provider only surfaces as a
   * NullPointerException when get() runs.
   */
  public PresenterModule_ProvideProfilePresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideProfilePresenter(module, userRepositoryProvider.get());
  }

  public static PresenterModule_ProvideProfilePresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new PresenterModule_ProvideProfilePresenterFactory(module, userRepositoryProvider);
  }

  public static ProfilePresenter provideProfilePresenter(PresenterModule instance,
      UserRepository userRepository) {
    // A null result from the module method throws a NullPointerException carrying the message
    // below instead of being returned to the caller.
    return Preconditions.checkNotNull(instance.provideProfilePresenter(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
