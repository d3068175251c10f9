/*
 * Injects WeatherActivity. It holds providers for the base class's PrefManager and this activity's
 * presenter, and injectMembers fills them in that order. The first goes through BaseActivity's
 * injector and the second is assigned straight to the package-private presenter field.
 */
package co.altaria.education.ui.cropinformation.weather;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<WeatherPresenter> presenterProvider;

  public WeatherActivity_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<WeatherPresenter> presenterProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory matching the constructor.
   */
  public static MembersInjector<WeatherActivity> create(Provider<PrefManager> prefManagerProvider,
      Provider<WeatherPresenter> presenterProvider) {
    return new WeatherActivity_MembersInjector(prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WeatherActivity instance) {
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // The presenter is fetched from its provider at each injection, so whether it is shared
    // depends on its scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WeatherActivity instance, WeatherPresenter presenter) {
    instance.presenter = presenter;
  }
}
