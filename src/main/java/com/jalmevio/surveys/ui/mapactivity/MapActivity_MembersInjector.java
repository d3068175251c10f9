/*
 * Fills MapActivity's injected fields from three providers. injectMembers asks each provider for a
 * value on every call, so whether instances are shared depends on the providers given to create.
 * The two inherited fields go through BaseActivity_MembersInjector, and the screen's own presenter
 * is then set here.
 */
package com.jalmevio.surveys.ui.mapactivity;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<MapActivityPresenter> presenterProvider;

  public MapActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<MapActivityPresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<MapActivityPresenter> presenterProvider) {
    return new MapActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // The inherited fields are set before the subclass field. basePresenterProvider supplies a
    // Repository, which is handed to injectBasePresenter as it stands.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so MapActivity.presenter must not be private for this
   * package-level write to compile.
   */
  public static void injectPresenter(MapActivity instance, MapActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
