/*
 * Builds a LoginPresenter for Dagger from a PresenterModule and providers of UserRepository and
 * DeviceUtil, following the same path as the login-preference factory but calling the module's
 * provideLoginPresenter. Each get call asks both providers for a value, so whether the repository
 * or utility is shared depends on how those providers are bound, not on this class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.login.LoginPresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPresenterFactory
    implements Factory<LoginPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  public PresenterModule_ProvideLoginPresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideLoginPresenter(
        module, userRepositoryProvider.get(), deviceUtilProvider.get());
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    return new PresenterModule_ProvideLoginPresenterFactory(
        module, userRepositoryProvider, deviceUtilProvider);
  }

  /**
   * Usable without a factory instance; a null from the module is reported as a
   * NullPointerException with the message below instead of being returned.
   */
  public static LoginPresenter provideLoginPresenter(
      PresenterModule instance, UserRepository userRepository, DeviceUtil deviceUtil) {
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(userRepository, deviceUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
