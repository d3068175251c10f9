/*
 * Fills BaseFragment's package-private prefManager field for Dagger. injectMembers takes one
 * PrefManager from the provider on each call and assigns it through the static injectPrefManager,
 * which writes the field directly and can also be called on its own.
 */
package co.altaria.education.ui.base;

import co.altaria.education.data.local.PrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public BaseFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new BaseFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPrefManager(BaseFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
