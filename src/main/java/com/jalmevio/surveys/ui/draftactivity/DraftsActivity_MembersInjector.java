/*
 * Fills DraftsActivity's injected fields. It uses BaseActivity_MembersInjector's static methods
 * for the inherited Repository and TabletPresenter, then sets the activity's own
 * DraftsActivityPresenter. Every call to injectMembers draws a fresh value from each of the three
 * providers. The constructor and create take the providers in the same order: base presenter,
 * tablet presenter, screen presenter.
 */
package com.jalmevio.surveys.ui.draftactivity;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DraftsActivity_MembersInjector implements MembersInjector<DraftsActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  /**
   * Supplies the presenter that showDrafts uses for every list refresh.
   */
  private final Provider<DraftsActivityPresenter> presenterProvider;

  public DraftsActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<DraftsActivityPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DraftsActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<DraftsActivityPresenter> presenterProvider) {
    return new DraftsActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DraftsActivity instance) {
    // The inherited fields are set first through the base injector, so the base class and this
    // subclass assign them in one place.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    // Sets the screen presenter last; DraftsActivity calls it only after injection in onCreate.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so the presenter can also be set without a provider, for example when handed
   * one directly.
   */
  public static void injectPresenter(DraftsActivity instance, DraftsActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
