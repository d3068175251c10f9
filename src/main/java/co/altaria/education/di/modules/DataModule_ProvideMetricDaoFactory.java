/*
 * Produces a MetricDao for injection by calling DataModule.provideMetricDao with the
 * EducationDatabase that databaseProvider returns at the moment of each get(). The factory holds
 * only the module and the provider and caches no DAO. Every request goes through the static
 * provideMetricDao, so the null check applies on every path.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.MetricDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMetricDaoFactory implements Factory<MetricDao> {
  private final DataModule module;

  private final Provider<EducationDatabase> databaseProvider;

  public DataModule_ProvideMetricDaoFactory(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MetricDao get() {
    return provideMetricDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideMetricDaoFactory create(DataModule module,
      Provider<EducationDatabase> databaseProvider) {
    return new DataModule_ProvideMetricDaoFactory(module, databaseProvider);
  }

  public static MetricDao provideMetricDao(DataModule instance, EducationDatabase database) {
    // A null DAO from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMetricDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
