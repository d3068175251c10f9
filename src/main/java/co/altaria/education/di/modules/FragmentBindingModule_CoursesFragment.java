/*
 * Lets CoursesFragment receive injection: the nested subcomponent's factory goes into the app's
 * map of injector factories under the fragment's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.CoursesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CoursesFragment.CoursesFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CoursesFragment {
  private FragmentBindingModule_CoursesFragment() {}

  /**
   * The class key is what the lookup matches at injection time; a second binding for
   * CoursesFragment.class in the same graph fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(CoursesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CoursesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CoursesFragmentSubcomponent extends AndroidInjector<CoursesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoursesFragment> {}
  }
}
