/*
 * Maps LanguageSelectorActivity to the factory of its injection subcomponent in Dagger's
 * class-keyed map. dagger.android creates that subcomponent from the activity instance and injects
 * it each time the activity asks.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.languageselector.LanguageSelectorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LanguageSelectorActivity.LanguageSelectorActivitySubcomponent.class)
public abstract class ActivityBindingModule_LanguageSelectorActivity {
  private ActivityBindingModule_LanguageSelectorActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LanguageSelectorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LanguageSelectorActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LanguageSelectorActivitySubcomponent extends AndroidInjector<LanguageSelectorActivity> {

    /**
     * Dagger implements this factory. create takes the LanguageSelectorActivity itself, so the
     * instance is available as a binding inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageSelectorActivity> {}
  }
}
