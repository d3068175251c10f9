/*
 * Lets InfestationFragment be injected: the nested subcomponent's factory is bound into the map of
 * injector factories, keyed by its class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.infestation.InfestationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent.class)
public abstract class FragmentBindingModule_InfestationFragment {
  private FragmentBindingModule_InfestationFragment() {}

  /**
   * The entry is found by the fragment's exact class at injection time; a duplicate
   * InfestationFragment.class key anywhere in the same graph makes the Dagger build fail.
   */
  @Binds
  @IntoMap
  @ClassKey(InfestationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InfestationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InfestationFragmentSubcomponent extends AndroidInjector<InfestationFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfestationFragment> {}
  }
}
