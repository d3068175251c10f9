/*
 * Supplies RxSchedulers from ApplicationModule. Both get() and the static provideRxSchedulers call
 * the module with no other inputs and keep nothing, so each call yields whatever the module
 * returns.
 */
package co.altaria.education.di.modules;

import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {

  private final ApplicationModule module;

  public ApplicationModule_ProvideRxSchedulersFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static ApplicationModule_ProvideRxSchedulersFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideRxSchedulersFactory(module);
  }

  public static RxSchedulers provideRxSchedulers(ApplicationModule module) {
    // A null result raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
