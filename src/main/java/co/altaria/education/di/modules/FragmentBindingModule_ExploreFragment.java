/*
 * Adds ExploreFragment to the map of injector factories, keyed by its class, through the nested
 * subcomponent's factory.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.explore.ExploreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_ExploreFragment.ExploreFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ExploreFragment {
  private FragmentBindingModule_ExploreFragment() {}

  /**
   * This binding only takes effect once this module is included in a component; injection of
   * ExploreFragment then resolves through this key and fails if the key is missing.
   */
  @Binds
  @IntoMap
  @ClassKey(ExploreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExploreFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExploreFragment> {}
  }
}
