/*
 * Sets up injection for RegisterActivity: a nested subcomponent injects it and its factory is
 * entered in the class-keyed map under RegisterActivity.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.register.RegisterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityBindingModule_SignUpActivity {
  private ActivityBindingModule_SignUpActivity() {}

  /**
   * The key is RegisterActivity.class, so lookups must use that class; the parameter is the
   * subcomponent's own factory.
   */
  @Binds
  @IntoMap
  @ClassKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterActivity> {}
  }
}
