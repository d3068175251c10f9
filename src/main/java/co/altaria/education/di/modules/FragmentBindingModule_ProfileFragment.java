/*
 * Lets ProfileFragment receive injection: its subcomponent's factory is bound into the injector
 * factory map under ProfileFragment.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.profile.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProfileFragment {
  private FragmentBindingModule_ProfileFragment() {}

  /**
   * Keyed by the exact class, which is what the lookup matches when the fragment is injected; two
   * bindings for this key in one graph stop the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
  }
}
