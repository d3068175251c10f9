/*
 * Dagger adds this subcomponent's factory to the class-keyed injector map, and dagger-android's
 * dispatching injector finds it by the fragment's class and builds a subcomponent to inject it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the VideoMediaPlayerFragment injector factory under its class key, so that fragment
 * type can be injected.
 */
@dagger.Module(subcomponents = FragmentBindingModule_VideoMediaPlayerFragment.VideoMediaPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_VideoMediaPlayerFragment {
  /**
   * Private, so the abstract module is never instantiated.
   */
  private FragmentBindingModule_VideoMediaPlayerFragment() {}

  /**
   * The key must be the fragment's exact runtime class, so a subclass finds no factory.
   */
  @Binds
  @ClassKey(VideoMediaPlayerFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoMediaPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VideoMediaPlayerFragmentSubcomponent
      extends AndroidInjector<VideoMediaPlayerFragment> {
    /**
     * Dagger generates this factory's implementation.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoMediaPlayerFragment> {}
  }
}
