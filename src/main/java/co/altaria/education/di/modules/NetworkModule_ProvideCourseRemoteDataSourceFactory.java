/*
 * Supplies CourseApi. Each get() resolves a Retrofit from its provider and passes it to the
 * module's provideCourseRemoteDataSource. A null result is rejected before it reaches callers. No
 * instance is kept here, so every call runs the module method again.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.remote.CourseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCourseRemoteDataSourceFactory implements Factory<CourseApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCourseRemoteDataSourceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is pulled from the provider at call time rather than stored.
   */
  @Override
  public CourseApi get() {
    return provideCourseRemoteDataSource(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCourseRemoteDataSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCourseRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static CourseApi provideCourseRemoteDataSource(NetworkModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideCourseRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
