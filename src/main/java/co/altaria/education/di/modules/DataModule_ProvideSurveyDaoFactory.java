/*
 * Provides a SurveyDao by handing the EducationDatabase from databaseProvider to
 * DataModule.provideSurveyDao. The constructor and the static create both just store the two
 * inputs. get() defers to the static provideSurveyDao, which makes the module call and does the
 * null check each time.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.SurveyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSurveyDaoFactory implements Factory<SurveyDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideSurveyDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SurveyDao get() {
    return provideSurveyDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideSurveyDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideSurveyDaoFactory(module, databaseProvider);
  }

  public static SurveyDao provideSurveyDao(DataModule instance, EducationDatabase database) {
    // A null SurveyDao from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSurveyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
