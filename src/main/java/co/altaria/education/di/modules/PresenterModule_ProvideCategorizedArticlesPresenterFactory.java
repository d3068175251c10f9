/*
 * Supplies a CategorizedArticlePresenter using PresenterModule.provideCategorizedArticlesPresenter
 * with an article repository and RxSchedulers. The factory holds the module and two providers. get
 * reads each provider once per call and passes the values to the static helper, which calls the
 * module and throws a NullPointerException on a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.ui.categorizedarticle.CategorizedArticlePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCategorizedArticlesPresenterFactory implements Factory<CategorizedArticlePresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideCategorizedArticlesPresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CategorizedArticlePresenter get() {
    // The argument order, repository then schedulers, follows the module method's signature.
    return provideCategorizedArticlesPresenter(module, articleRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the module and both providers in the
   * same order.
   */
  public static PresenterModule_ProvideCategorizedArticlesPresenterFactory create(
      PresenterModule module, Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideCategorizedArticlesPresenterFactory(module, articleRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already at hand.
   */
  public static CategorizedArticlePresenter provideCategorizedArticlesPresenter(
      PresenterModule instance, ArticleRepository articleRepository, RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.provideCategorizedArticlesPresenter(articleRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
