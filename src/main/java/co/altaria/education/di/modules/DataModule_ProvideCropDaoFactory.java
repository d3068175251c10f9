/*
 * Supplies CropDao by resolving the EducationDatabase from its provider and passing it to
 * DataModule, which returns the DAO belonging to that database. No result is stored here, and
 * single-instance behaviour comes from the component's @Singleton scope.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.EducationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCropDaoFactory implements Factory<CropDao> {

  private final DataModule module;

  /**
   * Read inside get(), so creating this object does not force the database to exist.
   */
  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideCropDaoFactory(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CropDao get() {
    return provideCropDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideCropDaoFactory create(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideCropDaoFactory(module, databaseProvider);
  }

  public static CropDao provideCropDao(
      DataModule module, EducationDatabase database) {
    // Null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCropDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
