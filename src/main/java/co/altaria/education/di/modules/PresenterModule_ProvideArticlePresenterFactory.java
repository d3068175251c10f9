/*
 * Builds an ArticlePresenter from an article repository, a metric repository and RxSchedulers,
 * using PresenterModule.provideArticlePresenter. The constructor and create only capture the
 * module and the three providers. get resolves the providers once each, in that order, and passes
 * them to the static helper. The helper calls the module and throws a NullPointerException if the
 * result is null.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MetricRepository;
import co.altaria.education.ui.article.ArticlePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideArticlePresenterFactory implements Factory<ArticlePresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Kept separate from the article repository provider; get passes its value to the module as the
   * second argument.
   */
  private final Provider<MetricRepository> metricRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideArticlePresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<MetricRepository> metricRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.metricRepositoryProvider = metricRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ArticlePresenter get() {
    return provideArticlePresenter(module, articleRepositoryProvider.get(), metricRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideArticlePresenterFactory create(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<MetricRepository> metricRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideArticlePresenterFactory(module, articleRepositoryProvider, metricRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Public and static, so the same module call and null check can run with dependencies supplied
   * directly instead of through providers.
   */
  public static ArticlePresenter provideArticlePresenter(PresenterModule instance,
      ArticleRepository articleRepository, MetricRepository metricRepository,
      RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.provideArticlePresenter(articleRepository, metricRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
