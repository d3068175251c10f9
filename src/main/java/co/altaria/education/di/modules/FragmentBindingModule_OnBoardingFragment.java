/*
 * Makes OnBoardingFragment injectable by binding its subcomponent's factory into the injector
 * factory map under the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.onboarding.OnBoardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_OnBoardingFragment.OnBoardingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_OnBoardingFragment {
  private FragmentBindingModule_OnBoardingFragment() {}

  /**
   * The key is OnBoardingFragment.class exactly; a subclass would not find this factory, and a
   * second binding for the same key in one graph fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(OnBoardingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnBoardingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OnBoardingFragmentSubcomponent extends AndroidInjector<OnBoardingFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingFragment> {}
  }
}
