/*
 * Maps the DataFormDetailsActivity class to the factory of its own subcomponent inside Dagger's
 * injector multibinding. dagger.android then injects a DataFormDetailsActivity by creating that
 * subcomponent from the instance and applying it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.more.forms.DataFormDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_DataFormDetailsActivity {
  private ActivityBindingModule_DataFormDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DataFormDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DataFormDetailsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DataFormDetailsActivitySubcomponent extends AndroidInjector<DataFormDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataFormDetailsActivity> {}
  }
}
