/*
 * Supplies a GameRepository from three inputs, a PrefManager, a NetworkUtil and a GameApi, none of
 * them a local DAO. get() fetches each input from its provider and delegates to the module's
 * provideGameRepository through the static method of the same name. That static method fails fast
 * on a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.repository.GameRepository;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGameRepositoryFactory implements Factory<GameRepository> {
  /**
   * Holds the module whose provideGameRepository creates the repository.
   */
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<GameApi> gameApiProvider;

  public RepositoryModule_ProvideGameRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<GameApi> gameApiProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.gameApiProvider = gameApiProvider;
  }

  @Override
  public GameRepository get() {
    // A new fetch from all three providers happens on each call. The factory caches nothing, so
    // the module method runs every time.
    return provideGameRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), gameApiProvider.get());
  }

  public static RepositoryModule_ProvideGameRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<GameApi> gameApiProvider) {
    return new RepositoryModule_ProvideGameRepositoryFactory(module, prefManagerProvider, networkUtilProvider, gameApiProvider);
  }

  public static GameRepository provideGameRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, GameApi gameApi) {
    // A null from provideGameRepository triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGameRepository(prefManager, networkUtil, gameApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
