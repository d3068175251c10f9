/*
 * Makes ImageMediaPlayerFragment injectable by binding its subcomponent's factory into the map of
 * injector factories under the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_ImageMediaPlayerFragment.ImageMediaPlayerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ImageMediaPlayerFragment {
  /**
   * The class is never instantiated; Dagger reads only its annotations.
   */
  private FragmentBindingModule_ImageMediaPlayerFragment() {}

  /**
   * Keyed by ImageMediaPlayerFragment.class; the lookup at injection time uses the fragment's
   * exact class, and two bindings for one key in the same graph stop the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ImageMediaPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImageMediaPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ImageMediaPlayerFragmentSubcomponent extends AndroidInjector<ImageMediaPlayerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageMediaPlayerFragment> {}
  }
}
