/*
 * Fills the injectable fields of a SignatureActivity from two Dagger providers: first the base
 * activity's PrefManager, then the ManageWorkshopPresenter. Each injectMembers call asks both
 * providers for a value, so whether activities share one instance depends on how the providers are
 * bound.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureActivity_MembersInjector implements MembersInjector<SignatureActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public SignatureActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignatureActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new SignatureActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignatureActivity instance) {
    // The base-class field is set before this class's own presenter field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignatureActivity instance,
      ManageWorkshopPresenter presenter) {
    // Plain field assignment that works because presenter is visible within this package; there is
    // no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
