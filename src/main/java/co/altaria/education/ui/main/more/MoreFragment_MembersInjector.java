/*
 * Dagger members injector for MoreFragment. It keeps one provider per injected field, and on each
 * injectMembers call it asks each provider for a value and writes it into the fragment. The
 * inherited prefManager is set first, through the BaseFragment injector, followed by the
 * fragment's own presenter and then googleSignInClient. The static inject methods let the same
 * field writes be done one at a time.
 */
package co.altaria.education.ui.main.more;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of MoreFragment: the inherited prefManager, then presenter and
 * googleSignInClient.
 */
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MorePresenter> presenterProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public MoreFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MorePresenter> presenterProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  /**
   * Factory that only forwards to the constructor.
   */
  public static MembersInjector<MoreFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<MorePresenter> presenterProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new MoreFragment_MembersInjector(prefManagerProvider, presenterProvider,
        googleSignInClientProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // get() is called on every provider at each injection, so which instance arrives depends on
    // each binding's scope.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectPresenter(MoreFragment instance, MorePresenter presenter) {
    // Writes the package-private field directly, which is why this injector sits in the fragment's
    // package.
    instance.presenter = presenter;
  }

  public static void injectGoogleSignInClient(MoreFragment instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }
}
