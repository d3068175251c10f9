/*
 * Makes WorkshopAttendanceFragment injectable: its subcomponent's factory is put into the
 * multibound map of injector factories under the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.class)
public abstract class FragmentBindingModule_WorkshopAttendanceFragment {
  private FragmentBindingModule_WorkshopAttendanceFragment() {}

  /**
   * The entry is matched by exact class when the fragment is injected; a subclass does not find
   * it, and two bindings for WorkshopAttendanceFragment.class in one graph fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(WorkshopAttendanceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WorkshopAttendanceFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WorkshopAttendanceFragmentSubcomponent extends AndroidInjector<WorkshopAttendanceFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkshopAttendanceFragment> {}
  }
}
