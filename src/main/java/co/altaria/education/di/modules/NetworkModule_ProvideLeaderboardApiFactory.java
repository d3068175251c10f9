/*
 * Supplies LeaderboardApi. Each get() resolves a Retrofit from its provider and passes it to the
 * module's provideLeaderboardApi, and a null result is rejected with an exception. The factory
 * stores no instance, so every call runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.LeaderboardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLeaderboardApiFactory implements Factory<LeaderboardApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLeaderboardApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is pulled from the provider on each call.
   */
  @Override
  public LeaderboardApi get() {
    return provideLeaderboardApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLeaderboardApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLeaderboardApiFactory(module, retrofitProvider);
  }

  public static LeaderboardApi provideLeaderboardApi(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideLeaderboardApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
