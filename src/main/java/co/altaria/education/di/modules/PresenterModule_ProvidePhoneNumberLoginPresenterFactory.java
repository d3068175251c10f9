/*
 * Builds a PhoneNumberLoginPresenter for Dagger from a PresenterModule and providers of
 * UserRepository and DeviceUtil, the same two dependencies the login and login-preference
 * factories take. get resolves the repository first and the device utility second, then passes
 * them through the static providePhoneNumberLoginPresenter to the module. That static method
 * throws a NullPointerException with the message below if the module returns null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginPresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePhoneNumberLoginPresenterFactory
    implements Factory<PhoneNumberLoginPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  public PresenterModule_ProvidePhoneNumberLoginPresenterFactory(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  /**
   * Each call asks both providers again and calls the module again; whether the presenter is new
   * each time is decided by the module, not here.
   */
  @Override
  public PhoneNumberLoginPresenter get() {
    return providePhoneNumberLoginPresenter(
        module, userRepositoryProvider.get(), deviceUtilProvider.get());
  }

  public static PresenterModule_ProvidePhoneNumberLoginPresenterFactory create(
      PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    return new PresenterModule_ProvidePhoneNumberLoginPresenterFactory(
        module, userRepositoryProvider, deviceUtilProvider);
  }

  public static PhoneNumberLoginPresenter providePhoneNumberLoginPresenter(
      PresenterModule instance,
      UserRepository userRepository,
      DeviceUtil deviceUtil) {
    return Preconditions.checkNotNull(
        instance.providePhoneNumberLoginPresenter(userRepository, deviceUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
