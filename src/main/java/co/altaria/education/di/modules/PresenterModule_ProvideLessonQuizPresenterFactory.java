/*
 * Builds a LessonQuizPresenter for Dagger by pairing a PresenterModule with providers of its
 * CourseRepository and RxSchedulers dependencies. get pulls one value from each provider, in that
 * order, and hands them to the static provideLessonQuizPresenter. That method calls the module and
 * turns a null result into a NullPointerException carrying the message shown. No result is cached
 * here, so each get call reaches the module again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.course.lessonquiz.LessonQuizPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLessonQuizPresenterFactory
    implements Factory<LessonQuizPresenter> {
  /**
   * Module whose provideLessonQuizPresenter method does the actual construction; it is stored as
   * given and is not checked for null here.
   */
  private final PresenterModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_ProvideLessonQuizPresenterFactory(
      PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public LessonQuizPresenter get() {
    return provideLessonQuizPresenter(
        module, courseRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_ProvideLessonQuizPresenterFactory create(
      PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_ProvideLessonQuizPresenterFactory(
        module, courseRepositoryProvider, rxSchedulersProvider);
  }

  public static LessonQuizPresenter provideLessonQuizPresenter(
      PresenterModule instance,
      CourseRepository courseRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.provideLessonQuizPresenter(courseRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
