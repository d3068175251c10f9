/*
 * Injects WeatherForecastFragment. injectMembers first fills the PrefManager declared on
 * BaseFragment through that class's injector, then the fragment's own package-private gson field.
 * Both values come from their providers on each call.
 */
package co.altaria.education.ui.cropinformation.weather;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherForecastFragment_MembersInjector implements MembersInjector<WeatherForecastFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<Gson> gsonProvider;

  public WeatherForecastFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<Gson> gsonProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<WeatherForecastFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<Gson> gsonProvider) {
    return new WeatherForecastFragment_MembersInjector(prefManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(WeatherForecastFragment instance) {
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Assigns the field directly, so gson must stay non-private and in this package.
   */
  public static void injectGson(WeatherForecastFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
