/*
 * Registers VerifyPhoneNumberFragment for injection: the nested subcomponent's factory goes into
 * the injector factory map under its class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_VerifyPhoneNumberFragment.VerifyPhoneNumberFragmentSubcomponent.class)
public abstract class FragmentBindingModule_VerifyPhoneNumberFragment {
  private FragmentBindingModule_VerifyPhoneNumberFragment() {}

  /**
   * The lookup at injection time uses the fragment's exact class, so only
   * VerifyPhoneNumberFragment matches this entry; a duplicate key for it in the same graph fails
   * the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(VerifyPhoneNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerifyPhoneNumberFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VerifyPhoneNumberFragmentSubcomponent extends AndroidInjector<VerifyPhoneNumberFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyPhoneNumberFragment> {}
  }
}
