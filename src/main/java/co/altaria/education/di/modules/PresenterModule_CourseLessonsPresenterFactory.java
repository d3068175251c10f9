/*
 * Produces a CourseLessonsPresenter from four dependencies: a course repository, RxSchedulers, a
 * survey database and NetworkUtil. The constructor only stores the module and the four providers,
 * and nothing is resolved until get runs. get then reads every provider once, in the module
 * method's parameter order, and passes the values through the static courseLessonsPresenter
 * helper. That helper forwards them to PresenterModule and turns a null result into a
 * NullPointerException.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.api.JalmevioDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CourseLessonsPresenterFactory implements Factory<CourseLessonsPresenter> {
  private final PresenterModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Resolved lazily like the other providers, so constructing the factory never calls this
   * provider.
   */
  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public PresenterModule_CourseLessonsPresenterFactory(PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public CourseLessonsPresenter get() {
    // Four provider calls happen per get, from left to right; if any provider is null, the
    // NullPointerException surfaces here and not in the constructor, which stores its arguments
    // unchecked.
    return courseLessonsPresenter(module, courseRepositoryProvider.get(), rxSchedulersProvider.get(), jalmevioDatabaseProvider.get(), networkUtilProvider.get());
  }

  /**
   * Same as the public constructor and takes the providers in the same order.
   */
  public static PresenterModule_CourseLessonsPresenterFactory create(PresenterModule module,
      Provider<CourseRepository> courseRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<JalmevioDatabase> jalmevioDatabaseProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new PresenterModule_CourseLessonsPresenterFactory(module, courseRepositoryProvider, rxSchedulersProvider, jalmevioDatabaseProvider, networkUtilProvider);
  }

  public static CourseLessonsPresenter courseLessonsPresenter(PresenterModule instance,
      CourseRepository courseRepository, RxSchedulers schedulers, JalmevioDatabase jalmevioDatabase,
      NetworkUtil networkUtil) {
    return Preconditions.checkNotNull(instance.courseLessonsPresenter(courseRepository, schedulers, jalmevioDatabase, networkUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
