/*
 * Bridges DataModule.provideMediaDao into Dagger's Factory contract. Each get() looks up an
 * EducationDatabase from databaseProvider, and the static provideMediaDao forwards it to the
 * module and checks the result. The static create method only builds a new factory from the same
 * two inputs.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.MediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMediaDaoFactory implements Factory<MediaDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideMediaDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaDao get() {
    return provideMediaDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideMediaDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideMediaDaoFactory(module, databaseProvider);
  }

  public static MediaDao provideMediaDao(DataModule instance, EducationDatabase database) {
    // checkNotNull turns a null MediaDao into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
