/*
 * Maps FSBInnovaActivity's class to a subcomponent factory in the multibound injector map.
 * dagger.android uses the factory to build an injector and fill that activity's fields on request.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.agrilienapps.FSBInnovaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_FsbInnovaActivity.FSBInnovaActivitySubcomponent.class)
public abstract class ActivityBindingModule_FsbInnovaActivity {
  private ActivityBindingModule_FsbInnovaActivity() {}

  /**
   * The key must be FSBInnovaActivity.class, the same type the subcomponent's AndroidInjector is
   * parameterised with.
   */
  @Binds
  @IntoMap
  @ClassKey(FSBInnovaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FSBInnovaActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface FSBInnovaActivitySubcomponent extends AndroidInjector<FSBInnovaActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FSBInnovaActivity> {}
  }
}
