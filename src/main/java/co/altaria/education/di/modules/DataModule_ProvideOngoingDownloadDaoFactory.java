/*
 * Supplies an OngoingDownloadDao by passing the EducationDatabase from databaseProvider to
 * DataModule.provideOngoingDownloadDao. get() holds no result between calls. It always goes
 * through the static provideOngoingDownloadDao, which calls the module and refuses a null return.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.OngoingDownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOngoingDownloadDaoFactory implements Factory<OngoingDownloadDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideOngoingDownloadDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OngoingDownloadDao get() {
    // databaseProvider.get() runs before the module call, so a failure to obtain the database
    // surfaces here.
    return provideOngoingDownloadDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideOngoingDownloadDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideOngoingDownloadDaoFactory(module, databaseProvider);
  }

  public static OngoingDownloadDao provideOngoingDownloadDao(DataModule instance,
      EducationDatabase database) {
    // A null DAO becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOngoingDownloadDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
