/*
 * Fills the injected fields of a ResponsesActivity from three providers. injectMembers first sets
 * the two fields declared in BaseActivity through BaseActivity_MembersInjector, then the
 * activity's own presenter, calling each provider's get() once per call. create and the
 * constructor only store the providers; nothing is resolved until injectMembers runs.
 */
package com.jalmevio.surveys.ui.responses;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ResponsesActivity_MembersInjector implements MembersInjector<ResponsesActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<ResponsesPresenter> presenterProvider;

  public ResponsesActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<ResponsesPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResponsesActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<ResponsesPresenter> presenterProvider) {
    return new ResponsesActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResponsesActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so ResponsesActivity.presenter must stay visible to this package;
   * making it private would break this class.
   */
  public static void injectPresenter(ResponsesActivity instance, ResponsesPresenter presenter) {
    instance.presenter = presenter;
  }
}
