/*
 * Supplies SurveyApi through the module's provideInfestationRemoteDataSource. The provider name
 * differs from the interface it returns. Each get() resolves a Retrofit, calls that method, and
 * rejects a null result. The factory caches nothing, so every call runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.SurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInfestationRemoteDataSourceFactory implements Factory<SurveyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInfestationRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is resolved at call time and passed straight through.
   */
  @Override
  public SurveyApi get() {
    return provideInfestationRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideInfestationRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInfestationRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static SurveyApi provideInfestationRemoteDataSource(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideInfestationRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
