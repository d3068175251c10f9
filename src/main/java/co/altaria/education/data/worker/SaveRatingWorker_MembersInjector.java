/*
 * Dagger member injector that assigns the rating worker's package-private API and DAO fields from
 * two providers. It must share the worker's package to reach them.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.remote.ArticleApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveRatingWorker_MembersInjector implements MembersInjector<SaveRatingWorker> {
  private final Provider<ArticleApi> articleApiProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  /**
   * Keeps both providers without calling them.
   */
  public SaveRatingWorker_MembersInjector(Provider<ArticleApi> articleApiProvider,
      Provider<ArticleDao> articleDaoProvider) {
    this.articleApiProvider = articleApiProvider;
    this.articleDaoProvider = articleDaoProvider;
  }

  public static MembersInjector<SaveRatingWorker> create(Provider<ArticleApi> articleApiProvider,
      Provider<ArticleDao> articleDaoProvider) {
    return new SaveRatingWorker_MembersInjector(articleApiProvider, articleDaoProvider);
  }

  /**
   * Calls get() on each provider on every injection, API first and then DAO, and writes the
   * results onto the instance.
   */
  @Override
  public void injectMembers(SaveRatingWorker instance) {
    injectArticleApi(instance, articleApiProvider.get());
    injectArticleDao(instance, articleDaoProvider.get());
  }

  public static void injectArticleApi(SaveRatingWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }

  /**
   * Static setter that a component uses to assign the DAO field without building an injector.
   */
  public static void injectArticleDao(SaveRatingWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }
}
