/*
 * Injects PhoneNumberLoginFragment in three steps: the PrefManager inherited from its base
 * fragment, its presenter, and its own prefManager field. Both PrefManager fields come from
 * separate get() calls on the same provider.
 */
package co.altaria.education.ui.phonenumberlogin.phonelogin;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneNumberLoginFragment_MembersInjector implements MembersInjector<PhoneNumberLoginFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<PhoneNumberLoginPresenter> presenterProvider;

  public PhoneNumberLoginFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<PhoneNumberLoginPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneNumberLoginFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<PhoneNumberLoginPresenter> presenterProvider) {
    return new PhoneNumberLoginFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PhoneNumberLoginFragment instance) {
    // The base-class field is set first, through the base fragment's injector, before the
    // subclass's own fields.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Assigns the fragment's own prefManager field, separate from the base field set above;
    // whether both hold one instance depends on the provider's scope.
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPresenter(PhoneNumberLoginFragment instance,
      PhoneNumberLoginPresenter presenter) {
    // Plain assignment to a package-visible field, with no null check.
    instance.presenter = presenter;
  }

  public static void injectPrefManager(PhoneNumberLoginFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
