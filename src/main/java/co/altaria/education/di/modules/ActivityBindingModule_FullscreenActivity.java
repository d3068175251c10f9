/*
 * Contributes a class-keyed entry that lets dagger.android create a subcomponent for a
 * FullscreenActivity instance and inject it from the parent graph.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.more.forms.FullscreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.class)
public abstract class ActivityBindingModule_FullscreenActivity {
  private ActivityBindingModule_FullscreenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FullscreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullscreenActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface FullscreenActivitySubcomponent extends AndroidInjector<FullscreenActivity> {

    /**
     * Dagger implements this factory. create takes the FullscreenActivity being injected and binds
     * it as an instance inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullscreenActivity> {}
  }
}
