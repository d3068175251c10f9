/*
 * Creates a BookmarkPresenter from an article repository and RxSchedulers via
 * PresenterModule.provideBookmarkPresenter. On every call, get resolves both providers, article
 * repository first, and then delegates to the static helper. That helper makes the module call and
 * rejects null with a NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.ui.bookmark.BookmarkPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideBookmarkPresenterFactory implements Factory<BookmarkPresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores the references, so building the factory never calls a provider; that happens in
   * get.
   */
  public PresenterModule_ProvideBookmarkPresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public BookmarkPresenter get() {
    return provideBookmarkPresenter(module, articleRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideBookmarkPresenterFactory create(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideBookmarkPresenterFactory(module, articleRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * A null module result never escapes, because checkNotNull throws with the message below.
   */
  public static BookmarkPresenter provideBookmarkPresenter(PresenterModule instance,
      ArticleRepository articleRepository, RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.provideBookmarkPresenter(articleRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
