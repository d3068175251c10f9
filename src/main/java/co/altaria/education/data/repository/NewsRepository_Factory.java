/*
 * Builds NewsRepository instances for Dagger. It holds one javax.inject Provider per constructor
 * dependency; get() asks each provider for a value and passes the values to newInstance, which
 * calls the @Inject constructor. create is the static way to build this factory from the
 * providers. The argument order in get, create and newInstance matches the NewsRepository
 * constructor, so any change to that constructor must be mirrored in all three.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<NewsDao> newsDaoProvider;

  private final Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public NewsRepository_Factory(
      Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<NewsDao> newsDaoProvider,
      Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.userApiProvider = userApiProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.newsDTOToNewsConverterProvider = newsDTOToNewsConverterProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Each call fetches every dependency from its provider and constructs a new NewsRepository. This
   * factory keeps no instance, so any reuse depends on the providers or an outer scope.
   */
  @Override
  public NewsRepository get() {
    return newInstance(
        prefManagerProvider.get(),
        mediaUtilProvider.get(),
        networkUtilProvider.get(),
        userApiProvider.get(),
        newsDaoProvider.get(),
        newsDTOToNewsConverterProvider.get(),
        mediaRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the seven providers; nothing is resolved until get is
   * called.
   */
  public static NewsRepository_Factory create(
      Provider<PrefManager> prefManagerProvider,
      Provider<MediaUtil> mediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<NewsDao> newsDaoProvider,
      Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new NewsRepository_Factory(
        prefManagerProvider,
        mediaUtilProvider,
        networkUtilProvider,
        userApiProvider,
        newsDaoProvider,
        newsDTOToNewsConverterProvider,
        mediaRepositoryProvider);
  }

  /**
   * Builds a repository from ready values without going through the providers.
   */
  public static NewsRepository newInstance(
      PrefManager prefManager,
      MediaUtil mediaUtil,
      NetworkUtil networkUtil,
      UserApi userApi,
      NewsDao newsDao,
      NewsDTOToNewsConverter newsDTOToNewsConverter,
      MediaRepository mediaRepository) {
    return new NewsRepository(
        prefManager,
        mediaUtil,
        networkUtil,
        userApi,
        newsDao,
        newsDTOToNewsConverter,
        mediaRepository);
  }
}
