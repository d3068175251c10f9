/*
 * Provides a ClimateMapPresenter by passing a user repository and a DeviceUtil to
 * PresenterModule.provideClimateMapPresenter. On each call, get resolves both providers, user
 * repository first, and delegates to the static helper. That helper makes the module call and
 * throws a NullPointerException if it returns null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.impactzones.ClimateMapPresenter;
import co.altaria.education.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideClimateMapPresenterFactory implements Factory<ClimateMapPresenter> {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Read only inside get, so the device helper is obtained when a presenter is requested, not when
   * the factory is built.
   */
  private final Provider<DeviceUtil> deviceUtilProvider;

  public PresenterModule_ProvideClimateMapPresenterFactory(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<DeviceUtil> deviceUtilProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public ClimateMapPresenter get() {
    return provideClimateMapPresenter(module, userRepositoryProvider.get(), deviceUtilProvider.get());
  }

  public static PresenterModule_ProvideClimateMapPresenterFactory create(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<DeviceUtil> deviceUtilProvider) {
    return new PresenterModule_ProvideClimateMapPresenterFactory(module, userRepositoryProvider, deviceUtilProvider);
  }

  /**
   * checkNotNull guarantees a non-null return; a null from the module raises a
   * NullPointerException with the message below.
   */
  public static ClimateMapPresenter provideClimateMapPresenter(PresenterModule instance,
      UserRepository userRepository, DeviceUtil deviceUtil) {
    return Preconditions.checkNotNull(instance.provideClimateMapPresenter(userRepository, deviceUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
