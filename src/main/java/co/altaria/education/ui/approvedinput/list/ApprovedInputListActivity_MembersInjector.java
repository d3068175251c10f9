/*
 * Dagger members injector that sets the activity's injected fields from two providers: the
 * PrefManager goes through the base-activity injector and the presenter is assigned directly.
 */
package co.altaria.education.ui.approvedinput.list;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovedInputListActivity_MembersInjector implements MembersInjector<ApprovedInputListActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ApprovedInputListPresenter> presenterProvider;

  public ApprovedInputListActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<ApprovedInputListPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApprovedInputListActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ApprovedInputListPresenter> presenterProvider) {
    return new ApprovedInputListActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApprovedInputListActivity instance) {
    // Each injectMembers call asks both providers for a value with get(), so whether a fresh
    // presenter comes back depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why presenter in the activity cannot be
   * private.
   */
  public static void injectPresenter(ApprovedInputListActivity instance,
      ApprovedInputListPresenter presenter) {
    instance.presenter = presenter;
  }
}
