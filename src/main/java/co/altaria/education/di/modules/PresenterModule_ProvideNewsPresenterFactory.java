/*
 * Builds a NewsPresenter for Dagger from a PresenterModule and providers of NewsRepository and
 * RxSchedulers. get asks the news repository provider first and the schedulers provider second,
 * then hands both, with the module, to provideNewsPresenter. That static method forwards them to
 * the module and rejects a null presenter with a NullPointerException bearing the message shown,
 * so a get that returns normally yields a non-null NewsPresenter.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.NewsRepository;
import co.altaria.education.ui.news.NewsPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewsPresenterFactory
    implements Factory<NewsPresenter> {
  /**
   * Module that holds provideNewsPresenter; it is captured once at construction and reused on
   * every get call.
   */
  private final PresenterModule module;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideNewsPresenterFactory(
      PresenterModule module,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public NewsPresenter get() {
    return provideNewsPresenter(
        module, newsRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideNewsPresenterFactory create(
      PresenterModule module,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideNewsPresenterFactory(
        module, newsRepositoryProvider, rxSchedulersProvider);
  }

  public static NewsPresenter provideNewsPresenter(
      PresenterModule instance,
      NewsRepository newsRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideNewsPresenter(newsRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
