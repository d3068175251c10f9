/*
 * Makes ConductWorkshopActivity injectable through dagger.android: the nested subcomponent
 * performs the injection, and its factory is registered for lookup by class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreateConductWorkshopActivity {
  private ActivityBindingModule_CreateConductWorkshopActivity() {}

  /**
   * Binds the factory into the injector-factory map under ConductWorkshopActivity.class, the key
   * used when that activity asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ConductWorkshopActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConductWorkshopActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ConductWorkshopActivitySubcomponent extends AndroidInjector<ConductWorkshopActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConductWorkshopActivity> {}
  }
}
