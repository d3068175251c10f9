/*
 * Adapts DataModule.provideJalmevioRepository to Dagger's Factory interface. get() pulls an
 * Application from its provider and passes it, with the held module, to the static helper, which
 * rejects a null result. Nothing is cached, so each get() yields whatever the module returns for
 * that call.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the {@link Repository}.
 * Init with application Context.
 */
public final class DataModule_ProvideJalmevioRepositoryFactory implements Factory<Repository> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideJalmevioRepositoryFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Repository get() {
    // The Application is fetched from its provider on every call, not once at construction.
    return provideJalmevioRepository(module, applicationProvider.get());
  }

  public static DataModule_ProvideJalmevioRepositoryFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideJalmevioRepositoryFactory(module, applicationProvider);
  }

  public static Repository provideJalmevioRepository(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideJalmevioRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
