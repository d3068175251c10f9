/*
 * Declares an injector subcomponent for RecoveryCodeActivity and contributes its factory to the
 * map of injector factories keyed by activity class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.recoverycode.RecoveryCodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.class)
public abstract class ActivityBindingModule_RecoveryCodeActivity {
  private ActivityBindingModule_RecoveryCodeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RecoveryCodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RecoveryCodeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RecoveryCodeActivitySubcomponent extends AndroidInjector<RecoveryCodeActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecoveryCodeActivity> {}
  }
}
