/*
 * Lets PhoneNumberLoginActivity receive injected dependencies by declaring a subcomponent for it
 * and adding that subcomponent's factory to a map keyed by activity class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.phonenumberlogin.PhoneNumberLoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_PhoneNumberLoginActivity.PhoneNumberLoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_PhoneNumberLoginActivity {
  private ActivityBindingModule_PhoneNumberLoginActivity() {}

  /**
   * Maps PhoneNumberLoginActivity.class to the subcomponent factory, so looking up the activity's
   * class yields the factory that builds its injector.
   */
  @Binds
  @IntoMap
  @ClassKey(PhoneNumberLoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhoneNumberLoginActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PhoneNumberLoginActivitySubcomponent extends AndroidInjector<PhoneNumberLoginActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberLoginActivity> {}
  }
}
