/*
 * Fills the injected fields of CourseMyCoursesFragment from Dagger providers. injectMembers sets
 * the base fragment's prefManager first, then the presenter, then the fragment's own prefManager
 * field. Each field calls its provider's get() separately, so whether both prefManager fields hold
 * one instance depends on how that provider is scoped.
 */
package co.altaria.education.ui.course.mycourses;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.course.category.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseMyCoursesFragment_MembersInjector implements MembersInjector<CourseMyCoursesFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoursePresenter> presenterProvider;

  public CourseMyCoursesFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CoursePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory so the injector can be built from its two providers without calling the
   * constructor directly.
   */
  public static MembersInjector<CourseMyCoursesFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<CoursePresenter> presenterProvider) {
    return new CourseMyCoursesFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CourseMyCoursesFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the injector sits in the fragment's
   * package.
   */
  public static void injectPresenter(CourseMyCoursesFragment instance, CoursePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(CourseMyCoursesFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
