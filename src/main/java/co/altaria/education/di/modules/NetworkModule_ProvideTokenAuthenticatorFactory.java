/*
 * Supplies Dagger with a TokenAuthenticator. get() resolves the auth service holder, the
 * PrefManager and the Application from their providers and hands them to
 * NetworkModule.provideTokenAuthenticator. The static method applies the not-null check, so a null
 * from the module becomes a NullPointerException instead of a null binding. Nothing is resolved
 * when create() runs. Dependencies are fetched only when get() is called, and in argument order.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.remote.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final NetworkModule module;

  private final Provider<AuthServiceHolder> authServiceHolderProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideTokenAuthenticatorFactory(NetworkModule module,
      Provider<AuthServiceHolder> authServiceHolderProvider,
      Provider<PrefManager> prefManagerProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.authServiceHolderProvider = authServiceHolderProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // The Application provider is passed as the context argument, so the authenticator is built
    // with the application-wide context rather than one tied to a screen.
    return provideTokenAuthenticator(module, authServiceHolderProvider.get(), prefManagerProvider.get(), applicationProvider.get());
  }

  public static NetworkModule_ProvideTokenAuthenticatorFactory create(NetworkModule module,
      Provider<AuthServiceHolder> authServiceHolderProvider,
      Provider<PrefManager> prefManagerProvider, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideTokenAuthenticatorFactory(module, authServiceHolderProvider, prefManagerProvider, applicationProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(NetworkModule instance,
      AuthServiceHolder authServiceHolder, PrefManager prefManager, Application context) {
    // The check runs after the module method returns, so any exception thrown inside
    // provideTokenAuthenticator surfaces unchanged.
    return Preconditions.checkNotNull(instance.provideTokenAuthenticator(authServiceHolder, prefManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
