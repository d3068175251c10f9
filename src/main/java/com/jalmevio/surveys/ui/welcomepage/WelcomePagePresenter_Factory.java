/*
 * Builds WelcomePagePresenter objects for the dependency graph. It keeps providers of a Context, a
 * RemoteDataSource and a ConnectionDetector, and get asks each one for a value and passes them to
 * the constructor in that order. create wraps the providers in a factory, and newInstance builds a
 * presenter straight from values that are already in hand.
 */
package com.jalmevio.surveys.ui.welcomepage;

import android.content.Context;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.utility.ConnectionDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomePagePresenter_Factory implements Factory<WelcomePagePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConnectionDetector> connectionDetectorProvider;

  public WelcomePagePresenter_Factory(Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.connectionDetectorProvider = connectionDetectorProvider;
  }

  @Override
  public WelcomePagePresenter get() {
    // Each call builds a new presenter and asks every provider again. Whether the three values are
    // shared between presenters depends on the providers.
    return new WelcomePagePresenter(contextProvider.get(), remoteDataSourceProvider.get(), connectionDetectorProvider.get());
  }

  public static WelcomePagePresenter_Factory create(Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider) {
    return new WelcomePagePresenter_Factory(contextProvider, remoteDataSourceProvider, connectionDetectorProvider);
  }

  // Bypasses the providers and uses the values exactly as given.
  public static WelcomePagePresenter newInstance(Context context, RemoteDataSource remoteDataSource, ConnectionDetector connectionDetector) {
    return new WelcomePagePresenter(context, remoteDataSource, connectionDetector);
  }
}
