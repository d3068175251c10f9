/*
 * Sets the leaderboard activity's injected fields from two providers. injectMembers first hands
 * the PrefManager to the base activity's injector and then writes the presenter. Each call takes
 * values from the providers' get methods, so whether two activities share a presenter depends on
 * how that provider is bound.
 */
package co.altaria.education.ui.game;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameLeaderBoardActivity_MembersInjector implements MembersInjector<GameLeaderBoardActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<GameLeaderBoardPresenter> presenterProvider;

  public GameLeaderBoardActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<GameLeaderBoardPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameLeaderBoardActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<GameLeaderBoardPresenter> presenterProvider) {
    return new GameLeaderBoardActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GameLeaderBoardActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GameLeaderBoardActivity instance,
      GameLeaderBoardPresenter presenter) {
    // The activity field is written directly, so it has to stay visible within this package and
    // cannot be made private.
    instance.presenter = presenter;
  }
}
