/*
 * Registers the factory for the subcomponent that injects ForgotPasswordActivity, keyed by that
 * class in Dagger's multibound injector map. dagger.android consults this map whenever the
 * activity asks to be injected.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.class)
public abstract class ActivityBindingModule_ForgotPasswordActivity {
  private ActivityBindingModule_ForgotPasswordActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordActivitySubcomponent.Factory builder);

  /**
   * The subcomponent declares no modules of its own, so every dependency it injects comes from its
   * parent component.
   */
  @Subcomponent
  public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordActivity> {}
  }
}
