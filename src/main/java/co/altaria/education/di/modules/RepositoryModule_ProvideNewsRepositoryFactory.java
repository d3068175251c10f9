/*
 * Supplies a NewsRepository from seven inputs by passing them to the module's
 * provideNewsRepository. The inputs are preferences, media and network helpers, a UserApi, a
 * NewsDao, a converter from the news UI package, and a MediaRepository. The remote source is a
 * UserApi; no news-specific API is among the inputs. Both get() and direct callers go through the
 * static provide method, which checks the module's result for null before it is returned.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.data.repository.NewsRepository;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<NewsDao> newsDaoProvider;

  /**
   * Converter from news DTOs to news objects, taken from the ui.news package and handed to the
   * module along with the data sources.
   */
  private final Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider;

  /**
   * A repository of the same type the media factory in this package returns; it must be available
   * before a NewsRepository can be built.
   */
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public RepositoryModule_ProvideNewsRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<UserApi> userApiProvider,
      Provider<NewsDao> newsDaoProvider,
      Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.userApiProvider = userApiProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.newsDTOToNewsConverterProvider = newsDTOToNewsConverterProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public NewsRepository get() {
    // Java evaluates the seven provider calls left to right, from PrefManager through
    // MediaRepository. All seven are fetched again on each call, and the module builds a new
    // repository each time.
    return provideNewsRepository(module, prefManagerProvider.get(), mediaUtilProvider.get(), networkUtilProvider.get(), userApiProvider.get(), newsDaoProvider.get(), newsDTOToNewsConverterProvider.get(), mediaRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideNewsRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<UserApi> userApiProvider,
      Provider<NewsDao> newsDaoProvider,
      Provider<NewsDTOToNewsConverter> newsDTOToNewsConverterProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // Takes the same providers in the same order as the constructor; every provider has a
    // different generic type, so a swapped pair fails to compile.
    return new RepositoryModule_ProvideNewsRepositoryFactory(module, prefManagerProvider, mediaUtilProvider, networkUtilProvider, userApiProvider, newsDaoProvider, newsDTOToNewsConverterProvider, mediaRepositoryProvider);
  }

  public static NewsRepository provideNewsRepository(RepositoryModule instance,
      PrefManager prefManager, MediaUtil mediaUtil, NetworkUtil networkUtil, UserApi userApi,
      NewsDao newsDao, NewsDTOToNewsConverter newsDTOToNewsConverter,
      MediaRepository mediaRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideNewsRepository(prefManager, mediaUtil, networkUtil, userApi, newsDao, newsDTOToNewsConverter, mediaRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
