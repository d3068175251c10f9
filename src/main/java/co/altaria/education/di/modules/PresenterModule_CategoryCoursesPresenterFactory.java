/*
 * Builds a CategoryCoursesPresenter for the dependency graph from a course repository and an
 * RxSchedulers instance. get resolves both from their providers and passes them, with the module,
 * to the static categoryCoursesPresenter helper. That helper calls the module's method of the same
 * name and rejects a null result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CategoryCoursesPresenterFactory implements Factory<CategoryCoursesPresenter> {
  private final PresenterModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PresenterModule_CategoryCoursesPresenterFactory(PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CategoryCoursesPresenter get() {
    // Providers are read in the order the module method takes its arguments, repository first and
    // schedulers second, and each get call reads each provider once.
    return categoryCoursesPresenter(module, courseRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_CategoryCoursesPresenterFactory create(PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_CategoryCoursesPresenterFactory(module, courseRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Public and static, so the presenter can be built from ready objects without creating a
   * factory; a null from the module becomes a NullPointerException.
   */
  public static CategoryCoursesPresenter categoryCoursesPresenter(PresenterModule instance,
      CourseRepository courseRepository, RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.categoryCoursesPresenter(courseRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
