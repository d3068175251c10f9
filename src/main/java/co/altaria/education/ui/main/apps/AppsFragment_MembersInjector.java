/*
 * Fills AppsFragment's preference manager. injectMembers sets it through the base fragment
 * injector and then through this class's own field, asking the provider once for each.
 * injectPrefManager writes the fragment's field directly.
 */
package co.altaria.education.ui.main.apps;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public AppsFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<AppsFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new AppsFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // The base class field is set before the subclass field.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPrefManager(AppsFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
