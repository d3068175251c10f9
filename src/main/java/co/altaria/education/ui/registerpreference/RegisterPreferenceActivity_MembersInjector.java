/*
 * Fills the injectable fields of a RegisterPreferenceActivity from five Providers kept in final
 * fields. The constructor or the static create method captures the providers, and injectMembers
 * then takes one value from each provider and passes it to a setter that writes the matching field
 * on the activity. The preference manager goes through BaseActivity_MembersInjector because that
 * field belongs to the base activity. The other four fields are written by this class's own static
 * inject methods.
 */
package co.altaria.education.ui.registerpreference;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.NetworkUtil;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPreferenceActivity_MembersInjector implements MembersInjector<RegisterPreferenceActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<RegisterPreferencePresenter> presenterProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public RegisterPreferenceActivity_MembersInjector(
      Provider<PrefManager> prefManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<RegisterPreferencePresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterPreferenceActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<RegisterPreferencePresenter> presenterProvider) {
    return new RegisterPreferenceActivity_MembersInjector(prefManagerProvider, networkUtilProvider, googleSignInClientProvider, callbackManagerProvider, presenterProvider);
  }

  /**
   * Each call takes a new get() from every provider, so whether the activity gets shared or fresh
   * instances depends on how each provider is scoped. The base-activity field is written before
   * the screen's own fields.
   */
  @Override
  public void injectMembers(RegisterPreferenceActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static setter writes one field directly, with no provider and no null check, so a caller
   * can assign a single dependency by hand.
   */
  public static void injectNetworkUtil(RegisterPreferenceActivity instance,
      NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void injectGoogleSignInClient(RegisterPreferenceActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectCallbackManager(RegisterPreferenceActivity instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectPresenter(RegisterPreferenceActivity instance,
      RegisterPreferencePresenter presenter) {
    instance.presenter = presenter;
  }
}
