/*
 * Contributes OnBoardingActivity's class-keyed subcomponent factory to Dagger's injector
 * multibinding. dagger.android uses the factory to inject that activity on request.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.onboarding.OnBoardingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.class)
public abstract class ActivityBindingModule_OnBoardingActivity {
  private ActivityBindingModule_OnBoardingActivity() {}

  /**
   * The key class and the subcomponent's type argument must agree, or the lookup returns a factory
   * for a different type.
   */
  @Binds
  @IntoMap
  @ClassKey(OnBoardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnBoardingActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface OnBoardingActivitySubcomponent extends AndroidInjector<OnBoardingActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingActivity> {}
  }
}
