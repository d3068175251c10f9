/*
 * Fills the injected fields of a MainActivityPhone from four providers. injectMembers first sets
 * the two base-activity fields, a Repository and a TabletPresenter, through
 * BaseActivity_MembersInjector. It then sets the activity's own MainActivityFirstPresenter and
 * TabletPresenter through the static inject methods here. create only wraps the constructor, and
 * each static inject method can also be called alone to set a single field.
 */
package com.jalmevio.surveys.ui.MainActivity;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MainActivityPhone_MembersInjector implements MembersInjector<MainActivityPhone> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<MainActivityFirstPresenter> mainActivityFirstPresenterProvider;

  /**
   * A second TabletPresenter provider, separate from tabletPresenterProvider: this one feeds
   * injectTabletPresenter below, while the first feeds the base-activity step.
   */
  private final Provider<TabletPresenter> tabletPresenterProvider2;

  public MainActivityPhone_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<MainActivityFirstPresenter> mainActivityFirstPresenterProvider, Provider<TabletPresenter> tabletPresenterProvider2) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.mainActivityFirstPresenterProvider = mainActivityFirstPresenterProvider;
    this.tabletPresenterProvider2 = tabletPresenterProvider2;
  }

  public static MembersInjector<MainActivityPhone> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<MainActivityFirstPresenter> mainActivityFirstPresenterProvider, Provider<TabletPresenter> tabletPresenterProvider2) {
    return new MainActivityPhone_MembersInjector(basePresenterProvider, tabletPresenterProvider, mainActivityFirstPresenterProvider, tabletPresenterProvider2);
  }

  @Override
  public void injectMembers(MainActivityPhone instance) {
    // Base-activity fields are set before the subclass's own fields, and each provider's get() is
    // called once per injection.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectMainActivityFirstPresenter(instance, mainActivityFirstPresenterProvider.get());
    injectTabletPresenter(instance, tabletPresenterProvider2.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package.
   */
  public static void injectMainActivityFirstPresenter(MainActivityPhone instance, MainActivityFirstPresenter mainActivityFirstPresenter) {
    instance.mainActivityFirstPresenter = mainActivityFirstPresenter;
  }

  public static void injectTabletPresenter(MainActivityPhone instance, TabletPresenter tabletPresenter) {
    instance.tabletPresenter = tabletPresenter;
  }
}
