/*
 * Injects a workshop summary activity's dependencies. injectMembers first sets the base activity's
 * preference manager, then the summary presenter, each taken fresh from its provider. The static
 * injectPresenter lets other code set just the presenter field.
 */
package co.altaria.education.ui.main.workshop.summary;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkshopSummaryActivity_MembersInjector implements MembersInjector<WorkshopSummaryActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<WorkshopSummaryPresenter> presenterProvider;

  public WorkshopSummaryActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopSummaryPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkshopSummaryActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<WorkshopSummaryPresenter> presenterProvider) {
    return new WorkshopSummaryActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkshopSummaryActivity instance) {
    // The inherited field is filled before the subclass's own field, and each get() call may yield
    // a new or shared instance, depending on how the provider is bound.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WorkshopSummaryActivity instance,
      WorkshopSummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
