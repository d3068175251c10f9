/*
 * Fills the injected fields of WelcomePageActivity from three providers. The two fields inherited
 * from BaseActivity, a Repository and a TabletPresenter, are set through BaseActivity's injector,
 * and then the activity's own WelcomePagePresenter is set. create builds the injector from the
 * providers, and injectMembers, called on each activity instance, asks every provider for a value
 * at that moment.
 */
package com.jalmevio.surveys.ui.welcomepage;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WelcomePageActivity_MembersInjector implements MembersInjector<WelcomePageActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<WelcomePagePresenter> presenterProvider;

  public WelcomePageActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<WelcomePagePresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomePageActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<WelcomePagePresenter> presenterProvider) {
    return new WelcomePageActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WelcomePageActivity instance) {
    // The base class fields are set first, through the same static setters that BaseActivity's
    // injector uses, and the subclass's field is set after them.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WelcomePageActivity instance, WelcomePagePresenter presenter) {
    // This is a plain field write, so presenter must not be private to WelcomePageActivity.
    instance.presenter = presenter;
  }
}
