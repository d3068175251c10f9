/*
 * Registers ImagesFragment for injection, putting its subcomponent's factory into the injector
 * factory map under ImagesFragment.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ImagesFragment {
  private FragmentBindingModule_ImagesFragment() {}

  /**
   * The subcomponent lists no modules, so injected members of ImagesFragment must be satisfiable
   * from the parent component's bindings, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImagesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ImagesFragmentSubcomponent extends AndroidInjector<ImagesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImagesFragment> {}
  }
}
