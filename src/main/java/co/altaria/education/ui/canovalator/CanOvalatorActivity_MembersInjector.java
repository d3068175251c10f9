/*
 * Injects the PrefManager that CanOvalatorActivity inherits from its base activity, using Dagger:
 * create wraps a provider, and injectMembers reads it on each call and passes the value to the
 * base class's injector.
 */
package co.altaria.education.ui.canovalator;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanOvalatorActivity_MembersInjector implements MembersInjector<CanOvalatorActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public CanOvalatorActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CanOvalatorActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new CanOvalatorActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CanOvalatorActivity instance) {
    // The base activity's PrefManager is the only member this injector sets on the activity.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
