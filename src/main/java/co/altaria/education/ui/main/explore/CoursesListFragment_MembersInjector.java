/*
 * Fills the injectable fields of a CoursesListFragment from two providers. injectMembers first
 * sets the PrefManager through BaseFragment's injector and then sets the presenter field. It takes
 * a fresh get() from each provider on every call, so whether those calls return shared instances
 * depends on how the providers are scoped.
 */
package co.altaria.education.ui.main.explore;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursesListFragment_MembersInjector implements MembersInjector<CoursesListFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MainCourseListPresenter> presenterProvider;

  public CoursesListFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MainCourseListPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoursesListFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MainCourseListPresenter> presenterProvider) {
    return new CoursesListFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CoursesListFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static and usable on its own to set only the presenter field of an existing fragment.
   */
  public static void injectPresenter(CoursesListFragment instance,
      MainCourseListPresenter presenter) {
    instance.presenter = presenter;
  }
}
