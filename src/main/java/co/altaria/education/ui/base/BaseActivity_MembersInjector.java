/*
 * Fills BaseActivity's package-private prefManager field for Dagger. injectMembers takes one
 * PrefManager from the provider on each call and assigns it through the static injectPrefManager,
 * which writes the field directly and can also be called on its own.
 */
package co.altaria.education.ui.base;

import co.altaria.education.data.local.PrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public BaseActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<PrefManager> prefManagerProvider) {
    return new BaseActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPrefManager(BaseActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
