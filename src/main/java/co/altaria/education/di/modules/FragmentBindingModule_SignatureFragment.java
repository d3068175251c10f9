/*
 * Makes SignatureFragment injectable by putting its subcomponent's factory into the map of
 * injector factories, keyed by the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.class)
public abstract class FragmentBindingModule_SignatureFragment {
  private FragmentBindingModule_SignatureFragment() {}

  /**
   * No code runs for this binding; the subcomponent lists no modules, so SignatureFragment's
   * injected members must come from bindings the parent component already holds.
   */
  @Binds
  @IntoMap
  @ClassKey(SignatureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignatureFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SignatureFragmentSubcomponent extends AndroidInjector<SignatureFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignatureFragment> {}
  }
}
