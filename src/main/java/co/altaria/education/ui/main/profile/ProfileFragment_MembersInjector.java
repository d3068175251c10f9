/*
 * Fills a ProfileFragment's injected fields from two providers: first the base-class PrefManager
 * field through BaseFragment's injector, then the presenter field directly. Each injectMembers
 * call asks both providers again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package co.altaria.education.ui.main.profile;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(
      Provider<PrefManager> prefManagerProvider, Provider<ProfilePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    // Writes the package-visible field directly, so presenter in ProfileFragment cannot be
    // private.
    instance.presenter = presenter;
  }
}
