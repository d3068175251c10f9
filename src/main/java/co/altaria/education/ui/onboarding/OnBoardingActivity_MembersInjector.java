/*
 * Fills an OnBoardingActivity's injected fields from two providers: the PrefManager inherited from
 * BaseActivity and the fragment injector the activity hands to its fragments. create and the
 * constructor only store the providers, and nothing is fetched until injectMembers runs.
 */
package co.altaria.education.ui.onboarding;

import androidx.fragment.app.Fragment;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public OnBoardingActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new OnBoardingActivity_MembersInjector(prefManagerProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // The base class's field is set first, then this class's own; each call asks both providers
    // again.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  // Writes the field directly, which requires androidInjector to stay non-private.
  public static void injectAndroidInjector(OnBoardingActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
