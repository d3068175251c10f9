/*
 * Supplies Dagger with a WorkManager. get() fetches the Application from its provider, calls
 * NetworkModule.provideWorkManager with it, and checks that the result is not null.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideWorkManagerFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManager get() {
    // The Application is fetched on each get(), and the module method is called again each time.
    // Reusing a WorkManager is left to the binding's scope or to the module method itself.
    return provideWorkManager(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideWorkManagerFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideWorkManagerFactory(module, applicationProvider);
  }

  public static WorkManager provideWorkManager(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideWorkManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
