/*
 * Fills the injected fields of FarmerListFragment: injectMembers takes a new value from each
 * provider per call, setting the base fragment's PrefManager first and then the presenter field
 * through injectPresenter. The static create and injectPresenter let callers build the injector or
 * set the presenter alone.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FarmerListFragment_MembersInjector implements MembersInjector<FarmerListFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<WorkshopAttendancePresenter> presenterProvider;

  public FarmerListFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FarmerListFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopAttendancePresenter> presenterProvider) {
    return new FarmerListFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FarmerListFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // Writes the package-private presenter field directly, which is why this class sits in the
    // fragment's package.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FarmerListFragment instance,
      WorkshopAttendancePresenter presenter) {
    instance.presenter = presenter;
  }
}
