/*
 * Supplies OkHttpClient. On each get() it resolves the PrefManager, the logging interceptor and
 * the token authenticator from their providers, then passes them to the module's
 * provideOkHttpClient, which builds a new client every time. The static helper rejects a null
 * client. Nothing is cached here, so repeated calls produce separate clients.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The PrefManager obtained from this provider is captured by the client's request interceptor,
   * which reads tokens and the base URL from it on every request the client sends.
   */
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<PrefManager> prefManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  /**
   * Resolves all three dependencies in declaration order on every call, then builds a fresh client
   * from them.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, prefManagerProvider.get(), httpLoggingInterceptorProvider.get(), tokenAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<PrefManager> prefManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, prefManagerProvider, httpLoggingInterceptorProvider, tokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, PrefManager prefManager,
      HttpLoggingInterceptor httpLoggingInterceptor, TokenAuthenticator tokenAuthenticator) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(prefManager, httpLoggingInterceptor, tokenAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
