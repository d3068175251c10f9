/*
 * Maps MoreActivity's class to the factory of its injection subcomponent, so dagger.android can
 * inject the activity from the parent graph on request.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.more.MoreActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.class)
public abstract class ActivityBindingModule_MoreActivity {
  private ActivityBindingModule_MoreActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MoreActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MoreActivitySubcomponent extends AndroidInjector<MoreActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreActivity> {}
  }
}
