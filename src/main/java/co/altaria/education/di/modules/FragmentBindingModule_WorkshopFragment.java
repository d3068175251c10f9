/*
 * Registers WorkshopFragment for injection by binding its subcomponent's factory into the injector
 * factory map, keyed by its class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.WorkshopFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_WorkshopFragment.WorkshopFragmentSubcomponent.class)
public abstract class FragmentBindingModule_WorkshopFragment {
  private FragmentBindingModule_WorkshopFragment() {}

  /**
   * Binds rather than provides, so no code runs here; the subcomponent lists no modules and draws
   * what WorkshopFragment needs from its parent.
   */
  @Binds
  @IntoMap
  @ClassKey(WorkshopFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WorkshopFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WorkshopFragmentSubcomponent extends AndroidInjector<WorkshopFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkshopFragment> {}
  }
}
