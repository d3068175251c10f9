/*
 * Supplies a LeaderboardRepository from a NetworkUtil, a LeaderboardApi and a LeaderboardDao.
 * Every get() forwards them to the module's provideLeaderboardRepository. The API and DAO
 * providers carry generic names here, api and dao; their types alone tie them to the leaderboard.
 * A null repository from the module is rejected with an exception.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.LeaderboardDao;
import co.altaria.education.data.remote.LeaderboardApi;
import co.altaria.education.data.repository.LeaderboardRepository;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLeaderboardRepositoryFactory implements Factory<LeaderboardRepository> {
  private final RepositoryModule module;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Remote API source for leaderboard data, passed to the module as the parameter named api.
   */
  private final Provider<LeaderboardApi> apiProvider;

  private final Provider<LeaderboardDao> daoProvider;

  public RepositoryModule_ProvideLeaderboardRepositoryFactory(RepositoryModule module,
      Provider<NetworkUtil> networkUtilProvider, Provider<LeaderboardApi> apiProvider,
      Provider<LeaderboardDao> daoProvider) {
    this.module = module;
    this.networkUtilProvider = networkUtilProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public LeaderboardRepository get() {
    // Fetches NetworkUtil, then the API, then the DAO on each call, matching the module method's
    // parameter order, and keeps no result.
    return provideLeaderboardRepository(module, networkUtilProvider.get(), apiProvider.get(), daoProvider.get());
  }

  public static RepositoryModule_ProvideLeaderboardRepositoryFactory create(
      RepositoryModule module, Provider<NetworkUtil> networkUtilProvider,
      Provider<LeaderboardApi> apiProvider, Provider<LeaderboardDao> daoProvider) {
    return new RepositoryModule_ProvideLeaderboardRepositoryFactory(module, networkUtilProvider, apiProvider, daoProvider);
  }

  public static LeaderboardRepository provideLeaderboardRepository(RepositoryModule instance,
      NetworkUtil networkUtil, LeaderboardApi api, LeaderboardDao dao) {
    // checkNotNull throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideLeaderboardRepository(networkUtil, api, dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
