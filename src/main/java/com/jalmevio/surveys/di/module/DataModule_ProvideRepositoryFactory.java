/*
 * Adapts DataModule.provideRepository to Dagger's Factory interface, combining two providers.
 * get() reads the Database provider before the Context provider, because Java evaluates arguments
 * left to right. The static provideRepository then calls the module and rejects a null result.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final DataModule module;

  // Yields the Database handed to each new Repository; whether Repositories share one Database
  // depends on the provider passed to the constructor.
  private final Provider<Database> databaseProvider;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideRepositoryFactory(DataModule module, Provider<Database> databaseProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(module, databaseProvider.get(), contextProvider.get());
  }

  public static DataModule_ProvideRepositoryFactory create(DataModule module, Provider<Database> databaseProvider, Provider<Context> contextProvider) {
    return new DataModule_ProvideRepositoryFactory(module, databaseProvider, contextProvider);
  }

  // Argument order is database then context, matching DataModule.provideRepository.
  public static Repository provideRepository(DataModule instance, Database database, Context context) {
    return Preconditions.checkNotNull(instance.provideRepository(database, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
