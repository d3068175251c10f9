/*
 * Dagger member injector that fills the metric worker's package-private article DAO, metric DAO
 * and API fields from three providers. It is kept in the worker's package so that it can reach
 * those fields.
 */
package co.altaria.education.data.worker;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.remote.ArticleApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveMetricWorker_MembersInjector implements MembersInjector<SaveMetricWorker> {
  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<MetricDao> metricDaoProvider;

  private final Provider<ArticleApi> articleApiProvider;

  /**
   * Keeps the three providers. No value is requested until injection.
   */
  public SaveMetricWorker_MembersInjector(Provider<ArticleDao> articleDaoProvider,
      Provider<MetricDao> metricDaoProvider, Provider<ArticleApi> articleApiProvider) {
    this.articleDaoProvider = articleDaoProvider;
    this.metricDaoProvider = metricDaoProvider;
    this.articleApiProvider = articleApiProvider;
  }

  public static MembersInjector<SaveMetricWorker> create(Provider<ArticleDao> articleDaoProvider,
      Provider<MetricDao> metricDaoProvider, Provider<ArticleApi> articleApiProvider) {
    return new SaveMetricWorker_MembersInjector(articleDaoProvider, metricDaoProvider, articleApiProvider);
  }

  /**
   * On each call it requests a value from every provider, in the order article DAO, metric DAO,
   * API, and assigns each to the instance.
   */
  @Override
  public void injectMembers(SaveMetricWorker instance) {
    injectArticleDao(instance, articleDaoProvider.get());
    injectMetricDao(instance, metricDaoProvider.get());
    injectArticleApi(instance, articleApiProvider.get());
  }

  public static void injectArticleDao(SaveMetricWorker instance, ArticleDao articleDao) {
    instance.articleDao = articleDao;
  }

  /**
   * Static setter for the metric DAO, so a component can inject this field without an injector
   * object.
   */
  public static void injectMetricDao(SaveMetricWorker instance, MetricDao metricDao) {
    instance.metricDao = metricDao;
  }

  /**
   * Static setter for the API field, matching the other two setters.
   */
  public static void injectArticleApi(SaveMetricWorker instance, ArticleApi articleApi) {
    instance.articleApi = articleApi;
  }
}
