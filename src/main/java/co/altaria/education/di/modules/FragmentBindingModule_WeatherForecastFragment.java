/*
 * Lets WeatherForecastFragment be injected by binding its subcomponent's factory into the map of
 * injector factories, keyed by WeatherForecastFragment.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.class)
public abstract class FragmentBindingModule_WeatherForecastFragment {
  private FragmentBindingModule_WeatherForecastFragment() {}

  /**
   * The subcomponent has no modules of its own, so every dependency WeatherForecastFragment
   * injects must be bound in the parent component, or the build fails on the missing binding.
   */
  @Binds
  @IntoMap
  @ClassKey(WeatherForecastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeatherForecastFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WeatherForecastFragmentSubcomponent extends AndroidInjector<WeatherForecastFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WeatherForecastFragment> {}
  }
}
