/*
 * Puts MediaPlayerActivity's subcomponent factory into Dagger's class-keyed injector map.
 * dagger.android finds it there, builds the subcomponent from the activity instance, and injects
 * the activity's fields.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_MediaPlayerActivity.MediaPlayerActivitySubcomponent.class)
public abstract class ActivityBindingModule_MediaPlayerActivity {
  private ActivityBindingModule_MediaPlayerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MediaPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaPlayerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MediaPlayerActivitySubcomponent extends AndroidInjector<MediaPlayerActivity> {

    /**
     * Dagger implements create, which takes the MediaPlayerActivity being injected and binds it
     * inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaPlayerActivity> {}
  }
}
