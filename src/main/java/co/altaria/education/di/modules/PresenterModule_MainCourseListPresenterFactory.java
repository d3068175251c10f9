/*
 * Yields a MainCourseListPresenter built from a course-category repository, a category repository
 * and RxSchedulers. Each get call reads the three providers once, in that order, and passes them
 * with the stored module to the static mainCourseListPresenter helper. The helper forwards to the
 * module method of the same name and converts a null return into a NullPointerException, so a
 * caller of get receives either a presenter or an exception.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CategoryRepository;
import co.altaria.education.data.repository.CourseCategoryRepository;
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_MainCourseListPresenterFactory implements Factory<MainCourseListPresenter> {
  private final PresenterModule module;

  private final Provider<CourseCategoryRepository> courseCategoryRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores its arguments without checks; a null provider only shows up later, as a
   * NullPointerException when get dereferences it.
   */
  public PresenterModule_MainCourseListPresenterFactory(PresenterModule module,
      Provider<CourseCategoryRepository> courseCategoryRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.courseCategoryRepositoryProvider = courseCategoryRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MainCourseListPresenter get() {
    return mainCourseListPresenter(module, courseCategoryRepositoryProvider.get(), categoryRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static PresenterModule_MainCourseListPresenterFactory create(PresenterModule module,
      Provider<CourseCategoryRepository> courseCategoryRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PresenterModule_MainCourseListPresenterFactory(module, courseCategoryRepositoryProvider, categoryRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Can be called directly with dependencies that are already built, bypassing the providers; the
   * null check still applies.
   */
  public static MainCourseListPresenter mainCourseListPresenter(PresenterModule instance,
      CourseCategoryRepository courseCategoryRepository, CategoryRepository categoryRepository,
      RxSchedulers schedulers) {
    return Preconditions.checkNotNull(instance.mainCourseListPresenter(courseCategoryRepository, categoryRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
