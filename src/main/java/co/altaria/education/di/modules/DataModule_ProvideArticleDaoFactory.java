/*
 * Supplies ArticleDao by fetching the EducationDatabase from its provider and asking DataModule
 * for the DAO. Because the database arrives through a provider, whether get() reuses an existing
 * database depends on how that provider is scoped. The DAO always belongs to whichever database it
 * returns.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.EducationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideArticleDaoFactory implements Factory<ArticleDao> {

  private final DataModule module;

  /**
   * A provider rather than an instance, so the database is resolved only inside get().
   */
  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideArticleDaoFactory(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ArticleDao get() {
    return provideArticleDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideArticleDaoFactory create(
      DataModule module, Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideArticleDaoFactory(module, databaseProvider);
  }

  public static ArticleDao provideArticleDao(
      DataModule module, EducationDatabase database) {
    // Any null DAO becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideArticleDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
