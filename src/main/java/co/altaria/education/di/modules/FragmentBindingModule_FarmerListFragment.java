/*
 * Lets FarmerListFragment be injected by entering its subcomponent's factory into the injector
 * factory map under FarmerListFragment.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FarmerListFragment {
  private FragmentBindingModule_FarmerListFragment() {}

  /**
   * The key is the exact class, so a subclass of FarmerListFragment does not match this entry; a
   * second binding for the same key in one graph fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(FarmerListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FarmerListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FarmerListFragmentSubcomponent extends AndroidInjector<FarmerListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FarmerListFragment> {}
  }
}
