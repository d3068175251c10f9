/*
 * Fills a SettingsActivity's injected fields with values from four providers. The PrefManager goes
 * in through the base activity's injector, and the presenter, Google sign-in client and Facebook
 * callback manager go in through this class's static setters. The activity calls the framework's
 * inject in onCreate before super.onCreate, so all four fields are set before the activity uses
 * them.
 */
package co.altaria.education.ui.settings;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  public SettingsActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PrefManager> prefManagerProvider, Provider<SettingsPresenter> presenterProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    return new SettingsActivity_MembersInjector(prefManagerProvider, presenterProvider,
        googleSignInClientProvider, callbackManagerProvider);
  }

  /**
   * Base class field first, then this class's own fields. Each provider's get() is called once for
   * each injection.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
  }

  /**
   * Static setters let one field be assigned directly, for example with a test double, without a
   * full injector.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGoogleSignInClient(SettingsActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectCallbackManager(SettingsActivity instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
