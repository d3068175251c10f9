/*
 * Hands out a WeatherPresenter by calling the module's weatherPresenter(), which takes no
 * arguments, so this factory keeps only the module reference and needs no providers. Each get()
 * calls the module again and null-checks the result.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.cropinformation.weather.WeatherPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_WeatherPresenterFactory implements Factory<WeatherPresenter> {
  private final PresenterModule module;

  public PresenterModule_WeatherPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WeatherPresenter get() {
    return weatherPresenter(module);
  }

  public static PresenterModule_WeatherPresenterFactory create(PresenterModule module) {
    return new PresenterModule_WeatherPresenterFactory(module);
  }

  public static WeatherPresenter weatherPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.weatherPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
