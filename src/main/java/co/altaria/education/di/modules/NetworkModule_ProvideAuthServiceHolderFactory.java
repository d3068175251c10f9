/*
 * Supplies AuthServiceHolder by calling the module's provider, which has no dependencies. Nothing
 * here caches the result, and the module method creates a new holder each time, so every get()
 * yields a fresh one.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.AuthServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAuthServiceHolderFactory implements Factory<AuthServiceHolder> {
  private final NetworkModule module;

  public NetworkModule_ProvideAuthServiceHolderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthServiceHolder get() {
    return provideAuthServiceHolder(module);
  }

  public static NetworkModule_ProvideAuthServiceHolderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAuthServiceHolderFactory(module);
  }

  public static AuthServiceHolder provideAuthServiceHolder(NetworkModule instance) {
    // A null return from the module throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideAuthServiceHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
