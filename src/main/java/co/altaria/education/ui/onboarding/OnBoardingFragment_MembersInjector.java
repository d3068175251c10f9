/*
 * Fills an OnBoardingFragment's injected fields: the PrefManager declared by BaseFragment and the
 * fragment's own UserRepository, each taken from its provider when injectMembers runs.
 */
package co.altaria.education.ui.onboarding;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OnBoardingFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnBoardingFragment_MembersInjector(prefManagerProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    // The inherited field is set through the base class's injector before the fragment's own
    // field, so both are in place before onAttach reaches super.onAttach.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  // A direct field write, so userRepository cannot be private.
  public static void injectUserRepository(OnBoardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
