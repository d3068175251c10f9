/*
 * Adapts DataModule.provideConnectionDetector to Dagger's Factory interface. get() takes a Context
 * from contextProvider and passes it with the module to the static provideConnectionDetector. That
 * method calls the module and throws NullPointerException if it returns null. No instance is held
 * here, so each get() builds through the module again.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.utility.ConnectionDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideConnectionDetectorFactory implements Factory<ConnectionDetector> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideConnectionDetectorFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionDetector get() {
    return provideConnectionDetector(module, contextProvider.get());
  }

  public static DataModule_ProvideConnectionDetectorFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConnectionDetectorFactory(module, contextProvider);
  }

  // Static, so a caller holding a module and a Context can get a detector without making a factory
  // instance.
  public static ConnectionDetector provideConnectionDetector(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideConnectionDetector(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
