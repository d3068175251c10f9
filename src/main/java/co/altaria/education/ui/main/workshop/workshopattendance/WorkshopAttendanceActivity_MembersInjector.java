/*
 * Dagger members injector for the attendance activity. It holds one provider for the base class's
 * PrefManager and one for the presenter. injectMembers takes an instance from each provider and
 * assigns them, base-class field first.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkshopAttendanceActivity_MembersInjector implements MembersInjector<WorkshopAttendanceActivity> {
  
  private final Provider<PrefManager> prefManagerProvider;

  
  private final Provider<WorkshopAttendancePresenter> presenterProvider;

  public WorkshopAttendanceActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<WorkshopAttendanceActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    return new WorkshopAttendanceActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkshopAttendanceActivity instance) {
    // The inherited field is set through the base class's own injector.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // Assigns the package-visible presenter field directly, which is why that field in the
    // activity is not private.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      WorkshopAttendanceActivity instance, WorkshopAttendancePresenter presenter) {
    instance.presenter = presenter;
  }
}
