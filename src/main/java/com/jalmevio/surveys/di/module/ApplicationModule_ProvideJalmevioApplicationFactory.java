/*
 * Adapts ApplicationModule.provideJalmevioApplication to Dagger's Factory interface, taking its
 * Context argument from another provider. get() reads contextProvider first, then hands that
 * Context and the module to the static method, which checks the result for null. Nothing is cached
 * here, so each call repeats both steps.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.JalmevioApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideJalmevioApplicationFactory implements Factory<JalmevioApplication> {
  private final ApplicationModule module;

  // Source of the Context argument, read anew on every get().
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideJalmevioApplicationFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JalmevioApplication get() {
    return provideJalmevioApplication(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideJalmevioApplicationFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideJalmevioApplicationFactory(module, contextProvider);
  }

  public static JalmevioApplication provideJalmevioApplication(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideJalmevioApplication(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
