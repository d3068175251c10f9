/*
 * Fills the activity's injected fields from two providers: the presenter, and PrefManager.
 * PrefManager is written once into the base activity's field and once into this class's own field.
 * Each injectMembers call asks prefManagerProvider twice, so the two fields hold the same object
 * only if the provider returns the same instance.
 */
package co.altaria.education.ui.course.lessonlist;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseLessonsActivity_MembersInjector implements
    MembersInjector<CourseLessonsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CourseLessonsPresenter> presenterProvider;

  public CourseLessonsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CourseLessonsPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseLessonsActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CourseLessonsPresenter> presenterProvider) {
    return new CourseLessonsActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CourseLessonsActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because it is not private and this class is in the same
   * package.
   */
  public static void injectPresenter(CourseLessonsActivity instance,
      CourseLessonsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(CourseLessonsActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
