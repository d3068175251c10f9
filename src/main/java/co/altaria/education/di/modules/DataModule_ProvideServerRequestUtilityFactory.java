/*
 * Supplies a ServerRequestUtility by calling DataModule.provideServerRequestUtility with the
 * Application read from applicationProvider at each get(). The factory keeps only the module and
 * the provider, routes get() through the static provideServerRequestUtility, and returns the
 * module's result without caching it.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideServerRequestUtilityFactory implements Factory<ServerRequestUtility> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideServerRequestUtilityFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ServerRequestUtility get() {
    return provideServerRequestUtility(module, applicationProvider.get());
  }

  public static DataModule_ProvideServerRequestUtilityFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideServerRequestUtilityFactory(module, applicationProvider);
  }

  public static ServerRequestUtility provideServerRequestUtility(DataModule instance,
      Application application) {
    // checkNotNull throws NullPointerException with this message when the module yields null, so
    // no caller receives a null utility.
    return Preconditions.checkNotNull(instance.provideServerRequestUtility(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
