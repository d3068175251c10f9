/*
 * Sets the @Inject fields of LoginPreferenceActivity from six Dagger providers. The create factory
 * and the constructor only store the providers. injectMembers then calls get on each provider and
 * writes the result into the matching field through the static inject methods, which can also set
 * a single field on their own. The PrefManager provider is read twice, once for the field
 * BaseActivity declares and once for the activity's own prefManager. With an unscoped binding,
 * those two fields may therefore hold different instances.
 */
package co.altaria.education.ui.loginpreference;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.util.NetworkUtil;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, plus none for the views, which ButterKnife binds
 * separately.
 */
public final class LoginPreferenceActivity_MembersInjector implements MembersInjector<LoginPreferenceActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<LoginPreferencePresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  public LoginPreferenceActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<LoginPreferencePresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  public static MembersInjector<LoginPreferenceActivity> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<LoginPreferencePresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    return new LoginPreferenceActivity_MembersInjector(prefManagerProvider, presenterProvider, gsonProvider, networkUtilProvider, googleSignInClientProvider, callbackManagerProvider);
  }

  @Override
  public void injectMembers(LoginPreferenceActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    // Each provider is asked anew on every injectMembers call and nothing is cached here, so each
    // activity instance gets whatever the provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class sits in the
   * activity's own package.
   */
  public static void injectPrefManager(LoginPreferenceActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectPresenter(LoginPreferenceActivity instance,
      LoginPreferencePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(LoginPreferenceActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectNetworkUtil(LoginPreferenceActivity instance,
      NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void injectGoogleSignInClient(LoginPreferenceActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectCallbackManager(LoginPreferenceActivity instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
