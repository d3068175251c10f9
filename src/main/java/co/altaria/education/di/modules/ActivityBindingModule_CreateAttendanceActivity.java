/*
 * Makes AttendanceActivity injectable through dagger.android by declaring its subcomponent and
 * registering that subcomponent's factory in the injector map.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreateAttendanceActivity {
  private ActivityBindingModule_CreateAttendanceActivity() {}

  /**
   * Map entry keyed by AttendanceActivity.class, the key the dispatching injector uses when that
   * activity requests injection.
   */
  @Binds
  @IntoMap
  @ClassKey(AttendanceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AttendanceActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AttendanceActivitySubcomponent extends AndroidInjector<AttendanceActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AttendanceActivity> {}
  }
}
