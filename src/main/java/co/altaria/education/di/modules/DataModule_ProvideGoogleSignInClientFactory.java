/*
 * Supplies the GoogleSignInClient by resolving the Application from its provider and handing it to
 * DataModule. The module builds the client with email-requesting sign-in options. Nothing is
 * cached here, and the module's @Singleton scope lets the component keep one client.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {

  private final DataModule module;

  /**
   * Held as a provider, so the Application is fetched only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  public DataModule_ProvideGoogleSignInClientFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleSignInClient get() {
    return provideGoogleSignInClient(module, applicationProvider.get());
  }

  public static DataModule_ProvideGoogleSignInClientFactory create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvideGoogleSignInClientFactory(module, applicationProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(
      DataModule module, Application application) {
    // A null client from the module throws a NullPointerException with this message rather than
    // reaching injection points.
    return Preconditions.checkNotNull(
        module.provideGoogleSignInClient(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
