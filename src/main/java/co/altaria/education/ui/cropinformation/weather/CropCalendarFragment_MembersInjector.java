/*
 * Injects CropCalendarFragment, which declares no injected fields of its own. injectMembers only
 * fills the PrefManager from BaseFragment, through BaseFragment's injector, with a value taken
 * from the provider on each call.
 */
package co.altaria.education.ui.cropinformation.weather;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropCalendarFragment_MembersInjector implements MembersInjector<CropCalendarFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public CropCalendarFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CropCalendarFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new CropCalendarFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CropCalendarFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
