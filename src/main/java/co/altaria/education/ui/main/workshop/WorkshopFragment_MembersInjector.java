/*
 * A Dagger members injector for WorkshopFragment. injectMembers fills the base fragment's
 * PrefManager first and then the presenter, each obtained from its Provider at the time of the
 * call. The static injectPresenter assigns the package-private presenter field directly, so that
 * field cannot be made private.
 */
package co.altaria.education.ui.main.workshop;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkshopFragment_MembersInjector implements MembersInjector<WorkshopFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<WorkshopPresenter> presenterProvider;

  public WorkshopFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkshopFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopPresenter> presenterProvider) {
    return new WorkshopFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkshopFragment instance) {
    // The base class field is set through BaseFragment's own injector before this class's field.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WorkshopFragment instance, WorkshopPresenter presenter) {
    instance.presenter = presenter;
  }
}
