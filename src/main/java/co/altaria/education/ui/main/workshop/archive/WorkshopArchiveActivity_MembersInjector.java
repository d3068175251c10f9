/*
 * Fills a WorkshopArchiveActivity's injected fields from two providers: the PrefManager field it
 * inherits from BaseActivity and its own presenter. The create factory and the constructor only
 * store the providers, and nothing is fetched until injectMembers runs.
 */
package co.altaria.education.ui.main.workshop.archive;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkshopArchiveActivity_MembersInjector implements MembersInjector<WorkshopArchiveActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<WorkshopPresenter> presenterProvider;

  public WorkshopArchiveActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkshopArchiveActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<WorkshopPresenter> presenterProvider) {
    return new WorkshopArchiveActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkshopArchiveActivity instance) {
    // The inherited field is set first through the base class's injector, then the presenter. Each
    // provider is asked once for each injected activity.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WorkshopArchiveActivity instance,
      WorkshopPresenter presenter) {
    instance.presenter = presenter;
  }
}
