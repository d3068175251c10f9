/*
 * Wraps DataModule.provideJalmevioSurveyDatabase behind Dagger's Factory so a component can
 * request a JalmevioDatabase. create and the constructor are interchangeable, and get() goes
 * through the same static helper that direct callers use.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import com.jalmevio.surveys.api.JalmevioDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a JalmevioDatabase from DataModule using the Application; the factory keeps no
 * instance, so each get() calls the module again.
 */
public final class DataModule_ProvideJalmevioSurveyDatabaseFactory implements Factory<JalmevioDatabase> {
  private final DataModule module;

  /**
   * This provider is resolved inside get(), so the Application is looked up on each request.
   */
  private final Provider<Application> applicationProvider;

  public DataModule_ProvideJalmevioSurveyDatabaseFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JalmevioDatabase get() {
    return provideJalmevioSurveyDatabase(module, applicationProvider.get());
  }

  public static DataModule_ProvideJalmevioSurveyDatabaseFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideJalmevioSurveyDatabaseFactory(module, applicationProvider);
  }

  public static JalmevioDatabase provideJalmevioSurveyDatabase(DataModule instance,
      Application application) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null database never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideJalmevioSurveyDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
