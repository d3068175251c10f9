/*
 * Registers CourseHomeFragment's subcomponent factory in Dagger's class-keyed injector map.
 * dagger.android looks it up by the fragment's class and injects the fragment's fields from the
 * parent graph.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.home.CourseHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CourseHomeFragment {
  private FragmentBindingModule_CourseHomeFragment() {}

  /**
   * Fragments and activities share the same map-by-class mechanism. Only the key and the injected
   * type differ from the activity entries.
   */
  @Binds
  @IntoMap
  @ClassKey(CourseHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseHomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CourseHomeFragmentSubcomponent extends AndroidInjector<CourseHomeFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseHomeFragment> {}
  }
}
