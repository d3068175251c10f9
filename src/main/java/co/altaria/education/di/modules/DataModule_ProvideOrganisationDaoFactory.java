/*
 * Adapts DataModule.provideOrganisationDao to Dagger's Factory<OrganisationDao>. On each get() the
 * EducationDatabase is fetched from databaseProvider and handed, with the module, to the static
 * provideOrganisationDao. The module's result is null-checked before it is returned, and the
 * factory retains no OrganisationDao.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.OrganisationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOrganisationDaoFactory implements Factory<OrganisationDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideOrganisationDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrganisationDao get() {
    return provideOrganisationDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideOrganisationDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideOrganisationDaoFactory(module, databaseProvider);
  }

  public static OrganisationDao provideOrganisationDao(DataModule instance,
      EducationDatabase database) {
    // If the module returns null, checkNotNull throws NullPointerException with this message and
    // injection of the DAO fails.
    return Preconditions.checkNotNull(instance.provideOrganisationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
