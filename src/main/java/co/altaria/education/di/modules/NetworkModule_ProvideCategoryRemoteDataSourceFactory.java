/*
 * Supplies CategoryApi by resolving a Retrofit on each get() and handing it to the module's
 * provideCategoryRemoteDataSource. The static helper turns a null result into an exception. The
 * factory holds only the module and the Retrofit provider and caches nothing.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.CategoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCategoryRemoteDataSourceFactory implements Factory<CategoryApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCategoryRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves the Retrofit at call time, so the one in effect at that moment is used.
   */
  @Override
  public CategoryApi get() {
    return provideCategoryRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCategoryRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCategoryRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static CategoryApi provideCategoryRemoteDataSource(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideCategoryRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
