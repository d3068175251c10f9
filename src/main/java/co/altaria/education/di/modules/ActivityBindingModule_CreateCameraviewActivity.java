/*
 * Declares the dagger.android subcomponent that injects CameraviewActivity, and exposes its
 * factory to the graph that includes this module.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreateCameraviewActivity {
  private ActivityBindingModule_CreateCameraviewActivity() {}

  /**
   * Adds the subcomponent factory to the injector-factory map under CameraviewActivity.class,
   * where lookup by the activity's runtime class finds it.
   */
  @Binds
  @IntoMap
  @ClassKey(CameraviewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CameraviewActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CameraviewActivitySubcomponent extends AndroidInjector<CameraviewActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CameraviewActivity> {}
  }
}
