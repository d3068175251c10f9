/*
 * Sets the injected fields of LessonDetailsActivity from two providers: the presenter, and the
 * PrefManager both in the BaseActivity field and in the activity's own field. The constructor and
 * create only store the providers, and nothing is fetched before injectMembers runs.
 */
package co.altaria.education.ui.course.lessondetails;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonDetailsActivity_MembersInjector
    implements MembersInjector<LessonDetailsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LessonDetailsPresenter> presenterProvider;

  public LessonDetailsActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider, Provider<LessonDetailsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LessonDetailsActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<LessonDetailsPresenter> presenterProvider) {
    return new LessonDetailsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LessonDetailsActivity instance) {
    // Each assignment calls get() separately, so PrefManager is requested twice, once for
    // BaseActivity's field and once for this activity's.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Writes the field directly, which needs the activity's field to be non-private and in this
   * package.
   */
  public static void injectPresenter(LessonDetailsActivity instance,
      LessonDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(LessonDetailsActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
