/*
 * Builds JalmevioPreferenceManager objects for dependency injection by pairing an
 * ApplicationModule with a provider of the Application. get() first resolves the Application and
 * then hands both to the static provide method. A component that already holds the Application can
 * call that static method directly and skip the provider.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies JalmevioPreferenceManager from ApplicationModule. Each get() calls the module again and
 * nothing is cached here, so sharing one instance depends on how the component wraps this factory.
 */
public final class ApplicationModule_ProvideJalmevioPreferenceManagerFactory implements Factory<JalmevioPreferenceManager> {

  private final ApplicationModule module;

  /**
   * Read again on every get(), so the scoping of this provider decides which Application instance
   * reaches the module.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideJalmevioPreferenceManagerFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JalmevioPreferenceManager get() {
    return provideJalmevioPreferenceManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideJalmevioPreferenceManagerFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideJalmevioPreferenceManagerFactory(module, applicationProvider);
  }

  public static JalmevioPreferenceManager provideJalmevioPreferenceManager(
      ApplicationModule module, Application application) {
    // If the module returns null, this throws a NullPointerException carrying the message, so
    // injected code never receives null.
    return Preconditions.checkNotNull(
        module.provideJalmevioPreferenceManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
