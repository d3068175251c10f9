/*
 * Declares a dagger.android subcomponent for CovidInformationActivity and registers its factory so
 * that the activity can be injected by class lookup.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.covid.CovidInformationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CovidInformationActivity.CovidInformationActivitySubcomponent.class)
public abstract class ActivityBindingModule_CovidInformationActivity {
  private ActivityBindingModule_CovidInformationActivity() {}

  /**
   * Binds the factory into the multibound injector map under CovidInformationActivity.class; a
   * missing entry would leave that activity without an injector.
   */
  @Binds
  @IntoMap
  @ClassKey(CovidInformationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CovidInformationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CovidInformationActivitySubcomponent extends AndroidInjector<CovidInformationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CovidInformationActivity> {}
  }
}
