/*
 * Gives Dagger a NewsDao. get() resolves the EducationDatabase, the static provideNewsDao asks
 * DataModule for the DAO, and a null answer is turned into an exception. Both fields are final and
 * set once, in the constructor that create also uses.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.NewsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideNewsDaoFactory implements Factory<NewsDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideNewsDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NewsDao get() {
    return provideNewsDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideNewsDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideNewsDaoFactory(module, databaseProvider);
  }

  public static NewsDao provideNewsDao(DataModule instance, EducationDatabase database) {
    // Throws NullPointerException with this message if provideNewsDao on the module returns null.
    return Preconditions.checkNotNull(instance.provideNewsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
