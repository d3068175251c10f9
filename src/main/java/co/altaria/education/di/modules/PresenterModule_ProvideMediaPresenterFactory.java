package co.altaria.education.di.modules;

import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.ui.media.MediaPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a MediaPresenter built from a MediaRepository and RxSchedulers.
 */
public final class PresenterModule_ProvideMediaPresenterFactory
    implements Factory<MediaPresenter> {
  private final PresenterModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideMediaPresenterFactory(
      PresenterModule module,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Resolves both providers on each call; no instance is kept between calls.
   */
  @Override
  public MediaPresenter get() {
    return provideMediaPresenter(
        module, mediaRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideMediaPresenterFactory create(
      PresenterModule module,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideMediaPresenterFactory(
        module, mediaRepositoryProvider, rxSchedulersProvider);
  }

  public static MediaPresenter provideMediaPresenter(
      PresenterModule instance,
      MediaRepository mediaRepository,
      RxSchedulers rxSchedulers) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideMediaPresenter(mediaRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
