/*
 * Supplies a LeaderboardPresenter to Dagger from a LeaderboardRepository, an RxSchedulers, a
 * PrefManager and a LeaderboardDisplayModelConverter. get() resolves the four providers in that
 * order and hands them to the static provideLeaderBoardPresenter. That method calls
 * PresenterModule.provideLeaderBoardPresenter and rejects a null result. The class and module
 * method spell the name LeaderBoard, while the presenter type is LeaderboardPresenter. create()
 * wraps the constructor, and no presenter is cached.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.LeaderboardRepository;
import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverter;
import co.altaria.education.ui.leaderboard.LeaderboardPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLeaderBoardPresenterFactory implements Factory<LeaderboardPresenter> {
  private final PresenterModule module;

  /**
   * Holds the LeaderboardRepository provider; it is the first dependency passed to the module
   * method.
   */
  private final Provider<LeaderboardRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LeaderboardDisplayModelConverter> converterProvider;

  public PresenterModule_ProvideLeaderBoardPresenterFactory(PresenterModule module,
      Provider<LeaderboardRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<LeaderboardDisplayModelConverter> converterProvider) {
    // Fields are stored without null checks, so a null provider fails only when get() calls it.
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public LeaderboardPresenter get() {
    // Providers are called left to right: repository, schedulers, prefs, converter. Each call
    // resolves all four again.
    return provideLeaderBoardPresenter(module, repositoryProvider.get(), rxSchedulersProvider.get(), prefManagerProvider.get(), converterProvider.get());
  }

  public static PresenterModule_ProvideLeaderBoardPresenterFactory create(PresenterModule module,
      Provider<LeaderboardRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<LeaderboardDisplayModelConverter> converterProvider) {
    return new PresenterModule_ProvideLeaderBoardPresenterFactory(module, repositoryProvider, rxSchedulersProvider, prefManagerProvider, converterProvider);
  }

  /**
   * Takes the four already-resolved dependencies in the same order get() supplies them, so it can
   * also be used without providers.
   */
  public static LeaderboardPresenter provideLeaderBoardPresenter(PresenterModule instance,
      LeaderboardRepository repository, RxSchedulers rxSchedulers, PrefManager prefManager,
      LeaderboardDisplayModelConverter converter) {
    // Passes a non-null presenter through. A null from the module method becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLeaderBoardPresenter(repository, rxSchedulers, prefManager, converter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
