/*
 * Makes RegisterPreferenceActivity injectable through a class-keyed map: a nested subcomponent
 * performs the injection and its factory is entered under RegisterPreferenceActivity.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.class)
public abstract class ActivityBindingModule_RegisterPreferenceActivity {
  private ActivityBindingModule_RegisterPreferenceActivity() {}

  /**
   * The map key is the activity class; a second entry for the same class within one component
   * would be reported as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(RegisterPreferenceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterPreferenceActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RegisterPreferenceActivitySubcomponent extends AndroidInjector<RegisterPreferenceActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterPreferenceActivity> {}
  }
}
