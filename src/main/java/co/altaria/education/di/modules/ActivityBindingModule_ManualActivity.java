/*
 * Maps ManualActivity's class to a factory for its injection subcomponent. dagger.android looks
 * this entry up when the activity asks to be injected.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.settings.ManualActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.class)
public abstract class ActivityBindingModule_ManualActivity {
  private ActivityBindingModule_ManualActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ManualActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManualActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ManualActivitySubcomponent extends AndroidInjector<ManualActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManualActivity> {}
  }
}
