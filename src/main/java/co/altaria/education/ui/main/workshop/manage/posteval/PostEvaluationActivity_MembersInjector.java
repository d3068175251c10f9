/*
 * Fills a PostEvaluationActivity's injected fields. injectMembers takes a PrefManager and a
 * ManageWorkshopPresenter from the providers given at construction. It hands the PrefManager to
 * the base activity injector, then sets the presenter field.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostEvaluationActivity_MembersInjector
    implements MembersInjector<PostEvaluationActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ManageWorkshopPresenter> presenterProvider;

  public PostEvaluationActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostEvaluationActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ManageWorkshopPresenter> presenterProvider) {
    return new PostEvaluationActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PostEvaluationActivity instance) {
    // The base activity's field is set first, then the subclass field. Both providers are queried
    // on every call.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PostEvaluationActivity instance,
      ManageWorkshopPresenter presenter) {
    // A direct field write, so presenter must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
