/*
 * Makes CropCalendarFragment injectable: its subcomponent's factory is bound into the map of
 * injector factories, keyed by the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.cropinformation.weather.CropCalendarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CropCalendarFragment {
  private FragmentBindingModule_CropCalendarFragment() {}

  /**
   * Binds the factory rather than providing it, so Dagger hands over the subcomponent's own
   * factory; the bindings the fragment sees come from the parent, as the subcomponent lists no
   * modules.
   */
  @Binds
  @IntoMap
  @ClassKey(CropCalendarFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CropCalendarFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CropCalendarFragmentSubcomponent extends AndroidInjector<CropCalendarFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CropCalendarFragment> {}
  }
}
