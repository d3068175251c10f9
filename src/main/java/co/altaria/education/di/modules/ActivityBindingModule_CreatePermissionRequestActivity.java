/*
 * Registers a factory for a subcomponent that injects PermissionRequestActivity in Dagger's
 * class-keyed injector map. When that activity asks dagger.android for injection, the factory is
 * found by the activity's class and its fields are filled from the parent graph.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.permissions.PermissionRequestActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreatePermissionRequestActivity {
  private ActivityBindingModule_CreatePermissionRequestActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PermissionRequestActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PermissionRequestActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PermissionRequestActivitySubcomponent extends AndroidInjector<PermissionRequestActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PermissionRequestActivity> {}
  }
}
