/*
 * Dagger injector for LeaderBoardActivity: it fills the inherited PrefManager, this class's own
 * LeaderboardPresenter field and its own prefManager field from the providers given at
 * construction.
 */
package co.altaria.education.ui.leaderboard;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderBoardActivity_MembersInjector implements MembersInjector<LeaderBoardActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LeaderboardPresenter> presenterProvider;

  public LeaderBoardActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<LeaderboardPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaderBoardActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<LeaderboardPresenter> presenterProvider) {
    return new LeaderBoardActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeaderBoardActivity instance) {
    // The provider is queried twice, once here for the base-class field and once below for this
    // class's field; whether both get the same object depends on the provider's scope.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, which works only because the injector shares the
   * activity's package.
   */
  public static void injectPresenter(LeaderBoardActivity instance, LeaderboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(LeaderBoardActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
