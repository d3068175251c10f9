/*
 * Supplies SurveyRepository instances to Dagger, using eleven providers that mix app types with
 * types from the jalmevio surveys library. get resolves all eleven in declaration order and
 * forwards them through the static provideSurveyRepository to
 * RepositoryModule.provideSurveyRepository. The constructor and create only store providers, so
 * nothing is built until get runs. The non-null rule is enforced here, so a null surfaces as a
 * NullPointerException when the repository is resolved, not later inside a consumer.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  // Instance whose provideSurveyRepository does the construction; the factory itself only resolves
  // the providers and checks for null.
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SurveyDao> surveyDaoProvider;

  private final Provider<ServerRequestUtility> serverRequestUtilityProvider;

  private final Provider<SurveyApi> surveyApiProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  // This Repository type comes from the jalmevio surveys library, not from this app's
  // data.repository package. Keep the import unambiguous if an app type with the same name is
  // added.
  private final Provider<Repository> jalmevioSurveysRepositoryProvider;

  // Provider for the library's JalmevioSurveys entry point. Because it is the last argument in
  // get, it is resolved after every other provider.
  private final Provider<JalmevioSurveys> jalmevioSurveysProvider;

  // Each provider has a distinct type argument, so the compiler rejects a swapped argument. The
  // order must still match create, get and the module signature, which put workManager before
  // surveyDao.
  public RepositoryModule_ProvideSurveyRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<ServerRequestUtility> serverRequestUtilityProvider,
      Provider<SurveyApi> surveyApiProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<Repository> jalmevioSurveysRepositoryProvider,
      Provider<JalmevioSurveys> jalmevioSurveysProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.workManagerProvider = workManagerProvider;
    this.surveyDaoProvider = surveyDaoProvider;
    this.serverRequestUtilityProvider = serverRequestUtilityProvider;
    this.surveyApiProvider = surveyApiProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.jalmevioSurveysRepositoryProvider = jalmevioSurveysRepositoryProvider;
    this.jalmevioSurveysProvider = jalmevioSurveysProvider;
  }

  @Override
  public SurveyRepository get() {
    // All eleven providers are resolved before the module method runs. If any provider throws, the
    // module is never called and no repository is built.
    return provideSurveyRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), jalmevioDatabaseProvider.get(), workManagerProvider.get(), surveyDaoProvider.get(), serverRequestUtilityProvider.get(), surveyApiProvider.get(), appExecutorsProvider.get(), deviceUtilProvider.get(), jalmevioSurveysRepositoryProvider.get(), jalmevioSurveysProvider.get());
  }

  // Stores the twelve arguments without validating them; a null provider fails only at the first
  // get.
  public static RepositoryModule_ProvideSurveyRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<ServerRequestUtility> serverRequestUtilityProvider,
      Provider<SurveyApi> surveyApiProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<Repository> jalmevioSurveysRepositoryProvider,
      Provider<JalmevioSurveys> jalmevioSurveysProvider) {
    return new RepositoryModule_ProvideSurveyRepositoryFactory(module, prefManagerProvider, networkUtilProvider, jalmevioDatabaseProvider, workManagerProvider, surveyDaoProvider, serverRequestUtilityProvider, surveyApiProvider, appExecutorsProvider, deviceUtilProvider, jalmevioSurveysRepositoryProvider, jalmevioSurveysProvider);
  }

  // For callers that already hold all eleven dependencies: the providers are bypassed, but the
  // same null check applies.
  public static SurveyRepository provideSurveyRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, JalmevioDatabase jalmevioDatabase,
      WorkManager workManager, SurveyDao surveyDao, ServerRequestUtility serverRequestUtility,
      SurveyApi surveyApi, AppExecutors appExecutors, DeviceUtil deviceUtil,
      Repository jalmevioSurveysRepository, JalmevioSurveys jalmevioSurveys) {
    // Returns the module's repository as is, or throws NullPointerException with this message if
    // it is null.
    return Preconditions.checkNotNull(instance.provideSurveyRepository(prefManager, networkUtil, jalmevioDatabase, workManager, surveyDao, serverRequestUtility, surveyApi, appExecutors, deviceUtil, jalmevioSurveysRepository, jalmevioSurveys), "Cannot return null from a non-@Nullable @Provides method");
  }
}
