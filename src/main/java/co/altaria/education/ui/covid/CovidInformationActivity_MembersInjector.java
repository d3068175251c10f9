/*
 * Fills the injected fields of CovidInformationActivity from Dagger providers. injectMembers sets
 * the PrefManager field declared in BaseActivity, then the presenter, then the activity's own
 * prefManager field. The static inject methods set one field each, so other code can reuse them.
 */
package co.altaria.education.ui.covid;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CovidInformationActivity_MembersInjector implements MembersInjector<CovidInformationActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CovidInformationPresenter> presenterProvider;

  public CovidInformationActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CovidInformationPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CovidInformationActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CovidInformationPresenter> presenterProvider) {
    return new CovidInformationActivity_MembersInjector(prefManagerProvider, presenterProvider);}

  @Override
  public void injectMembers(CovidInformationActivity instance) {
    // Each provider.get() call is separate, so the two PrefManager fields receive whatever the
    // provider returns on each call.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPresenter(CovidInformationActivity instance,
      CovidInformationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(CovidInformationActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
