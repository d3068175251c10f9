/*
 * Builds UserRepository instances for Dagger from one provider per constructor argument. Each
 * get() pulls a value from every provider and passes them to newInstance, which calls the
 * UserRepository constructor, so whether instances are shared depends on the providers, not on
 * this class. create wraps the constructor, and newInstance can be called directly with ready
 * values.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<OrganisationDao> organisationDaoProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  public UserRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrganisationDao> organisationDaoProvider, Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.organisationDaoProvider = organisationDaoProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.userApiProvider = userApiProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
  }

  @Override
  public UserRepository get() {
    // A new UserRepository is created on every call; the providers are asked in constructor order,
    // from appExecutors to jalmevioDatabase.
    return newInstance(appExecutorsProvider.get(), organisationDaoProvider.get(), prefManagerProvider.get(), mediaUtilProvider.get(), networkUtilProvider.get(), userApiProvider.get(), jalmevioDatabaseProvider.get());
  }

  public static UserRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrganisationDao> organisationDaoProvider, Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    return new UserRepository_Factory(appExecutorsProvider, organisationDaoProvider, prefManagerProvider, mediaUtilProvider, networkUtilProvider, userApiProvider, jalmevioDatabaseProvider);
  }

  /**
   * Bypasses the providers; arguments go to the UserRepository constructor in the same order.
   */
  public static UserRepository newInstance(AppExecutors appExecutors,
      OrganisationDao organisationDao, PrefManager prefManager, MediaUtil mediaUtil,
      NetworkUtil networkUtil, UserApi userApi, JalmevioDatabase jalmevioDatabase) {
    return new UserRepository(appExecutors, organisationDao, prefManager, mediaUtil, networkUtil, userApi, jalmevioDatabase);
  }
}
