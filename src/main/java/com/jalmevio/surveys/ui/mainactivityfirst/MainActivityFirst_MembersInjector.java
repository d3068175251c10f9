/*
 * Dagger MembersInjector for MainActivityFirst, holding five providers. Two supply the fields set
 * through BaseActivity_MembersInjector. Two more supply basePresenter and tabletPresenter again
 * through this class's own helpers, and the last supplies presenter. injectMembers applies them in
 * exactly that order.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MainActivityFirst_MembersInjector implements MembersInjector<MainActivityFirst> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  /**
   * Second providers for the same field types, used by this class's own setters.
   */
  private final Provider<Repository> basePresenterProvider2;

  private final Provider<TabletPresenter> tabletPresenterProvider2;

  private final Provider<MainActivityFirstPresenter> presenterProvider;

  public MainActivityFirst_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<Repository> basePresenterProvider2, Provider<TabletPresenter> tabletPresenterProvider2, Provider<MainActivityFirstPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.basePresenterProvider2 = basePresenterProvider2;
    this.tabletPresenterProvider2 = tabletPresenterProvider2;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivityFirst> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<Repository> basePresenterProvider2, Provider<TabletPresenter> tabletPresenterProvider2, Provider<MainActivityFirstPresenter> presenterProvider) {
    return new MainActivityFirst_MembersInjector(basePresenterProvider, tabletPresenterProvider, basePresenterProvider2, tabletPresenterProvider2, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivityFirst instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    // Writes instance.basePresenter as MainActivityFirst sees it; if that is the inherited field,
    // this value replaces the one set two lines above.
    injectBasePresenter(instance, basePresenterProvider2.get());
    // The same holds for tabletPresenter: if the field is inherited, this later write is the value
    // that stays.
    injectTabletPresenter(instance, tabletPresenterProvider2.get());
    // presenter is set last and depends on none of the earlier writes.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectBasePresenter(MainActivityFirst instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }

  public static void injectTabletPresenter(MainActivityFirst instance, TabletPresenter tabletPresenter) {
    instance.tabletPresenter = tabletPresenter;
  }

  public static void injectPresenter(MainActivityFirst instance, MainActivityFirstPresenter presenter) {
    instance.presenter = presenter;
  }
}
