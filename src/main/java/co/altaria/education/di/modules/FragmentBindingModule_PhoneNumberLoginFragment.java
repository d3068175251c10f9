/*
 * Registers PhoneNumberLoginFragment for injection, putting its subcomponent's factory into the
 * map of injector factories keyed by its class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_PhoneNumberLoginFragment.PhoneNumberLoginFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PhoneNumberLoginFragment {
  private FragmentBindingModule_PhoneNumberLoginFragment() {}

  /**
   * The subcomponent declares no modules, so whatever PhoneNumberLoginFragment injects must
   * already be bound in the parent component; the build fails on any binding it cannot find.
   */
  @Binds
  @IntoMap
  @ClassKey(PhoneNumberLoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhoneNumberLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PhoneNumberLoginFragmentSubcomponent extends AndroidInjector<PhoneNumberLoginFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberLoginFragment> {}
  }
}
