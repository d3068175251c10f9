/*
 * Fills the activity's injected fields. injectMembers sets the base activity's PrefManager through
 * BaseActivity_MembersInjector and then sets the presenter, each value taken from its provider at
 * call time. The constructor and create only store the providers, so nothing is fetched until
 * injectMembers runs.
 */
package co.altaria.education.ui.main.workshop.farmer;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public AttendanceActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new AttendanceActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Assigns the field directly, which works because the presenter field is package-private and
  // this class shares its package.
  public static void injectPresenter(AttendanceActivity instance,
      ManageWorkshopPresenter presenter) {
    instance.presenter = presenter;
  }
}
