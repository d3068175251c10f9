/*
 * Registers WeatherActivity for injection through a subcomponent declared here, whose factory
 * joins the map of injector factories keyed by activity class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.cropinformation.weather.WeatherActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent.class)
public abstract class ActivityBindingModule_WeatherActivity {
  private ActivityBindingModule_WeatherActivity() {}

  /**
   * Map entry from WeatherActivity.class to the subcomponent factory; the factory is bound
   * directly rather than produced by a method body.
   */
  @Binds
  @IntoMap
  @ClassKey(WeatherActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeatherActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WeatherActivitySubcomponent extends AndroidInjector<WeatherActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WeatherActivity> {}
  }
}
