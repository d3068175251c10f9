/*
 * Builds PrefManager instances for Dagger: the factory holds providers for the Application and the
 * Gson, and each get() call asks both providers for a value and passes them to the constructor.
 */
package co.altaria.education.data.local;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefManager_Factory implements Factory<PrefManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public PrefManager_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrefManager get() {
    // Each call constructs a new PrefManager; get() itself keeps no cached instance.
    return newInstance(applicationProvider.get(), gsonProvider.get());
  }

  public static PrefManager_Factory create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new PrefManager_Factory(applicationProvider, gsonProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold both
   * dependencies.
   */
  public static PrefManager newInstance(Application application, Gson gson) {
    return new PrefManager(application, gson);
  }
}
