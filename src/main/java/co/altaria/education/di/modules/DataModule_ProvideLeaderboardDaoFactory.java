/*
 * Supplies a LeaderboardDao by handing an EducationDatabase, taken from databaseProvider on each
 * get(), to DataModule.provideLeaderboardDao. The static provideLeaderboardDao helper makes the
 * actual call and does the null check, so get() and any direct caller behave alike.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.LeaderboardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLeaderboardDaoFactory implements Factory<LeaderboardDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideLeaderboardDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LeaderboardDao get() {
    return provideLeaderboardDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideLeaderboardDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideLeaderboardDaoFactory(module, databaseProvider);
  }

  public static LeaderboardDao provideLeaderboardDao(DataModule instance,
      EducationDatabase database) {
    // A null DAO from the module fails here with a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideLeaderboardDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
