/*
 * Puts the presenter and the preference manager into a RegisterActivity's fields, taking each from
 * its own provider. injectMembers first passes a PrefManager to the base activity's injector, then
 * sets the presenter, then sets the activity's own prefManager field. The static inject methods
 * write the package-private fields directly, so they can be called without building an injector.
 */
package co.altaria.education.ui.register;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<RegisterPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // prefManagerProvider.get() is called twice, so the base and subclass fields hold the same
    // object only if the provider returns one shared instance.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Assigns without a null check, so a null presenter is stored as given.
   */
  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefManager(RegisterActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
