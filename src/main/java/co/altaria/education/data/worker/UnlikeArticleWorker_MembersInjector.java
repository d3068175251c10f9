/*
 * Fills the articleDao and articleApi fields of UnlikeArticleWorker from Dagger providers.
 * injectMembers takes one value from each provider, the dao first, and passes it to the matching
 * static setter.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.remote.ArticleApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlikeArticleWorker_MembersInjector implements MembersInjector<UnlikeArticleWorker> {
  /**
   * Each provider is kept and queried on every injectMembers call, so one injector can serve many
   * workers.
   */
  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<ArticleApi> articleApiProvider;

  public UnlikeArticleWorker_MembersInjector(Provider<ArticleDao> articleDaoProvider,
      Provider<ArticleApi> articleApiProvider) {
    this.articleDaoProvider = articleDaoProvider;
    this.articleApiProvider = articleApiProvider;
  }

  public static MembersInjector<UnlikeArticleWorker> create(
      Provider<ArticleDao> articleDaoProvider, Provider<ArticleApi> articleApiProvider) {
    return new UnlikeArticleWorker_MembersInjector(articleDaoProvider, articleApiProvider);
  }

  @Override
  public void injectMembers(UnlikeArticleWorker instance) {
    injectArticleDao(instance, articleDaoProvider.get());
    injectArticleApi(instance, articleApiProvider.get());
  }

  /**
   * Writes the package-visible field directly and can be called on its own to set a single
   * dependency.
   */
  public static void injectArticleDao(UnlikeArticleWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  public static void injectArticleApi(UnlikeArticleWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }
}
