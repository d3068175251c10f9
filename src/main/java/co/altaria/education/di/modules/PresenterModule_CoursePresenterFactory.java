/*
 * Creates a CoursePresenter from a course-category repository, a course repository, RxSchedulers
 * and a category repository. The four providers are stored unresolved, and get resolves each once
 * per call. It passes the results, with the module, to the static coursePresenter helper. That
 * helper calls PresenterModule.coursePresenter and throws a NullPointerException with a fixed
 * message if the module returns null, so a non-null presenter is the only successful outcome.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CoursePresenterFactory implements Factory<CoursePresenter> {
  private final PresenterModule module;

  private final Provider<CourseCategoryRepository> courseCategoryRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public PresenterModule_CoursePresenterFactory(PresenterModule module,
      Provider<CourseCategoryRepository> courseCategoryRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    this.module = module;
    this.courseCategoryRepositoryProvider = courseCategoryRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public CoursePresenter get() {
    // The provider order here (course-category, course, schedulers, category) mirrors the module
    // method's parameters, so reordering one side means reordering the other.
    return coursePresenter(module, courseCategoryRepositoryProvider.get(), courseRepositoryProvider.get(), rxSchedulersProvider.get(), categoryRepositoryProvider.get());
  }

  public static PresenterModule_CoursePresenterFactory create(PresenterModule module,
      Provider<CourseCategoryRepository> courseCategoryRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new PresenterModule_CoursePresenterFactory(module, courseCategoryRepositoryProvider, courseRepositoryProvider, rxSchedulersProvider, categoryRepositoryProvider);
  }

  /**
   * The parameter named courseRepository holds the CourseCategoryRepository and courseRepository2
   * holds the CourseRepository; they reach the module in that order, as its first and second
   * arguments.
   */
  public static CoursePresenter coursePresenter(PresenterModule instance,
      CourseCategoryRepository courseRepository, CourseRepository courseRepository2,
      RxSchedulers schedulers, CategoryRepository categoryRepository) {
    return Preconditions.checkNotNull(instance.coursePresenter(courseRepository, courseRepository2, schedulers, categoryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
