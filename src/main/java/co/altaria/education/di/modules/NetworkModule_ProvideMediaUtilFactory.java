/*
 * Supplies MediaUtil. get() resolves the Application and the OkHttpClient from their providers, in
 * that order, passes both to the module's provideMediaUtil, and rejects a null result. Nothing is
 * cached here, so each call runs the module method again with whatever those providers return at
 * that moment.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.util.MediaUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMediaUtilFactory implements Factory<MediaUtil> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMediaUtilFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Both dependencies are resolved on every call, so a new OkHttpClient from its provider is
   * passed along each time.
   */
  @Override
  public MediaUtil get() {
    return provideMediaUtil(module, applicationProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMediaUtilFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMediaUtilFactory(module, applicationProvider, okHttpClientProvider);
  }

  public static MediaUtil provideMediaUtil(NetworkModule instance, Application application,
      OkHttpClient okHttpClient) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideMediaUtil(application, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
