/*
 * Supplies a LessonDao to Dagger. get() reads an EducationDatabase from databaseProvider and
 * passes it, with the stored DataModule, to the static provideLessonDao, which calls the module
 * method. No DAO is kept, so each get() asks the module anew.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.LessonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLessonDaoFactory implements Factory<LessonDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideLessonDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LessonDao get() {
    return provideLessonDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideLessonDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideLessonDaoFactory(module, databaseProvider);
  }

  public static LessonDao provideLessonDao(DataModule instance, EducationDatabase database) {
    // A null result from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideLessonDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
