/*
 * A Dagger MembersInjector for CourseCategoryFragment. The fragment has no injected fields of its
 * own, so the only work is giving BaseFragment's PrefManager field a value from the provider.
 */
package co.altaria.education.ui.course.category;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCategoryFragment_MembersInjector implements MembersInjector<CourseCategoryFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public CourseCategoryFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CourseCategoryFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new CourseCategoryFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CourseCategoryFragment instance) {
    // Each injectMembers call makes a new get() on the provider, and whether instances are shared
    // depends on the provider's scope.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
