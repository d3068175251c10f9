/*
 * Fills a ManualActivity's PrefManager from a provider when the dependency injection framework
 * calls injectMembers. The value is set twice: once through the base activity's injector and once
 * through this class's own static setter. Each assignment calls get() separately, so the field
 * ends up holding the second instance unless the provider returns one shared instance.
 */
package co.altaria.education.ui.settings;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualActivity_MembersInjector implements MembersInjector<ManualActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public ManualActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<ManualActivity> create(Provider<PrefManager> prefManagerProvider) {
    return new ManualActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(ManualActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    ManualActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Public and static so that other code can set this single field without building an injector.
   */
  public static void injectPrefManager(ManualActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
