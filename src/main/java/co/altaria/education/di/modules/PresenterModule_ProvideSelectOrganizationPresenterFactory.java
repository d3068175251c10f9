/*
 * Builds a SelectOrganisationPresenter from a UserRepository and a DeviceUtil. get() resolves both
 * providers in that order and passes them, with the stored module, to the static helper. The
 * helper calls provideSelectOrganizationPresenter and rejects a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.selectorganisation.SelectOrganisationPresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSelectOrganizationPresenterFactory implements Factory<SelectOrganisationPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Resolved on every get(), after userRepositoryProvider.
   */
  private final Provider<DeviceUtil> deviceUtilProvider;

  public PresenterModule_ProvideSelectOrganizationPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<DeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public SelectOrganisationPresenter get() {
    // If userRepositoryProvider.get() throws, deviceUtilProvider is not consulted for that call.
    return provideSelectOrganizationPresenter(module, userRepositoryProvider.get(), deviceUtilProvider.get());
  }

  /**
   * Keeps the providers unresolved; nothing is fetched until get() runs.
   */
  public static PresenterModule_ProvideSelectOrganizationPresenterFactory create(
      PresenterModule module, Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    return new PresenterModule_ProvideSelectOrganizationPresenterFactory(module, userRepositoryProvider, deviceUtilProvider);
  }

  public static SelectOrganisationPresenter provideSelectOrganizationPresenter(
      PresenterModule instance, UserRepository userRepository, DeviceUtil deviceUtil) {
    // Callable without a factory instance; null arguments are not checked here and reach the
    // module method as they are.
    return Preconditions.checkNotNull(instance.provideSelectOrganizationPresenter(userRepository, deviceUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
