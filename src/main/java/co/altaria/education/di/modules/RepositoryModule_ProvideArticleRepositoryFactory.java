/*
 * Builds an ArticleRepository from eight dependencies by resolving each provider and passing the
 * values to RepositoryModule.provideArticleRepository, which forwards them to the repository's
 * constructor. One of those dependencies is MediaRepository, which is itself a provided
 * repository, so resolving mediaRepositoryProvider can first trigger building MediaRepository from
 * its DAO. get() creates a new repository on each call; keeping the single instance that the
 * module's @Singleton calls for is left to whatever calls this factory.
 */
package co.altaria.education.di.modules;

import androidx.work.WorkManager;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<MediaUtil> mediaUtilProvider;

  private final Provider<ArticleApi> articleApiProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  // This is the same survey-library Repository that the module calls jalmevioSurveyRepository;
  // only the name differs.
  private final Provider<Repository> repositoryProvider;

  // The constructor only stores the providers and resolves none of them, so no dependency,
  // MediaRepository included, is built until get() is called.
  public RepositoryModule_ProvideArticleRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<WorkManager> workManagerProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<ArticleApi> articleApiProvider, Provider<ArticleDao> articleDaoProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Repository> repositoryProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.workManagerProvider = workManagerProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.articleApiProvider = articleApiProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleRepository get() {
    // Arguments are resolved left to right, so prefManagerProvider is asked first and
    // repositoryProvider last. The order must match the static provideArticleRepository, which in
    // turn mirrors the module method's parameter sequence.
    return provideArticleRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), workManagerProvider.get(), mediaUtilProvider.get(), articleApiProvider.get(), articleDaoProvider.get(), mediaRepositoryProvider.get(), repositoryProvider.get());
  }

  // Equivalent to calling the constructor; a static entry point taking the same nine arguments in
  // the same order.
  public static RepositoryModule_ProvideArticleRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<WorkManager> workManagerProvider, Provider<MediaUtil> mediaUtilProvider,
      Provider<ArticleApi> articleApiProvider, Provider<ArticleDao> articleDaoProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ProvideArticleRepositoryFactory(module, prefManagerProvider, networkUtilProvider, workManagerProvider, mediaUtilProvider, articleApiProvider, articleDaoProvider, mediaRepositoryProvider, repositoryProvider);
  }

  public static ArticleRepository provideArticleRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, WorkManager workManager,
      MediaUtil mediaUtil, ArticleApi articleApi, ArticleDao articleDao,
      MediaRepository mediaRepository, Repository repository) {
    // Passes the eight values positionally. Because each has a distinct type, a reordering here
    // would be caught at compile time. A null result throws a NullPointerException carrying the
    // message instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideArticleRepository(prefManager, networkUtil, workManager, mediaUtil, articleApi, articleDao, mediaRepository, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
