/*
 * Injects an ImagesActivity's fields from two providers: first the PrefManager that its
 * BaseActivity parent declares, through that class's own injector, then the
 * ManageWorkshopPresenter. create and the constructor only store the providers; values are fetched
 * when injectMembers runs.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesActivity_MembersInjector
    implements MembersInjector<ImagesActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public ImagesActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImagesActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new ImagesActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ImagesActivity instance) {
    // The parent's field is set before the activity's own, the same order in which the classes are
    // built.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // A value is drawn from the provider on each injection; whether it is a new presenter depends
    // on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter can be set on an activity without building an injector.
   */
  public static void injectPresenter(ImagesActivity instance,
      ManageWorkshopPresenter presenter) {
    instance.presenter = presenter;
  }
}
