/*
 * Adds MoreFragment to the map of injector factories through its subcomponent's factory, keyed by
 * MoreFragment.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.more.MoreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MoreFragment {
  private FragmentBindingModule_MoreFragment() {}

  /**
   * Binds rather than provides, so no code runs here; the subcomponent draws every binding for
   * MoreFragment from its parent, as it lists no modules of its own.
   */
  @Binds
  @IntoMap
  @ClassKey(MoreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreFragment> {}
  }
}
