/*
 * Fills the four @Inject fields of App: the service, fragment and activity dispatching injectors
 * and the surveys client. Each of the four providers is held from construction. Every
 * injectMembers call takes one value from each provider through get() and assigns it straight to
 * the matching package-private field, which is why this class sits in App's package. The static
 * inject helpers perform the same single-field assignments and can be used one field at a time.
 */
package co.altaria.education;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.api.JalmevioSurveys;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<JalmevioSurveys> jalmevioSurveysProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<JalmevioSurveys> jalmevioSurveysProvider) {
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.activityInjectorProvider = activityInjectorProvider;
    this.jalmevioSurveysProvider = jalmevioSurveysProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached between calls.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<JalmevioSurveys> jalmevioSurveysProvider) {
    return new App_MembersInjector(serviceInjectorProvider, fragmentInjectorProvider,
        activityInjectorProvider, jalmevioSurveysProvider);
  }

  /**
   * Fields are set in the order service, fragment, activity, surveys, with one get() call per
   * provider on each invocation, so a provider that fails leaves the later fields unchanged.
   */
  @Override
  public void injectMembers(App instance) {
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectJalmevioSurveys(instance, jalmevioSurveysProvider.get());
  }

  /**
   * Writes the field directly, with no null check, replacing any value set earlier.
   */
  public static void injectServiceInjector(App instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectFragmentInjector(App instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectActivityInjector(App instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectJalmevioSurveys(App instance, JalmevioSurveys jalmevioSurveys) {
    instance.jalmevioSurveys = jalmevioSurveys;
  }
}
