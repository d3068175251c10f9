/*
 * Supplies a CourseRepository by fetching seven inputs from providers and passing them, together
 * with the module, to provideCourseRepository. The inputs mix the app's own data access objects
 * (course and lesson DAOs, the course API, preferences, network helper) with two objects from the
 * surveys library. get() is the normal path. create and the static provide method let the same
 * wiring be built from providers or from values already in hand. The module's result is checked
 * for null before it is returned.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CourseRepository from seven inputs. Two of them are types from the surveys library:
 * JalmevioDatabase and its Repository.
 */
public final class RepositoryModule_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  /**
   * The module whose provideCourseRepository builds the repository; the factory never constructs a
   * CourseRepository itself.
   */
  private final RepositoryModule module;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<CourseApi> courseApiProvider;

  private final Provider<CourseDao> courseDaoProvider;

  private final Provider<LessonDao> lessonDaoProvider;

  /**
   * Supplies the surveys library's database object, which is handed to the module unchanged
   * alongside the app's own DAOs.
   */
  private final Provider<JalmevioDatabase> jalmevioDatabaseProvider;

  /**
   * The surveys prefix is there because the bare type Repository comes from com.jalmevio.surveys
   * and is not one of this app's repository classes.
   */
  private final Provider<Repository> jalmevioSurveysRepositoryProvider;

  public RepositoryModule_ProvideCourseRepositoryFactory(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<CourseApi> courseApiProvider, Provider<CourseDao> courseDaoProvider,
      Provider<LessonDao> lessonDaoProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<Repository> jalmevioSurveysRepositoryProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.courseApiProvider = courseApiProvider;
    this.courseDaoProvider = courseDaoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.jalmevioDatabaseProvider = jalmevioDatabaseProvider;
    this.jalmevioSurveysRepositoryProvider = jalmevioSurveysRepositoryProvider;
  }

  @Override
  public CourseRepository get() {
    // Java evaluates these arguments left to right, so the app's providers are asked first and the
    // two surveys-library providers last. Each call to get() fetches all seven again and runs the
    // module method again.
    return provideCourseRepository(module, prefManagerProvider.get(), networkUtilProvider.get(), courseApiProvider.get(), courseDaoProvider.get(), lessonDaoProvider.get(), jalmevioDatabaseProvider.get(), jalmevioSurveysRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideCourseRepositoryFactory create(RepositoryModule module,
      Provider<PrefManager> prefManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<CourseApi> courseApiProvider, Provider<CourseDao> courseDaoProvider,
      Provider<LessonDao> lessonDaoProvider, Provider<JalmevioDatabase> jalmevioDatabaseProvider,
      Provider<Repository> jalmevioSurveysRepositoryProvider) {
    // Arguments are positional. Each provider has a distinct generic type, so passing two of them
    // in swapped order fails to compile instead of miswiring silently.
    return new RepositoryModule_ProvideCourseRepositoryFactory(module, prefManagerProvider, networkUtilProvider, courseApiProvider, courseDaoProvider, lessonDaoProvider, jalmevioDatabaseProvider, jalmevioSurveysRepositoryProvider);
  }

  public static CourseRepository provideCourseRepository(RepositoryModule instance,
      PrefManager prefManager, NetworkUtil networkUtil, CourseApi courseApi, CourseDao courseDao,
      LessonDao lessonDao, JalmevioDatabase jalmevioDatabase, Repository jalmevioSurveysRepository) {
    // If provideCourseRepository yields null, checkNotNull throws a NullPointerException with this
    // message rather than returning null to the caller.
    return Preconditions.checkNotNull(instance.provideCourseRepository(prefManager, networkUtil, courseApi, courseDao, lessonDao, jalmevioDatabase, jalmevioSurveysRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
