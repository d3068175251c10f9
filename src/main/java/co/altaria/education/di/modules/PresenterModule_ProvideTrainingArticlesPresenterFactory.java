/*
 * Produces a TrainingArticlesPresenter from an ArticleRepository, a MediaRepository and an
 * RxSchedulers. The constructor only stores the module and the three providers. Each time get()
 * runs, it resolves the providers in that order and passes the results to the static helper. The
 * helper invokes PresenterModule.provideTrainingArticlesPresenter and rejects a null return with a
 * NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTrainingArticlesPresenterFactory implements Factory<TrainingArticlesPresenter> {
  /**
   * Module instance that builds each presenter; the same one serves every get() call.
   */
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideTrainingArticlesPresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public TrainingArticlesPresenter get() {
    // Left-to-right evaluation resolves the article repository first, then media, then schedulers;
    // an exception from an earlier provider skips the later ones.
    return provideTrainingArticlesPresenter(module, articleRepositoryProvider.get(), mediaRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideTrainingArticlesPresenterFactory create(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideTrainingArticlesPresenterFactory(module, articleRepositoryProvider, mediaRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Usable without a factory, given an explicit module and the three dependencies; the arguments
   * pass through unchecked, and only the return value is null-checked.
   */
  public static TrainingArticlesPresenter provideTrainingArticlesPresenter(PresenterModule instance,
      ArticleRepository articleRepository, MediaRepository mediaRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideTrainingArticlesPresenter(articleRepository, mediaRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
