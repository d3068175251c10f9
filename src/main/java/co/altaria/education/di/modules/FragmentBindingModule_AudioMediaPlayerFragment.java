/*
 * Hooks AudioMediaPlayerFragment into dagger.android injection. The module declares
 * AudioMediaPlayerFragmentSubcomponent and binds its Factory into a map of AndroidInjector
 * factories keyed by AudioMediaPlayerFragment.class. A lookup by that class yields a factory that
 * creates a subcomponent, which injects the fragment's members.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_AudioMediaPlayerFragment.AudioMediaPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_AudioMediaPlayerFragment {
  private FragmentBindingModule_AudioMediaPlayerFragment() {}

  @Binds
  @ClassKey(AudioMediaPlayerFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AudioMediaPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AudioMediaPlayerFragmentSubcomponent
      extends AndroidInjector<AudioMediaPlayerFragment> {
    /**
     * Creating the subcomponent takes the fragment instance itself as its only seed.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AudioMediaPlayerFragment> {}
  }
}
