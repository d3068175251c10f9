/*
 * A Dagger MembersInjector for CourseActivity. It takes a PrefManager and a CoursePresenter from
 * providers and writes them into the activity's fields, including the prefManager field that
 * BaseActivity declares.
 */
package co.altaria.education.ui.course.category;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoursePresenter> presenterProvider;

  public CourseActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CoursePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<CoursePresenter> presenterProvider) {
    return new CourseActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    // prefManagerProvider.get() is called twice: once for BaseActivity's field and once for
    // CourseActivity's own prefManager. Whether both receive the same object depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * These static setters write the package-visible fields directly, which is why those fields
   * cannot be private.
   */
  public static void injectPresenter(CourseActivity instance, CoursePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(CourseActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
