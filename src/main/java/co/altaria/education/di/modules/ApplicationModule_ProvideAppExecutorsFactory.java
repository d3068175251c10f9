/*
 * Supplies AppExecutors by delegating to ApplicationModule.provideAppExecutors and rejecting a
 * null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.util.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  /**
   * Module instance whose method does the real construction; held so get() can call it.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppExecutorsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    // Calls the module again on every request; this factory keeps no cached instance.
    return provideAppExecutors(module);
  }

  public static ApplicationModule_ProvideAppExecutorsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors provideAppExecutors(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
