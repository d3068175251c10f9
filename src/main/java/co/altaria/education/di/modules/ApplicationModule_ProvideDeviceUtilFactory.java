/*
 * Builds DeviceUtil from the Application and a FirebaseUtil: get() resolves both through their
 * providers, then passes them to ApplicationModule.provideDeviceUtil, whose result must not be
 * null.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.FirebaseUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceUtilFactory implements Factory<DeviceUtil> {
  private final ApplicationModule module;

  /**
   * Providers rather than values, so dependencies are resolved only when get() runs, not when the
   * factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseUtil> firebaseUtilProvider;

  public ApplicationModule_ProvideDeviceUtilFactory(ApplicationModule module,
      Provider<Application> applicationProvider, Provider<FirebaseUtil> firebaseUtilProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.firebaseUtilProvider = firebaseUtilProvider;
  }

  @Override
  public DeviceUtil get() {
    // The Application is fetched before the FirebaseUtil, and both are fetched again on each call;
    // whether that yields new objects depends on the providers.
    return provideDeviceUtil(module, applicationProvider.get(), firebaseUtilProvider.get());
  }

  public static ApplicationModule_ProvideDeviceUtilFactory create(ApplicationModule module,
      Provider<Application> applicationProvider, Provider<FirebaseUtil> firebaseUtilProvider) {
    return new ApplicationModule_ProvideDeviceUtilFactory(module, applicationProvider, firebaseUtilProvider);
  }

  public static DeviceUtil provideDeviceUtil(ApplicationModule instance, Application application, FirebaseUtil firebaseUtil) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null DeviceUtil.
    return Preconditions.checkNotNull(instance.provideDeviceUtil(application, firebaseUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
