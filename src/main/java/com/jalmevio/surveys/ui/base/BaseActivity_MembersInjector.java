package com.jalmevio.surveys.ui.base;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's two injected fields from providers. injectMembers takes one get() from each
 * provider on every call and writes the result straight into the field. The static inject methods
 * are public so that subclass injectors, such as DraftsActivity_MembersInjector, can set these
 * base fields before their own.
 */
@SuppressWarnings("ALL")
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Supplies a Repository, which lands in BaseActivity.basePresenter.
   */
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  public BaseActivity_MembersInjector(Provider<Repository> basePresenterProvider,
      Provider<TabletPresenter> tabletPresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Repository> basePresenterProvider,
      Provider<TabletPresenter> tabletPresenterProvider) {
    return new BaseActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Sets basePresenter before tabletPresenter; each value comes from a fresh get() on its
    // provider.
    injectBasePresenter(instance, basePresenterProvider.get());
    injectTabletPresenter(instance, tabletPresenterProvider.get());
  }

  public static void injectBasePresenter(BaseActivity instance, Repository basePresenter) {
    instance.basePresenter = basePresenter;
  }

  public static void injectTabletPresenter(BaseActivity instance, TabletPresenter tabletPresenter) {
    instance.tabletPresenter = tabletPresenter;
  }
}
