/*
 * Builds a PrefManager for Dagger from two inputs, the Application and a Gson instance, each
 * pulled from its own provider on every get(). The static providePrefManager passes both to
 * DataModule.providePrefManager and rejects a null result. No PrefManager is stored here.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.data.local.PrefManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePrefManagerFactory implements Factory<PrefManager> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public DataModule_ProvidePrefManagerFactory(DataModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrefManager get() {
    // The Application is resolved before Gson because Java evaluates arguments left to right, and
    // both come fresh from their providers on each call.
    return providePrefManager(module, applicationProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvidePrefManagerFactory create(DataModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvidePrefManagerFactory(module, applicationProvider, gsonProvider);
  }

  public static PrefManager providePrefManager(DataModule instance, Application application,
      Gson gson) {
    return Preconditions.checkNotNull(instance.providePrefManager(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
