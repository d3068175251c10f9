/*
 * Dagger members injector for the attendance fragment. It mirrors the activity's injector.
 * injectMembers sets the base fragment's PrefManager and then the presenter, each taken from its
 * provider.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkshopAttendanceFragment_MembersInjector implements MembersInjector<WorkshopAttendanceFragment> {
  
  /**
   * Supplies the PrefManager for the fragment's base class.
   */
  private final Provider<PrefManager> prefManagerProvider;

  
  private final Provider<WorkshopAttendancePresenter> presenterProvider;

  public WorkshopAttendanceFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkshopAttendanceFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    // Static factory that does the same as the constructor.
    return new WorkshopAttendanceFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkshopAttendanceFragment instance) {
    // The inherited field is set through the base fragment's own injector before the presenter is
    // assigned.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      WorkshopAttendanceFragment instance, WorkshopAttendancePresenter presenter) {
    // Writes the fragment's presenter field directly, so that field cannot be private.
    instance.presenter = presenter;
  }
}
