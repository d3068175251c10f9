/*
 * Supplies WorkshopRepository instances to Dagger from eight providers, among them WorkManager,
 * the jalmevio library's Repository and JalmevioDatabase, and the CropApi client. These go to
 * RepositoryModule.provideWorkshopRepository. The constructor and create only keep the providers.
 * Each get resolves all of them and calls the static provideWorkshopRepository, which turns a null
 * from the module into a NullPointerException.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideWorkshopRepositoryFactory implements Factory<WorkshopRepository> {
  // Module instance whose provideWorkshopRepository does the construction.
  private final RepositoryModule module;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  // Provides the Repository type imported from the jalmevio library, the same type the survey
  // factory receives, not a class from the app's data.repository package.
  private final Provider<Repository> jalmevioSurveyRepositoryProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  private final Provider<PrefManager> prefManagerProvider;

  // CropApi appears only in this factory among the repository factories shown.
  private final Provider<CropApi> cropApiProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public RepositoryModule_ProvideWorkshopRepositoryFactory(RepositoryModule module,
      Provider<AppExecutors> appExecutorsProvider, Provider<WorkManager> workManagerProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<Repository> jalmevioSurveyRepositoryProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<PrefManager> prefManagerProvider, Provider<CropApi> cropApiProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.workManagerProvider = workManagerProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.jalmevioSurveyRepositoryProvider = jalmevioSurveyRepositoryProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.cropApiProvider = cropApiProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public WorkshopRepository get() {
    // Every call resolves the eight providers left to right, then runs the module method once, so
    // if an earlier provider throws, the later ones are never resolved.
    return provideWorkshopRepository(module, appExecutorsProvider.get(), workManagerProvider.get(), deviceUtilProvider.get(), jalmevioSurveyRepositoryProvider.get(), jalmevioDatabaseProvider.get(), prefManagerProvider.get(), cropApiProvider.get(), networkUtilProvider.get());
  }

  // Builds the factory with no argument checks; null providers fail only at the first get.
  public static RepositoryModule_ProvideWorkshopRepositoryFactory create(RepositoryModule module,
      Provider<AppExecutors> appExecutorsProvider, Provider<WorkManager> workManagerProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<Repository> jalmevioSurveyRepositoryProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<PrefManager> prefManagerProvider, Provider<CropApi> cropApiProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new RepositoryModule_ProvideWorkshopRepositoryFactory(module, appExecutorsProvider, workManagerProvider, deviceUtilProvider, jalmevioSurveyRepositoryProvider, jalmevioDatabaseProvider, prefManagerProvider, cropApiProvider, networkUtilProvider);
  }

  // Static route for callers holding resolved dependencies; the parameter order, starting with
  // AppExecutors and WorkManager, must match the module method.
  public static WorkshopRepository provideWorkshopRepository(RepositoryModule instance,
      AppExecutors appExecutors, WorkManager workManager, DeviceUtil deviceUtil,
      Repository jalmevioSurveyRepository, JalmevioDatabase jalmevioDatabase,
      PrefManager prefManager, CropApi cropApi, NetworkUtil networkUtil) {
    // Passes through a non-null repository, or throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideWorkshopRepository(appExecutors, workManager, deviceUtil, jalmevioSurveyRepository, jalmevioDatabase, prefManager, cropApi, networkUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
