/*
 * Contributes a class-keyed factory for LoginPreferenceActivity to the injector multibinding.
 * dagger.android builds that activity's subcomponent from this factory and injects the activity
 * each time injection is requested.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent.class)
public abstract class ActivityBindingModule_LoginPreferenceActivity {
  private ActivityBindingModule_LoginPreferenceActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoginPreferenceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginPreferenceActivitySubcomponent.Factory builder);

  /**
   * The subcomponent names no modules, so whatever LoginPreferenceActivity injects must be bound
   * in the parent component.
   */
  @Subcomponent
  public interface LoginPreferenceActivitySubcomponent extends AndroidInjector<LoginPreferenceActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginPreferenceActivity> {}
  }
}
