/*
 * Supplies CourseDao by resolving the EducationDatabase through its provider and handing it to
 * DataModule's provideCourseDao. get() and the static method differ only in where the database
 * comes from: the provider, or a caller that already has it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.EducationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCourseDaoFactory implements Factory<CourseDao> {

  private final DataModule module;

  /**
   * Resolved only when get() is called, so the database is not touched while wiring the graph.
   */
  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideCourseDaoFactory(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CourseDao get() {
    return provideCourseDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideCourseDaoFactory create(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideCourseDaoFactory(module, databaseProvider);
  }

  public static CourseDao provideCourseDao(
      DataModule module, EducationDatabase database) {
    // If the module yields null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.provideCourseDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
