/*
 * Dagger members injector for CourseHomeFragment. The only member it fills is the PrefManager that
 * BaseFragment declares. It fetches that value from the provider on each injectMembers call and
 * sets it through BaseFragment's own injector.
 */
package co.altaria.education.ui.course.home;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseHomeFragment_MembersInjector
    implements MembersInjector<CourseHomeFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public CourseHomeFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CourseHomeFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new CourseHomeFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CourseHomeFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
