/*
 * Supplies an ExplorePresenter to Dagger, drawing on eight dependencies: article, category, user,
 * crop, course, news and course-category repositories, plus RxSchedulers. The constructor and
 * create() take the providers in one fixed order. get() resolves each provider in that same order
 * and passes the results to the static provideExplorePresenter. That method forwards them to
 * PresenterModule.provideExplorePresenter and rejects a null result. The providers are held in
 * final fields and nothing is cached, so every get() resolves all eight again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.data.repository.NewsRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.main.explore.ExplorePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideExplorePresenterFactory implements Factory<ExplorePresenter> {
    private final PresenterModule module;

    /**
     * The fields are kept in the same order as the constructor parameters, which keeps the
     * assignments and the argument list in get() easy to check against each other.
     */
    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<CropRepository> cropRepositoryProvider;

    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<NewsRepository> newsRepositoryProvider;

    private final Provider<CourseCategoryRepository> courseCategoryRepositoryProvider;

    /**
     * Parameter order is module, article, category, user, schedulers, crop, course, news, course
     * category. create() and provideExplorePresenter use the same order, so adding a dependency
     * means changing all three signatures together.
     */
    public PresenterModule_ProvideExplorePresenterFactory(PresenterModule module,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<CropRepository> cropRepositoryProvider,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<NewsRepository> newsRepositoryProvider,
            Provider<CourseCategoryRepository> courseCategoryRepositoryProvider) {
        // The assignments are plain stores without null checks, so a null provider passed here
        // only causes a failure once get() calls it.
        this.module = module;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.cropRepositoryProvider = cropRepositoryProvider;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.courseCategoryRepositoryProvider = courseCategoryRepositoryProvider;
    }

    @Override
    public ExplorePresenter get() {
        // All eight providers are called left to right on every invocation, article first and
        // courseCategory last. Any exception from one of them stops the later ones from being
        // resolved and prevents the presenter from being built.
        return provideExplorePresenter(module, articleRepositoryProvider.get(), categoryRepositoryProvider.get(), userRepositoryProvider.get(), rxSchedulersProvider.get(), cropRepositoryProvider.get(), courseRepositoryProvider.get(), newsRepositoryProvider.get(), courseCategoryRepositoryProvider.get());
    }

    public static PresenterModule_ProvideExplorePresenterFactory create(PresenterModule module,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<CropRepository> cropRepositoryProvider,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<NewsRepository> newsRepositoryProvider,
            Provider<CourseCategoryRepository> courseCategoryRepositoryProvider) {
        // create() only forwards its arguments to the constructor in the same order and adds no
        // checks or caching.
        return new PresenterModule_ProvideExplorePresenterFactory(module, articleRepositoryProvider, categoryRepositoryProvider, userRepositoryProvider, rxSchedulersProvider, cropRepositoryProvider, courseRepositoryProvider, newsRepositoryProvider, courseCategoryRepositoryProvider);
    }

    /**
     * Can be called directly with already-resolved dependencies, bypassing the providers. This is
     * how get() builds the presenter after resolving them.
     */
    public static ExplorePresenter provideExplorePresenter(PresenterModule instance,
            ArticleRepository articleRepository, CategoryRepository categoryRepository,
            UserRepository userRepository, RxSchedulers rxSchedulers,
            CropRepository cropRepository, CourseRepository courseRepository,
            NewsRepository newsRepository, CourseCategoryRepository courseCategoryRepository) {
        // checkNotNull passes a non-null presenter through and throws a NullPointerException with
        // this message if the module method returns null.
        return Preconditions.checkNotNull(instance.provideExplorePresenter(articleRepository, categoryRepository, userRepository, rxSchedulers, cropRepository, courseRepository, newsRepository, courseCategoryRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
