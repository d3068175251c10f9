/*
 * Supplies a MetricRepository from a MetricDao, an ArticleRepository and an androidx WorkManager,
 * by passing them to the module's provideMetricRepository. Because one input is itself a
 * repository, the ArticleRepository has to be obtainable before a MetricRepository can be built.
 * get() pulls all three from providers on each call. The static provide method checks that the
 * module did not return null.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MetricRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMetricRepositoryFactory implements Factory<MetricRepository> {
  private final RepositoryModule module;

  private final Provider<MetricDao> metricDaoProvider;

  /**
   * Another repository is used as an input here, so whatever supplies ArticleRepository must be
   * resolvable whenever a MetricRepository is requested.
   */
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public RepositoryModule_ProvideMetricRepositoryFactory(RepositoryModule module,
      Provider<MetricDao> metricDaoProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.metricDaoProvider = metricDaoProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public MetricRepository get() {
    // The DAO, then the ArticleRepository, then WorkManager are fetched, in that order, on every
    // call. A new module call follows each time.
    return provideMetricRepository(module, metricDaoProvider.get(), articleRepositoryProvider.get(), workManagerProvider.get());
  }

  public static RepositoryModule_ProvideMetricRepositoryFactory create(RepositoryModule module,
      Provider<MetricDao> metricDaoProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new RepositoryModule_ProvideMetricRepositoryFactory(module, metricDaoProvider, articleRepositoryProvider, workManagerProvider);
  }

  public static MetricRepository provideMetricRepository(RepositoryModule instance,
      MetricDao metricDao, ArticleRepository articleRepository, WorkManager workManager) {
    // checkNotNull turns a null result into a NullPointerException with this message, so the
    // failure shows at injection time.
    return Preconditions.checkNotNull(instance.provideMetricRepository(metricDao, articleRepository, workManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
