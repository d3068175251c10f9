/*
 * Supplies a LessonDetailsPresenter to Dagger from a CourseRepository, an ArticleRepository and an
 * RxSchedulers. get() resolves the three providers and passes them to the static
 * provideLessonDetailsPresenter. That method delegates to
 * PresenterModule.provideLessonDetailsPresenter and rejects a null return. create() simply calls
 * the constructor, and each get() works from freshly resolved dependencies.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.ArticleRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.course.lessondetails.LessonDetailsPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLessonDetailsPresenterFactory implements Factory<LessonDetailsPresenter> {
    private final PresenterModule module;

    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    /**
     * Course comes before article here, and get(), create() and the static method keep that same
     * order.
     */
    public PresenterModule_ProvideLessonDetailsPresenterFactory(
            PresenterModule module,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        // Plain assignments with no null checks, so a null argument shows up later, inside get().
        this.module = module;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public LessonDetailsPresenter get() {
        // All three providers are asked on every call, course repository first and schedulers
        // last. Nothing here keeps the resulting presenter.
        return provideLessonDetailsPresenter(module, courseRepositoryProvider.get(), articleRepositoryProvider.get(), rxSchedulersProvider.get());
    }

    public static PresenterModule_ProvideLessonDetailsPresenterFactory create(
            PresenterModule module,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        // Adds nothing beyond the constructor; it exists as a static way to build the factory.
        return new PresenterModule_ProvideLessonDetailsPresenterFactory(module, courseRepositoryProvider, articleRepositoryProvider, rxSchedulersProvider);
    }

    public static LessonDetailsPresenter provideLessonDetailsPresenter(
            PresenterModule instance,
            CourseRepository courseRepository,
            ArticleRepository articleRepository,
            RxSchedulers rxSchedulers) {
        // checkNotNull throws a NullPointerException with this message when the module method
        // returns null; otherwise it returns the presenter unchanged.
        return Preconditions.checkNotNull(instance.provideLessonDetailsPresenter(courseRepository, articleRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
