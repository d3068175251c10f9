/*
 * Dagger Factory that builds a new LoginPresenter on each get(). Four providers supply the
 * constructor arguments, and the fifth fills the application field afterwards through
 * LoginPresenter_MembersInjector. newInstance builds through the constructor only and leaves that
 * field unset. create just wraps the five providers.
 */
package com.jalmevio.surveys.ui.login;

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
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  // One Provider per dependency; values are taken from them on each get(), not when the factory is
  // built.
  private final Provider<Database> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConnectionDetector> connectionDetectorProvider;

  private final Provider<JalmevioApplication> jalmevioApplicationProvider;

  public LoginPresenter_Factory(Provider<Database> databaseProvider, Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider, Provider<JalmevioApplication> jalmevioApplicationProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.connectionDetectorProvider = connectionDetectorProvider;
    this.jalmevioApplicationProvider = jalmevioApplicationProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor arguments are taken in parameter order: database, context, remote data source,
    // connection detector.
    LoginPresenter instance = new LoginPresenter(databaseProvider.get(), contextProvider.get(), remoteDataSourceProvider.get(), connectionDetectorProvider.get());
    // Field injection has to follow construction, because it needs the instance.
    LoginPresenter_MembersInjector.injectJalmevioApplication(instance, jalmevioApplicationProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<Database> databaseProvider, Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConnectionDetector> connectionDetectorProvider, Provider<JalmevioApplication> jalmevioApplicationProvider) {
    return new LoginPresenter_Factory(databaseProvider, contextProvider, remoteDataSourceProvider, connectionDetectorProvider, jalmevioApplicationProvider);
  }

  // Builds without the application field; a caller using this must set that field separately.
  public static LoginPresenter newInstance(Database database, Context context, RemoteDataSource remoteDataSource, ConnectionDetector connectionDetector) {
    return new LoginPresenter(database, context, remoteDataSource, connectionDetector);
  }
}
