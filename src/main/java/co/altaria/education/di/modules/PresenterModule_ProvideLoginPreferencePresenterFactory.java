/*
 * Builds a LoginPreferencePresenter for Dagger from a PresenterModule plus providers of
 * UserRepository and DeviceUtil. get resolves the user repository first and the device utility
 * second, because Java evaluates arguments left to right, then passes both to the static
 * provideLoginPreferencePresenter. That helper delegates to the module and rejects a null return
 * with a NullPointerException, so a call to get never returns null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.loginpreference.LoginPreferencePresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPreferencePresenterFactory
    implements Factory<LoginPreferencePresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  public PresenterModule_ProvideLoginPreferencePresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public LoginPreferencePresenter get() {
    return provideLoginPreferencePresenter(
        module, userRepositoryProvider.get(), deviceUtilProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only wires the arguments and asks none of the
   * providers for a value yet.
   */
  public static PresenterModule_ProvideLoginPreferencePresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    return new PresenterModule_ProvideLoginPreferencePresenterFactory(
        module, userRepositoryProvider, deviceUtilProvider);
  }

  public static LoginPreferencePresenter provideLoginPreferencePresenter(
      PresenterModule instance, UserRepository userRepository, DeviceUtil deviceUtil) {
    return Preconditions.checkNotNull(
        instance.provideLoginPreferencePresenter(userRepository, deviceUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
