/*
 * Injects VerifyPhoneNumberFragment with the PrefManager held by its base fragment and then its
 * VerifyPhoneNumberPresenter, each taken from its provider once per injectMembers call.
 */
package co.altaria.education.ui.phonenumberlogin.verifyphone;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyPhoneNumberFragment_MembersInjector implements MembersInjector<VerifyPhoneNumberFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

  public VerifyPhoneNumberFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyPhoneNumberFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    return new VerifyPhoneNumberFragment_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberFragment instance) {
    // Hands the inherited field to the base fragment's injector; unlike the phone-login fragment,
    // no second PrefManager is assigned here.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyPhoneNumberFragment instance,
      VerifyPhoneNumberPresenter presenter) {
    // Static and provider-free: the caller passes the presenter in, and it is assigned directly to
    // the package-visible field.
    instance.presenter = presenter;
  }
}
