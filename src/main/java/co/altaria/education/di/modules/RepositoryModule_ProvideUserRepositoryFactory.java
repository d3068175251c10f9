/*
 * Supplies UserRepository instances to Dagger from seven providers: executors, the organisation
 * DAO, preferences, media and network helpers, the user API and the jalmevio database. These are
 * forwarded to RepositoryModule.provideUserRepository. The constructor and create only store
 * providers, and each get resolves all of them again. Within this class the static
 * provideUserRepository is the only route to the module method, and it rejects a null result with
 * a NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  // Module whose provideUserRepository builds the repository; the factory contributes provider
  // resolution and the null check.
  private final RepositoryModule module;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<OrganisationDao> organisationDaoProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<UserApi> userApiProvider;

  // The jalmevio database comes from the surveys library, unlike the app's own UserApi and
  // OrganisationDao.
  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrganisationDao> organisationDaoProvider, Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    this.module = module;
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
    // Arguments are evaluated left to right, so providers are resolved in this order, AppExecutors
    // first and the jalmevio database last, on every get.
    return provideUserRepository(module, appExecutorsProvider.get(), organisationDaoProvider.get(), prefManagerProvider.get(), mediaUtilProvider.get(), networkUtilProvider.get(), userApiProvider.get(), jalmevioDatabaseProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrganisationDao> organisationDaoProvider, Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider) {
    // No argument is checked here; a null provider surfaces only when get calls it.
    return new RepositoryModule_ProvideUserRepositoryFactory(module, appExecutorsProvider, organisationDaoProvider, prefManagerProvider, mediaUtilProvider, networkUtilProvider, userApiProvider, jalmevioDatabaseProvider);
  }

  // Usable directly with resolved dependencies; parameter order must match the module method's
  // order, beginning with AppExecutors.
  public static UserRepository provideUserRepository(RepositoryModule instance,
      AppExecutors appExecutors, OrganisationDao organisationDao, PrefManager prefManager,
      MediaUtil mediaUtil, NetworkUtil networkUtil, UserApi userApi,
      JalmevioDatabase jalmevioDatabase) {
    // NullPointerException with this message if the module returns null; otherwise the value
    // passes through unchanged.
    return Preconditions.checkNotNull(instance.provideUserRepository(appExecutors, organisationDao, prefManager, mediaUtil, networkUtil, userApi, jalmevioDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
