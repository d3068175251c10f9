/*
 * Declares a dagger.android subcomponent that injects ClimateMapActivity, and registers its
 * factory for lookup by the activity's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.impactzones.ClimateMapActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.class)
public abstract class ActivityBindingModule_ClimateMapActivity {
  private ActivityBindingModule_ClimateMapActivity() {}

  /**
   * Map entry keyed by ClimateMapActivity.class; the dispatching injector uses it to build a
   * subcomponent when that activity requests injection.
   */
  @Binds
  @IntoMap
  @ClassKey(ClimateMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClimateMapActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ClimateMapActivitySubcomponent extends AndroidInjector<ClimateMapActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClimateMapActivity> {}
  }
}
