/*
 * Supplies ArticleApi to the injection graph. On each call, get() pulls a Retrofit from its
 * provider, passes it to the module's provideArticleRemoteDataSource, and rejects a null result.
 * The factory keeps no instance, so every get() runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.ArticleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideArticleRemoteDataSourceFactory implements Factory<ArticleApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideArticleRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is resolved at call time rather than in the constructor.
   */
  @Override
  public ArticleApi get() {
    return provideArticleRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideArticleRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideArticleRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static ArticleApi provideArticleRemoteDataSource(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideArticleRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
