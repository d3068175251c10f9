/*
 * Fills a PostEvaluationActivity's injectable fields from Dagger providers: the base activity's
 * PrefManager, then the PostEvaluationPresenter that drives the survey list. Both providers are
 * queried on every injectMembers call.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostEvaluationActivity_MembersInjector implements MembersInjector<PostEvaluationActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<PostEvaluationPresenter> presenterProvider;

  public PostEvaluationActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<PostEvaluationPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostEvaluationActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<PostEvaluationPresenter> presenterProvider) {
    return new PostEvaluationActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PostEvaluationActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // The base-class field is set first, then the presenter, which onCreate needs before it builds
    // the adapter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PostEvaluationActivity instance,
      PostEvaluationPresenter presenter) {
    // Direct write to the package-visible field, without a null check.
    instance.presenter = presenter;
  }
}
