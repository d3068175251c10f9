/*
 * Dagger member injector for the bookmark-saving worker that fills three package-private fields:
 * the executors, the API and the DAO. Each value comes from its own provider. Because the fields
 * lack public access, this class has to live in the worker's package.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.util.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveBookmarkWorker_MembersInjector implements MembersInjector<SaveBookmarkWorker> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ArticleApi> articleApiProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  /**
   * Keeps all three providers. Nothing is fetched until injectMembers runs.
   */
  public SaveBookmarkWorker_MembersInjector(Provider<AppExecutors> appExecutorsProvider,
      Provider<ArticleApi> articleApiProvider, Provider<ArticleDao> articleDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.articleApiProvider = articleApiProvider;
    this.articleDaoProvider = articleDaoProvider;
  }

  public static MembersInjector<SaveBookmarkWorker> create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ArticleApi> articleApiProvider,
      Provider<ArticleDao> articleDaoProvider) {
    return new SaveBookmarkWorker_MembersInjector(appExecutorsProvider, articleApiProvider, articleDaoProvider);
  }

  /**
   * Asks each provider for a value on every call, in the order executors, API, DAO, and assigns it
   * to the matching field of the instance.
   */
  @Override
  public void injectMembers(SaveBookmarkWorker instance) {
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectArticleApi(instance, articleApiProvider.get());
    injectArticleDao(instance, articleDaoProvider.get());
  }

  /**
   * Static setter that a component can call to set the executors field directly, without an
   * injector instance.
   */
  public static void injectAppExecutors(SaveBookmarkWorker instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectArticleApi(SaveBookmarkWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }

  /**
   * Static setter for the DAO field, used the same way as the other setters.
   */
  public static void injectArticleDao(SaveBookmarkWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }
}
