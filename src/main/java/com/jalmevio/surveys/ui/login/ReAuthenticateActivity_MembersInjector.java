/*
 * Fills the injected fields of ReAuthenticateActivity from three providers. The two fields
 * declared in BaseActivity are set through BaseActivity_MembersInjector and the presenter field
 * directly. Each injectMembers call asks every provider for a value, so whether instances are new
 * or shared depends on how the providers are scoped.
 */
package com.jalmevio.surveys.ui.login;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ReAuthenticateActivity_MembersInjector implements MembersInjector<ReAuthenticateActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<MainActivityFirstPresenter> presenterProvider;

  public ReAuthenticateActivity_MembersInjector(Provider<Repository> basePresenterProvider,
      Provider<TabletPresenter> tabletPresenterProvider,
      Provider<MainActivityFirstPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<ReAuthenticateActivity> create(
      Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider,
      Provider<MainActivityFirstPresenter> presenterProvider) {
    return new ReAuthenticateActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReAuthenticateActivity instance) {
    // Base-class fields are set before the activity's own presenter;
    // ReAuthenticateActivity.onCreate later overwrites basePresenter with its own Repository.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter field can be set alone; it can assign the field because both classes
   * share a package and the field is package-private.
   */
  public static void injectPresenter(ReAuthenticateActivity instance,
      MainActivityFirstPresenter presenter) {
    instance.presenter = presenter;
  }
}
