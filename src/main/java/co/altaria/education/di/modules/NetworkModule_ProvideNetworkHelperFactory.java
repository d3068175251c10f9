/*
 * Supplies NetworkUtil. Each get() resolves the Application, passes it to the module's
 * provideNetworkHelper, and rejects a null result. The factory keeps no instance of its own, so
 * every call runs the module method again.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkHelperFactory implements Factory<NetworkUtil> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideNetworkHelperFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is resolved at call time; the module then hands only its application context
   * to NetworkUtil.
   */
  @Override
  public NetworkUtil get() {
    return provideNetworkHelper(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideNetworkHelperFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideNetworkHelperFactory(module, applicationProvider);
  }

  public static NetworkUtil provideNetworkHelper(NetworkModule instance, Application application) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideNetworkHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
