/*
 * Produces FirebaseUtil by calling ApplicationModule.provideFirebaseUtil; being a Provider of
 * FirebaseUtil, it fits the provider the DeviceUtil factory takes as an input.
 */
package co.altaria.education.di.modules;

import co.altaria.education.util.FirebaseUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseUtilFactory implements Factory<FirebaseUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseUtil get() {
    return provideFirebaseUtil(module);
  }

  public static ApplicationModule_ProvideFirebaseUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseUtilFactory(module);
  }

  public static FirebaseUtil provideFirebaseUtil(ApplicationModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideFirebaseUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
