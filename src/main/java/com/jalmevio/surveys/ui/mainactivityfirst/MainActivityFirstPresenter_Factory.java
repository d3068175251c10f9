/*
 * Dagger Factory for MainActivityFirstPresenter that creates a new instance on each get().
 * Database, context, remote data source and connection detector go to the constructor. The
 * application object is then set through MainActivityFirstPresenter_MembersInjector. newInstance
 * skips that step, and create only wraps the providers.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import android.content.Context;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.utility.ConnectionDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityFirstPresenter_Factory implements Factory<MainActivityFirstPresenter> {
  // Each provider is asked for its value at every get(), so the providers decide whether instances
  // are shared.
  private final Provider<Database> dbProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConnectionDetector> connectionDetectorProvider;

  private final Provider<JalmevioApplication> jalmevioApplicationProvider;

  public MainActivityFirstPresenter_Factory(Provider<Database> dbProvider, Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider, Provider<JalmevioApplication> jalmevioApplicationProvider) {
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.connectionDetectorProvider = connectionDetectorProvider;
    this.jalmevioApplicationProvider = jalmevioApplicationProvider;
  }

  @Override
  public MainActivityFirstPresenter get() {
    // Arguments follow the constructor's parameter order: database, context, remote data source,
    // connection detector.
    MainActivityFirstPresenter instance = new MainActivityFirstPresenter(dbProvider.get(), contextProvider.get(), remoteDataSourceProvider.get(), connectionDetectorProvider.get());
    // Done after construction because the field can only be set on an existing instance.
    MainActivityFirstPresenter_MembersInjector.injectJalmevioApplication(instance, jalmevioApplicationProvider.get());
    return instance;
  }

  public static MainActivityFirstPresenter_Factory create(Provider<Database> dbProvider, Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider, Provider<JalmevioApplication> jalmevioApplicationProvider) {
    return new MainActivityFirstPresenter_Factory(dbProvider, contextProvider, remoteDataSourceProvider, connectionDetectorProvider, jalmevioApplicationProvider);
  }

  // Constructor-only path; the application field stays unset unless the caller injects it.
  public static MainActivityFirstPresenter newInstance(Database db, Context context, RemoteDataSource remoteDataSource, ConnectionDetector connectionDetector) {
    return new MainActivityFirstPresenter(db, context, remoteDataSource, connectionDetector);
  }
}
