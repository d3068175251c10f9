/*
 * Dagger MembersInjector for LoginActivity. It holds one Provider per injected field and, in
 * injectMembers, takes a value from each and assigns it. The two fields inherited from
 * BaseActivity are set first through BaseActivity_MembersInjector. presenter and preferenceManager
 * are set next through the static helpers here, which write the fields directly and so need them
 * to be non-private.
 */
package com.jalmevio.surveys.ui.login;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The providers are kept rather than their values; get() is called again on every injectMembers.
   */
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<JalmevioPreferenceManager> preferenceManagerProvider;

  public LoginActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<LoginPresenter> presenterProvider, Provider<JalmevioPreferenceManager> preferenceManagerProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<LoginActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<LoginPresenter> presenterProvider, Provider<JalmevioPreferenceManager> preferenceManagerProvider) {
    return new LoginActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Inherited fields are set first, then LoginActivity's own.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * A plain field write with no null check, usable on its own to inject just this one member.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceManager(LoginActivity instance, JalmevioPreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
