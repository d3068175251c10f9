/*
 * Supplies an ApprovedInputRepository for injection. It resolves five providers (AppExecutors,
 * WorkManager, the survey library's Repository, JalmevioDatabase and PrefManager) and passes the
 * values to RepositoryModule.provideApprovedInputRepository. get() itself builds a new repository
 * on every call. Sharing a single instance, as the module's @Singleton asks, depends on whatever
 * calls this factory keeping the result.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.repository.ApprovedInputRepository;
import co.altaria.education.util.AppExecutors;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideApprovedInputRepositoryFactory implements Factory<ApprovedInputRepository> {
  private final RepositoryModule module;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Repository> jalmevioSurveyRepositoryProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  private final Provider<PrefManager> prefManagerProvider;

  // Only records the module and providers. No dependency is built here, so constructing the
  // factory is cheap and has no side effects on the graph.
  public RepositoryModule_ProvideApprovedInputRepositoryFactory(RepositoryModule module,
      Provider<AppExecutors> appExecutorsProvider, Provider<WorkManager> workManagerProvider,
      Provider<Repository> jalmevioSurveyRepositoryProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.workManagerProvider = workManagerProvider;
    this.jalmevioSurveyRepositoryProvider = jalmevioSurveyRepositoryProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public ApprovedInputRepository get() {
    // Providers are resolved in the module method's parameter order. If any provider throws, no
    // repository is built and the exception propagates to the requester.
    return provideApprovedInputRepository(module, appExecutorsProvider.get(), workManagerProvider.get(), jalmevioSurveyRepositoryProvider.get(), jalmevioDatabaseProvider.get(), prefManagerProvider.get());
  }

  // A static entry point equivalent to the constructor, taking the same six arguments in the same
  // order.
  public static RepositoryModule_ProvideApprovedInputRepositoryFactory create(
      RepositoryModule module, Provider<AppExecutors> appExecutorsProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<Repository> jalmevioSurveyRepositoryProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new RepositoryModule_ProvideApprovedInputRepositoryFactory(module, appExecutorsProvider, workManagerProvider, jalmevioSurveyRepositoryProvider, jalmevioDatabaseProvider, prefManagerProvider);
  }

  public static ApprovedInputRepository provideApprovedInputRepository(RepositoryModule instance,
      AppExecutors appExecutors, WorkManager workManager,
      Repository jalmevioSurveyRepository, JalmevioDatabase jalmevioDatabase,
      PrefManager prefManager) {
    // The static form builds the repository from values already resolved, with no factory instance
    // needed. A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideApprovedInputRepository(appExecutors, workManager, jalmevioSurveyRepository, jalmevioDatabase, prefManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
