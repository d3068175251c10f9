/*
 * Dagger member injector that assigns the API and DAO fields of the worker from two providers. The
 * fields are package-private, so this class must stay in the worker's package.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.remote.ArticleApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveBookmarkWorker_MembersInjector implements MembersInjector<RemoveBookmarkWorker> {
  private final Provider<ArticleApi> articleApiProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  /**
   * Keeps the providers and calls none of them here. Each is asked for a value only during
   * injection.
   */
  public RemoveBookmarkWorker_MembersInjector(Provider<ArticleApi> articleApiProvider,
      Provider<ArticleDao> articleDaoProvider) {
    this.articleApiProvider = articleApiProvider;
    this.articleDaoProvider = articleDaoProvider;
  }

  public static MembersInjector<RemoveBookmarkWorker> create(Provider<ArticleApi> articleApiProvider,
      Provider<ArticleDao> articleDaoProvider) {
    return new RemoveBookmarkWorker_MembersInjector(articleApiProvider, articleDaoProvider);
  }

  /**
   * Fetches a fresh value from each provider per call, API first and then DAO, and writes both
   * onto the given instance.
   */
  @Override
  public void injectMembers(RemoveBookmarkWorker instance) {
    injectArticleApi(instance, articleApiProvider.get());
    injectArticleDao(instance, articleDaoProvider.get());
  }

  /**
   * Static field setter so a component can inject without holding an injector object.
   */
  public static void injectArticleApi(RemoveBookmarkWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }

  public static void injectArticleDao(RemoveBookmarkWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }
}
