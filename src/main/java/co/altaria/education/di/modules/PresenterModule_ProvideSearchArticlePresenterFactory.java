/*
 * Produces a SearchArticlePresenter from an ArticleRepository and an RxSchedulers, each fetched
 * from its own provider when get() runs. Both are fed to
 * PresenterModule.provideSearchArticlePresenter via the static helper, which turns a null module
 * result into a NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.ui.search.SearchArticlePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchArticlePresenterFactory implements Factory<SearchArticlePresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Second dependency, resolved after the article repository in each get() call.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideSearchArticlePresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SearchArticlePresenter get() {
    // Java evaluates the arguments left to right, so the article repository is resolved before the
    // schedulers; if the first provider throws, the second is not asked during that call.
    return provideSearchArticlePresenter(module, articleRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideSearchArticlePresenterFactory create(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Has the same effect as calling the constructor directly.
    return new PresenterModule_ProvideSearchArticlePresenterFactory(module, articleRepositoryProvider, rxSchedulersProvider);
  }

  public static SearchArticlePresenter provideSearchArticlePresenter(PresenterModule instance,
      ArticleRepository articleRepository, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideSearchArticlePresenter(articleRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
