/*
 * Produces a CategoryPresenter from a category repository, an article repository and RxSchedulers
 * by calling PresenterModule.provideCategoryPresenter. Construction only stores the module and the
 * three providers. Each get call resolves the providers once, in the order category repository,
 * article repository, schedulers. It passes them through the static helper, which forwards them to
 * the module and converts a null result into a NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.ui.category.CategoryPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCategoryPresenterFactory implements Factory<CategoryPresenter> {
  private final PresenterModule module;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Resolved after the category repository in get; its value becomes the module call's second
   * argument, named articlesRepository in the helper.
   */
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideCategoryPresenterFactory(PresenterModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CategoryPresenter get() {
    return provideCategoryPresenter(module, categoryRepositoryProvider.get(), articleRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideCategoryPresenterFactory create(PresenterModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideCategoryPresenterFactory(module, categoryRepositoryProvider, articleRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Returns the module's presenter unchanged when it is non-null; otherwise checkNotNull throws
   * with the message below.
   */
  public static CategoryPresenter provideCategoryPresenter(PresenterModule instance,
      CategoryRepository categoryRepository, ArticleRepository articlesRepository,
      RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.provideCategoryPresenter(categoryRepository, articlesRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
