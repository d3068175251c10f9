/*
 * Builds a PermissionsRequestPresenter for Dagger from a PresenterModule and providers of
 * UserRepository and PrefManager. get fetches the repository, then the PrefManager, and passes
 * both through the static providePermissionsRequestPresenter to the module's method of the same
 * name. A null from the module becomes a NullPointerException with the message shown rather than a
 * null presenter.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePermissionsRequestPresenterFactory
    implements Factory<PermissionsRequestPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provider of the PrefManager, the one dependency here taken from the data.local package rather
   * than a repository; it is spelled prefManger in every name below.
   */
  private final Provider<PrefManager> prefMangerProvider;

  public PresenterModule_ProvidePermissionsRequestPresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefManager> prefMangerProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefMangerProvider = prefMangerProvider;
  }

  @Override
  public PermissionsRequestPresenter get() {
    return providePermissionsRequestPresenter(
        module, userRepositoryProvider.get(), prefMangerProvider.get());
  }

  public static PresenterModule_ProvidePermissionsRequestPresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefManager> prefMangerProvider) {
    return new PresenterModule_ProvidePermissionsRequestPresenterFactory(
        module, userRepositoryProvider, prefMangerProvider);
  }

  public static PermissionsRequestPresenter providePermissionsRequestPresenter(
      PresenterModule instance,
      UserRepository userRepository,
      PrefManager prefManger) {
    return Preconditions.checkNotNull(
        instance.providePermissionsRequestPresenter(userRepository, prefManger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
