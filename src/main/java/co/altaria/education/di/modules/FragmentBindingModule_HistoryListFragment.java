/*
 * Registers HistoryListFragment for injection: the subcomponent's factory is bound into the map of
 * injector factories, keyed by the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.approvedinput.order.HistoryListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_HistoryListFragment {
  private FragmentBindingModule_HistoryListFragment() {}

  /**
   * With no modules on the subcomponent, the fields of HistoryListFragment can only take bindings
   * that its parent component already offers.
   */
  @Binds
  @IntoMap
  @ClassKey(HistoryListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HistoryListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HistoryListFragmentSubcomponent extends AndroidInjector<HistoryListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HistoryListFragment> {}
  }
}
