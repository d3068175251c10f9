/*
 * Supplies CropApi. get() resolves a Retrofit on every call and gives it to the module's
 * provideCropRemoteDataSource. The static helper rejects a null result. Since nothing is cached
 * here, repeated get() calls run the module method again each time.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.CropApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCropRemoteDataSourceFactory implements Factory<CropApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCropRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit comes from the provider at call time.
   */
  @Override
  public CropApi get() {
    return provideCropRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCropRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCropRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static CropApi provideCropRemoteDataSource(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideCropRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
