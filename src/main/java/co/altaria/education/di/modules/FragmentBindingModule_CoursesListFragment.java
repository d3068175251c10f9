/*
 * Registers an injector for CoursesListFragment by putting the nested subcomponent's factory into
 * the multibound map of injector factories.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.explore.CoursesListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CoursesListFragment.CoursesListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CoursesListFragment {
  private FragmentBindingModule_CoursesListFragment() {}

  /**
   * The map entry is keyed by CoursesListFragment.class, so only that exact class finds this
   * factory; a duplicate key elsewhere in the graph stops the build.
   */
  @Binds
  @IntoMap
  @ClassKey(CoursesListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CoursesListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CoursesListFragmentSubcomponent extends AndroidInjector<CoursesListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoursesListFragment> {}
  }
}
