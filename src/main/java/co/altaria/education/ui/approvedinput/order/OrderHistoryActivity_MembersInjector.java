/*
 * Sets the activity's only injected member, the PrefManager declared on its base class, from a
 * provider. OrderHistoryActivity declares no injected fields of its own, so injectMembers only
 * delegates to BaseActivity's injector.
 */
package co.altaria.education.ui.approvedinput.order;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector implements MembersInjector<OrderHistoryActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public OrderHistoryActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<OrderHistoryActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new OrderHistoryActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(OrderHistoryActivity instance) {
    // A value is pulled from the provider on each call, so provider scope decides whether
    // instances are shared.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
