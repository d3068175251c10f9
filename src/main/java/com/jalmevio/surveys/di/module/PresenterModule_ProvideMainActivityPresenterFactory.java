/*
 * Adapts PresenterModule.provideMainActivityPresenter to Dagger's Factory interface, yielding a
 * MainActivity.TabletPresenter built from four inputs. get() reads each provider once, in the
 * order remote data source, database, connection detector, context. It then passes them with the
 * module to the static method, which calls the module and rejects a null result. The factory
 * stores only the providers, never a presenter, so every get() repeats all four lookups.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.utility.ConnectionDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideMainActivityPresenterFactory implements Factory<TabletPresenter> {
  private final PresenterModule module;

  // Read first in get(); its RemoteDataSource becomes the module method's first argument.
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<ConnectionDetector> detectorProvider;

  private final Provider<Context> contextProvider;

  public PresenterModule_ProvideMainActivityPresenterFactory(PresenterModule module, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Database> databaseProvider, Provider<ConnectionDetector> detectorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.detectorProvider = detectorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TabletPresenter get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not read and no presenter is built.
    return provideMainActivityPresenter(module, remoteDataSourceProvider.get(), databaseProvider.get(), detectorProvider.get(), contextProvider.get());
  }

  public static PresenterModule_ProvideMainActivityPresenterFactory create(PresenterModule module, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Database> databaseProvider, Provider<ConnectionDetector> detectorProvider, Provider<Context> contextProvider) {
    return new PresenterModule_ProvideMainActivityPresenterFactory(module, remoteDataSourceProvider, databaseProvider, detectorProvider, contextProvider);
  }

  public static TabletPresenter provideMainActivityPresenter(PresenterModule instance, RemoteDataSource remoteDataSource, Database database, ConnectionDetector detector, Context context) {
    return Preconditions.checkNotNull(instance.provideMainActivityPresenter(remoteDataSource, database, detector, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
