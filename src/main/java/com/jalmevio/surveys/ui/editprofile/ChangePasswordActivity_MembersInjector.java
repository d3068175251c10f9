/*
 * Fills ChangePasswordActivity's injected fields. The two inherited BaseActivity fields are set
 * through BaseActivity_MembersInjector, then an EditProfilePresenter is set as the screen's
 * presenter. This is the same presenter type the profile screen gets, which sends either request
 * type. Each injectMembers call draws a new value from every provider, so a second call replaces
 * all three fields.
 */
package com.jalmevio.surveys.ui.editprofile;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<Repository> basePresenterProvider;

  private final Provider<TabletPresenter> tabletPresenterProvider;

  /**
   * Supplies an EditProfilePresenter, whose updatePassword this screen relies on.
   */
  private final Provider<EditProfilePresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<EditProfilePresenter> presenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.tabletPresenterProvider = tabletPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<Repository> basePresenterProvider, Provider<TabletPresenter> tabletPresenterProvider, Provider<EditProfilePresenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(basePresenterProvider, tabletPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The base fields go first, through the shared static methods rather than copies of them.
    BaseActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, tabletPresenterProvider.get());
    // The presenter is set after the base fields, completing injection for this screen.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Exposed statically so a caller can assign the presenter without going through a provider.
   */
  public static void injectPresenter(ChangePasswordActivity instance, EditProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
