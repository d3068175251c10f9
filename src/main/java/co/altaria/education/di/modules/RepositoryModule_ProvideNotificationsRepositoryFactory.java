/*
 * Supplies NotificationsRepository instances to Dagger. It takes seven dependencies from their
 * providers and hands them to RepositoryModule.provideNotificationsRepository. The constructor and
 * create only store the module and providers. Each get call resolves every provider again and
 * sends the values through the static provideNotificationsRepository. A null result from the
 * module method becomes a NullPointerException, so the graph never receives a null repository.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.repository.NotificationsRepository;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  // The module instance whose provideNotificationsRepository builds the result; this class adds
  // only provider resolution and the null check around that call.
  private final RepositoryModule module;

  // No provider is resolved while the factory is built, so a dependency is not created until a
  // repository is requested.
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  private final Provider<SurveyDao> surveyDaoProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<ServerRequestUtility> serverRequestUtilityProvider;

  private final Provider<SurveyApi> surveyApiProvider;

  public RepositoryModule_ProvideNotificationsRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ServerRequestUtility> serverRequestUtilityProvider,
      Provider<SurveyApi> surveyApiProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.surveyDaoProvider = surveyDaoProvider;
    this.workManagerProvider = workManagerProvider;
    this.serverRequestUtilityProvider = serverRequestUtilityProvider;
    this.surveyApiProvider = surveyApiProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order on
    // every call, and the module method runs once per get.
    return provideNotificationsRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), jalmevioDatabaseProvider.get(), surveyDaoProvider.get(), workManagerProvider.get(), serverRequestUtilityProvider.get(), surveyApiProvider.get());
  }

  // Stores the arguments without checking them, so a null provider only fails when get first calls
  // it.
  public static RepositoryModule_ProvideNotificationsRepositoryFactory create(
      RepositoryModule module, Provider<PrefManager> prefManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ServerRequestUtility> serverRequestUtilityProvider,
      Provider<SurveyApi> surveyApiProvider) {
    return new RepositoryModule_ProvideNotificationsRepositoryFactory(module, prefManagerProvider, networkUtilProvider, jalmevioDatabaseProvider, surveyDaoProvider, workManagerProvider, serverRequestUtilityProvider, surveyApiProvider);
  }

  // Lets a caller that already holds the dependencies skip the providers but keep the null check.
  // The order here puts surveyDao before workManager, while the survey factory uses the reverse
  // order.
  public static NotificationsRepository provideNotificationsRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, JalmevioDatabase jalmevioDatabase,
      SurveyDao surveyDao, WorkManager workManager, ServerRequestUtility serverRequestUtility,
      SurveyApi surveyApi) {
    // checkNotNull returns the module's value unchanged, or throws NullPointerException with this
    // message when that value is null.
    return Preconditions.checkNotNull(instance.provideNotificationsRepository(prefManager, networkUtil, jalmevioDatabase, surveyDao, workManager, serverRequestUtility, surveyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
