/*
 * Provides the injection route for ResetPasswordActivity by pairing a subcomponent that injects it
 * with a map entry from its class to that subcomponent's factory.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.resetpassword.ResetPasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.class)
public abstract class ActivityBindingModule_ResetPasswordActivity {
  private ActivityBindingModule_ResetPasswordActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ResetPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResetPasswordActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {

    /**
     * Creates a ResetPasswordActivitySubcomponent for a given activity instance; this factory type
     * is the value stored in the map.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ResetPasswordActivity> {}
  }
}
