/*
 * Registers a class-keyed subcomponent factory for DataFormsActivity, so dagger.android can find
 * it by class and inject the activity from the parent component's graph.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.more.forms.DataFormsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.class)
public abstract class ActivityBindingModule_DataFormsActivity {
  private ActivityBindingModule_DataFormsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DataFormsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DataFormsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DataFormsActivitySubcomponent extends AndroidInjector<DataFormsActivity> {

    /**
     * Dagger supplies this factory's implementation. Its create method receives the
     * DataFormsActivity instance that is about to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataFormsActivity> {}
  }
}
