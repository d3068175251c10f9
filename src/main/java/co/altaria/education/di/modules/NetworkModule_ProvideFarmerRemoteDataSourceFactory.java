/*
 * Supplies FarmerApi. Each get() resolves a Retrofit and hands it to the module's
 * provideFarmerRemoteDataSource, and a null result is rejected with an exception. The factory
 * keeps only the module and the provider, so every call runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.FarmerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFarmerRemoteDataSourceFactory implements Factory<FarmerApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFarmerRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is resolved on each call, not in the constructor.
   */
  @Override
  public FarmerApi get() {
    return provideFarmerRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideFarmerRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFarmerRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static FarmerApi provideFarmerRemoteDataSource(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideFarmerRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
