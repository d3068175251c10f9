package co.altaria.education.di.modules;

import android.app.Application;

import com.jalmevio.surveys.api.JalmevioSurveys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies JalmevioSurveys from DataModule and the Application; no instance is kept here between
 * get() calls.
 */
public final class DataModule_ProvideJalmevioSurveysFactory implements Factory<JalmevioSurveys> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideJalmevioSurveysFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JalmevioSurveys get() {
    return provideJalmevioSurveys(module, applicationProvider.get());
  }

  public static DataModule_ProvideJalmevioSurveysFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideJalmevioSurveysFactory(module, applicationProvider);
  }

  public static JalmevioSurveys provideJalmevioSurveys(DataModule instance, Application application) {
    // Null from provideJalmevioSurveys throws NullPointerException with this message, so injection
    // never yields null.
    return Preconditions.checkNotNull(instance.provideJalmevioSurveys(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
