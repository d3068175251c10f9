/*
 * Adapts DataModule.providePreferenceManager to Dagger's Factory interface. The single
 * Provider<Context> field is read on each get(), and its Context goes with the module into the
 * static providePreferenceManager. That method throws NullPointerException with a fixed message
 * when the module returns null.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvidePreferenceManagerFactory implements Factory<JalmevioPreferenceManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePreferenceManagerFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // No result is stored, so two calls yield two JalmevioPreferenceManager objects unless the
  // caller keeps the first.
  @Override
  public JalmevioPreferenceManager get() {
    return providePreferenceManager(module, contextProvider.get());
  }

  public static DataModule_ProvidePreferenceManagerFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }

  public static JalmevioPreferenceManager providePreferenceManager(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferenceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
