/*
 * Supplies GameApi by resolving a Retrofit on each get() and passing it to the module's
 * provideGameApi. A null result is turned into an exception. No instance is cached here, so each
 * call runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.GameApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGameApiFactory implements Factory<GameApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGameApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is obtained from the provider at call time.
   */
  @Override
  public GameApi get() {
    return provideGameApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGameApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGameApiFactory(module, retrofitProvider);
  }

  public static GameApi provideGameApi(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideGameApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
