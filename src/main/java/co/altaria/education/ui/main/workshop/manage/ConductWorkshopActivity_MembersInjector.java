/*
 * Dagger member injection for the activity: each injectMembers call takes a value from each
 * provider, then sets the PrefManager through the base activity's injector and the presenter
 * through injectPresenter. onCreate triggers this through AndroidInjection.inject.
 */
package co.altaria.education.ui.main.workshop.manage;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConductWorkshopActivity_MembersInjector implements MembersInjector<ConductWorkshopActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public ConductWorkshopActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConductWorkshopActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new ConductWorkshopActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ConductWorkshopActivity instance) {
    // The base class's field is filled first, then this activity's own presenter.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConductWorkshopActivity instance,
      ManageWorkshopPresenter presenter) {
    // Assigns the field directly, so presenter must not be private in the activity.
    instance.presenter = presenter;
  }
}
