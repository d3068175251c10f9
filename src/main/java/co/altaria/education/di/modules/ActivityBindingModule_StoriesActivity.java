/*
 * Lets StoriesActivity be injected: the module declares a StoriesActivity subcomponent and adds
 * its factory to the map of injector factories keyed by class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.StoriesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.class)
public abstract class ActivityBindingModule_StoriesActivity {
  private ActivityBindingModule_StoriesActivity() {}

  /**
   * Adds one map entry, StoriesActivity.class to the subcomponent factory; each create call on
   * that factory yields a new subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(StoriesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoriesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface StoriesActivitySubcomponent extends AndroidInjector<StoriesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesActivity> {}
  }
}
