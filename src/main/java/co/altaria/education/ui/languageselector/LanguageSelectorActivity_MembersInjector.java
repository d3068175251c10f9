/*
 * Dagger injector that sets the PrefManager inherited from the base activity on a
 * LanguageSelectorActivity.
 */
package co.altaria.education.ui.languageselector;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSelectorActivity_MembersInjector implements MembersInjector<LanguageSelectorActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  public LanguageSelectorActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<LanguageSelectorActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new LanguageSelectorActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(LanguageSelectorActivity instance) {
    // Calls the provider on every injection, so each injected activity receives whatever that
    // provider supplies at that moment.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
