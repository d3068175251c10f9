/*
 * Dagger members injector for CoursesFragment. It holds providers for the preference manager and
 * both presenters. injectMembers takes one instance from each provider and assigns it to the
 * fragment. The inherited preference field is set through the base fragment's injector, before the
 * fragment's own presenter fields.
 */
package co.altaria.education.ui.course;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursesFragment_MembersInjector implements MembersInjector<CoursesFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoursePresenter> presenterProvider;

  private final Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;

  public CoursesFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CoursePresenter> presenterProvider,
      Provider<CourseLessonsPresenter> courseLessonsPresenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.courseLessonsPresenterProvider = courseLessonsPresenterProvider;
  }

  /**
   * Factory that wraps the three providers. No instance is taken from them until injectMembers
   * runs.
   */
  public static MembersInjector<CoursesFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<CoursePresenter> presenterProvider,
      Provider<CourseLessonsPresenter> courseLessonsPresenterProvider) {
    return new CoursesFragment_MembersInjector(prefManagerProvider, presenterProvider, courseLessonsPresenterProvider);
  }

  @Override
  public void injectMembers(CoursesFragment instance) {
    // Each call to get on a provider may return a fresh or a shared instance, depending on how
    // that binding is scoped.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCourseLessonsPresenter(instance, courseLessonsPresenterProvider.get());
  }

  /**
   * The static setters let a single field be assigned directly, without building an injector.
   */
  public static void injectPresenter(CoursesFragment instance, CoursePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCourseLessonsPresenter(CoursesFragment instance,
      CourseLessonsPresenter courseLessonsPresenter) {
    instance.courseLessonsPresenter = courseLessonsPresenter;
  }
}
