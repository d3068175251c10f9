/*
 * Supplies CategoryDao by pulling the EducationDatabase from its provider on each get() and
 * passing it to DataModule, which takes the DAO from that database. The class holds only the
 * module and the provider, so one shared database depends on the provider's scoping.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.CategoryDao;
import co.altaria.education.data.local.EducationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {

  private final DataModule module;

  /**
   * Looked up lazily in get(), so building this object does not open the database.
   */
  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideCategoryDaoFactory(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryDao get() {
    return provideCategoryDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideCategoryDaoFactory create(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideCategoryDaoFactory(module, databaseProvider);
  }

  public static CategoryDao provideCategoryDao(
      DataModule module, EducationDatabase database) {
    // A null DAO from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
