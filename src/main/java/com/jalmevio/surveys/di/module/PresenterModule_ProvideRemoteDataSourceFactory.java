/*
 * Adapts PresenterModule.provideRemoteDataSource to Dagger's Factory interface. get() reads a
 * Context from contextProvider and passes it with the module to the static
 * provideRemoteDataSource, which returns the module's result after a null check.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  public PresenterModule_ProvideRemoteDataSourceFactory(PresenterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // No RemoteDataSource is kept here; each call builds one through the module, so sharing one
  // instance depends on whatever holds this factory's output.
  @Override
  public RemoteDataSource get() {
    return provideRemoteDataSource(module, contextProvider.get());
  }

  public static PresenterModule_ProvideRemoteDataSourceFactory create(PresenterModule module, Provider<Context> contextProvider) {
    return new PresenterModule_ProvideRemoteDataSourceFactory(module, contextProvider);
  }

  public static RemoteDataSource provideRemoteDataSource(PresenterModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRemoteDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
