/*
 * Fills the injectable fields of CategoryCoursesActivity. injectMembers first sets the PrefManager
 * inherited from BaseActivity and then the presenter, calling get on each Provider once per
 * injection.
 */
package co.altaria.education.ui.course.categorycourses;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryCoursesActivity_MembersInjector implements MembersInjector<CategoryCoursesActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CategoryCoursesPresenter> presenterProvider;

  public CategoryCoursesActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<CategoryCoursesPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryCoursesActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<CategoryCoursesPresenter> presenterProvider) {
    return new CategoryCoursesActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategoryCoursesActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because presenter is package-private and this class is
   * in the same package.
   */
  public static void injectPresenter(CategoryCoursesActivity instance,
      CategoryCoursesPresenter presenter) {
    instance.presenter = presenter;
  }
}
