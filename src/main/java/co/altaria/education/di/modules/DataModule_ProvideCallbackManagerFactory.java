/*
 * Supplies the sign-in CallbackManager from DataModule. get() and the static method both call the
 * module's no-argument provider. Reuse across injection points comes from the module's @Singleton
 * scope, not from this class.
 */
package co.altaria.education.di.modules;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {

  private final DataModule module;

  public DataModule_ProvideCallbackManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provideCallbackManager(module);
  }

  public static DataModule_ProvideCallbackManagerFactory create(DataModule module) {
    return new DataModule_ProvideCallbackManagerFactory(module);
  }

  public static CallbackManager provideCallbackManager(DataModule module) {
    // A null manager throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
