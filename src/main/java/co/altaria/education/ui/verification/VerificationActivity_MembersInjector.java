/*
 * Fills the injected fields of the verification screen. injectMembers pulls one instance from each
 * provider and writes it into the activity. The preference manager is set through the base
 * activity's injector first; the presenter and the sign-in client are then set through the static
 * helpers here, which assign the package-visible fields directly.
 */
package co.altaria.education.ui.verification;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector
        implements MembersInjector<VerificationActivity> {
    private final Provider<PrefManager> prefManagerProvider;

    private final Provider<VerificationPresenter> presenterProvider;

    private final Provider<GoogleSignInClient> googleSignInClientProvider;

    /**
     * Providers are stored, not resolved, and each injectMembers call asks them again, so whether
     * instances are shared depends on the providers' scopes.
     */
    public VerificationActivity_MembersInjector(
            Provider<PrefManager> prefManagerProvider,
            Provider<VerificationPresenter> presenterProvider,
            Provider<GoogleSignInClient> googleSignInClientProvider) {
        this.prefManagerProvider = prefManagerProvider;
        this.presenterProvider = presenterProvider;
        this.googleSignInClientProvider = googleSignInClientProvider;
    }

    public static MembersInjector<VerificationActivity> create(
            Provider<PrefManager> prefManagerProvider,
            Provider<VerificationPresenter> presenterProvider,
            Provider<GoogleSignInClient> googleSignInClientProvider) {
        return new VerificationActivity_MembersInjector(
                prefManagerProvider, presenterProvider, googleSignInClientProvider);
    }

    @Override
    public void injectMembers(VerificationActivity instance) {
        BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    }

    /**
     * Static, so callers can set this one field without building an injector; the value is written
     * as given.
     */
    public static void injectPresenter(
            VerificationActivity instance, VerificationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGoogleSignInClient(
            VerificationActivity instance, GoogleSignInClient googleSignInClient) {
        instance.googleSignInClient = googleSignInClient;
    }
}
