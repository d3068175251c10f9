/*
 * Registers SearchActivity for injection: its subcomponent's factory goes into the map of injector
 * factories keyed by activity class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.search.SearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBindingModule_SearchActivity {
  private ActivityBindingModule_SearchActivity() {}

  /**
   * Entry key is SearchActivity.class and the value is the subcomponent factory, which creates an
   * injector for one SearchActivity instance.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchActivity> {}
  }
}
