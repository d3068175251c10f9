/*
 * Supplies Dagger with a UserApi. get() pulls a Retrofit and an AuthServiceHolder from their
 * providers and passes both to NetworkModule.provideUserRemoteDataSource. The static method
 * rejects a null result through Preconditions.checkNotNull. Because the Retrofit provider is asked
 * on every get(), this factory also triggers Retrofit construction through its own factory when
 * that binding is unscoped.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.remote.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserRemoteDataSourceFactory implements Factory<UserApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthServiceHolder> authServiceHolderProvider;

  public NetworkModule_ProvideUserRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<AuthServiceHolder> authServiceHolderProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authServiceHolderProvider = authServiceHolderProvider;
  }

  @Override
  public UserApi get() {
    // Retrofit is resolved before AuthServiceHolder, because Java evaluates arguments left to
    // right. A failure building Retrofit therefore stops the call before the holder is requested.
    return provideUserRemoteDataSource(module, retrofitProvider.get(), authServiceHolderProvider.get());
  }

  public static NetworkModule_ProvideUserRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<AuthServiceHolder> authServiceHolderProvider) {
    return new NetworkModule_ProvideUserRemoteDataSourceFactory(module, retrofitProvider, authServiceHolderProvider);
  }

  public static UserApi provideUserRemoteDataSource(NetworkModule instance, Retrofit retrofit,
      AuthServiceHolder authServiceHolder) {
    // The binding is typed as UserApi even though the module method is named for a remote data
    // source. Consumers inject UserApi to receive this object.
    return Preconditions.checkNotNull(instance.provideUserRemoteDataSource(retrofit, authServiceHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
