/*
 * Assembles a SplashPresenter from five repositories (article, category, survey, user, crop) plus
 * an RxSchedulers, each supplied by its own provider. get() resolves all six providers at call
 * time. It forwards them, with the stored PresenterModule, to the static provideSplashPresenter,
 * which calls the module and rejects a null result. The constructor, create and the helper all
 * share one fixed parameter order, so adding a dependency means updating all three in step.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.splash.SplashPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final PresenterModule module;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CropRepository> cropRepositoryProvider;

  /**
   * Last dependency, resolved after all five repositories in each get() call.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores all six providers without resolving them, so constructing the factory touches none of
   * the repositories.
   */
  public PresenterModule_ProvideSplashPresenterFactory(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CropRepository> cropRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cropRepositoryProvider = cropRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments are evaluated left to right: article, category, survey, user, crop, then
    // schedulers. If, say, the survey provider throws, the user, crop and scheduler providers are
    // not called for that attempt.
    return provideSplashPresenter(module, articleRepositoryProvider.get(), categoryRepositoryProvider.get(), surveyRepositoryProvider.get(), userRepositoryProvider.get(), cropRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same six-provider order.
   */
  public static PresenterModule_ProvideSplashPresenterFactory create(PresenterModule module,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CropRepository> cropRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideSplashPresenterFactory(module, articleRepositoryProvider, categoryRepositoryProvider, surveyRepositoryProvider, userRepositoryProvider, cropRepositoryProvider, rxSchedulersProvider);
  }

  public static SplashPresenter provideSplashPresenter(PresenterModule instance,
      ArticleRepository articleRepository, CategoryRepository categoryRepository,
      SurveyRepository surveyRepository, UserRepository userRepository,
      CropRepository cropRepository, RxSchedulers rxSchedulers) {
    // Throws a NullPointerException with the message below if the module returns null, so get()
    // hands back only non-null presenters.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(articleRepository, categoryRepository, surveyRepository, userRepository, cropRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
