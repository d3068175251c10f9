/*
 * Fills LessonQuizActivity's injected fields from two providers. injectMembers sets the base
 * class's prefManager first, then the presenter, then the activity's own prefManager.
 */
package co.altaria.education.ui.course.lessonquiz;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonQuizActivity_MembersInjector implements MembersInjector<LessonQuizActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LessonQuizPresenter> presenterProvider;

  public LessonQuizActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<LessonQuizPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LessonQuizActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<LessonQuizPresenter> presenterProvider) {
    return new LessonQuizActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LessonQuizActivity instance) {
    // Each get() call is a separate request to the provider, so whether both prefManager fields
    // receive one instance depends on that provider's scope.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPresenter(LessonQuizActivity instance,
      LessonQuizPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(LessonQuizActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
