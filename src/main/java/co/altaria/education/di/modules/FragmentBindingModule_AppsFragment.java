/*
 * Registers AppsFragment with dagger.android. The AppsFragmentSubcomponent factory is bound into
 * the multibound map of AndroidInjector factories under the key AppsFragment.class, and the
 * subcomponent injects a single AppsFragment instance.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.apps.AppsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_AppsFragment {
  private FragmentBindingModule_AppsFragment() {}

  /**
   * Keyed by AppsFragment.class, so the injector factory is found by that exact class.
   */
  @Binds
  @ClassKey(AppsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AppsFragmentSubcomponent extends AndroidInjector<AppsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppsFragment> {}
  }
}
