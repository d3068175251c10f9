/*
 * Fills the PrefManager that PhoneNumberLoginActivity inherits from its base activity; this
 * injector sets no other field, so injectMembers hands the work to BaseActivity_MembersInjector.
 */
package co.altaria.education.ui.phonenumberlogin;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneNumberLoginActivity_MembersInjector implements MembersInjector<PhoneNumberLoginActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public PhoneNumberLoginActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<PhoneNumberLoginActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new PhoneNumberLoginActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(PhoneNumberLoginActivity instance) {
    // The provider is asked once per injection; the scoping of the PrefManager binding decides
    // whether instances are shared.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
