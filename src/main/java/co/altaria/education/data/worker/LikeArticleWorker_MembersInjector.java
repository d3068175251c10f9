/*
 * Dagger member injector that fills the worker's two package-private fields from providers. It
 * must sit in the same package, because those fields are not public.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.remote.ArticleApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeArticleWorker_MembersInjector implements MembersInjector<LikeArticleWorker> {
  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<ArticleApi> articleApiProvider;

  /**
   * Stores the providers unchanged. Values are fetched from them only when injectMembers runs.
   */
  public LikeArticleWorker_MembersInjector(Provider<ArticleDao> articleDaoProvider,
      Provider<ArticleApi> articleApiProvider) {
    this.articleDaoProvider = articleDaoProvider;
    this.articleApiProvider = articleApiProvider;
  }

  public static MembersInjector<LikeArticleWorker> create(Provider<ArticleDao> articleDaoProvider,
      Provider<ArticleApi> articleApiProvider) {
    return new LikeArticleWorker_MembersInjector(articleDaoProvider, articleApiProvider);
  }

  /**
   * Calls get() on each provider on every injection, DAO first and then API. The worker receives
   * whatever instance each provider supplies at that moment.
   */
  @Override
  public void injectMembers(LikeArticleWorker instance) {
    injectArticleDao(instance, articleDaoProvider.get());
    injectArticleApi(instance, articleApiProvider.get());
  }

  /**
   * Static setter that lets the component assign the field directly without building an injector
   * instance.
   */
  public static void injectArticleDao(LikeArticleWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  public static void injectArticleApi(LikeArticleWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }
}
