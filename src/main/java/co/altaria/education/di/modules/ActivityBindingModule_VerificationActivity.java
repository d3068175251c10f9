/*
 * Makes VerificationActivity injectable by declaring its subcomponent and mapping
 * VerificationActivity.class to that subcomponent's factory.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.verification.VerificationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.class)
public abstract class ActivityBindingModule_VerificationActivity {
  /**
   * Private so the module is never instantiated; its abstract bindings are read without needing an
   * object.
   */
  private ActivityBindingModule_VerificationActivity() {}

  /**
   * One entry per activity class; a duplicate key for VerificationActivity in the same component
   * would be rejected.
   */
  @Binds
  @IntoMap
  @ClassKey(VerificationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerificationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VerificationActivitySubcomponent extends AndroidInjector<VerificationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerificationActivity> {}
  }
}
