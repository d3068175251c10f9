/*
 * Supplies the EducationDatabase by resolving the Application from its provider and passing it to
 * DataModule.provideAppDatabase through the static method. No instance is held here, and each
 * get() would build a new database. DataModule marks the binding @Singleton, so it is the
 * component's scoping that keeps one database.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.data.local.EducationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppDatabaseFactory implements Factory<EducationDatabase> {

  private final DataModule module;

  /**
   * Held as a provider, so the Application is only resolved when get() runs.
   */
  private final Provider<Application> applicationProvider;

  public DataModule_ProvideAppDatabaseFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EducationDatabase get() {
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static DataModule_ProvideAppDatabaseFactory create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvideAppDatabaseFactory(module, applicationProvider);
  }

  public static EducationDatabase provideAppDatabase(
      DataModule module, Application application) {
    // Null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
