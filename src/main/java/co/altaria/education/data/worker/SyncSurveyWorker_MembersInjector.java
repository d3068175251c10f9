/*
 * Fills the four injected fields of SyncSurveyWorker from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then takes one value from each provider and
 * hands it to the matching static setter, which writes straight into the package-visible field.
 * The static setters also let a caller set a single field without going through a provider.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.util.DeviceUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncSurveyWorker_MembersInjector implements MembersInjector<SyncSurveyWorker> {
  /**
   * Providers are held rather than values, so each injection asks for instances again; whether
   * they are new or shared depends on the binding's scope.
   */
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<JalmevioSurveys> jalmevioSurveysProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  public SyncSurveyWorker_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<JalmevioSurveys> jalmevioSurveysProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.jalmevioSurveysProvider = jalmevioSurveysProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the same four providers.
   */
  public static MembersInjector<SyncSurveyWorker> create(
      Provider<PrefManager> prefManagerProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<JalmevioSurveys> jalmevioSurveysProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    return new SyncSurveyWorker_MembersInjector(prefManagerProvider, deviceUtilProvider,
        jalmevioSurveysProvider, jalmevioDatabaseProvider);
  }

  @Override
  public void injectMembers(SyncSurveyWorker instance) {
    // Each provider is asked once per injection, in the order prefManager, deviceUtil,
    // jalmevioSurveys, jalmevioDatabase.
    injectPrefManager(instance, prefManagerProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
    injectJalmevioSurveys(instance, jalmevioSurveysProvider.get());
    injectJalmevioDatabase(instance, jalmevioDatabaseProvider.get());
  }

  /**
   * The direct field write works because the worker's fields are not private and this class is in
   * the same package.
   */
  public static void injectPrefManager(SyncSurveyWorker instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectDeviceUtil(SyncSurveyWorker instance, DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectJalmevioSurveys(SyncSurveyWorker instance,
      JalmevioSurveys jalmevioSurveys) {
    instance.jalmevioSurveys = jalmevioSurveys;
  }

  public static void injectJalmevioDatabase(SyncSurveyWorker instance,
      JalmevioDatabase jalmevioDatabase) {
    instance.jalmevioDatabase = jalmevioDatabase;
  }
}
