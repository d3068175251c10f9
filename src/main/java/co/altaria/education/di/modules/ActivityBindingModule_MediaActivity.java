/*
 * Registers a subcomponent factory for MediaActivity under that class in the injector
 * multibinding, so dagger.android can inject the activity from the parent component.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.media.MediaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_MediaActivity.MediaActivitySubcomponent.class)
public abstract class ActivityBindingModule_MediaActivity {
  private ActivityBindingModule_MediaActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MediaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaActivitySubcomponent.Factory builder);

  /**
   * This subcomponent lists no modules of its own, so it can supply only the parent graph's
   * bindings.
   */
  @Subcomponent
  public interface MediaActivitySubcomponent extends AndroidInjector<MediaActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaActivity> {}
  }
}
