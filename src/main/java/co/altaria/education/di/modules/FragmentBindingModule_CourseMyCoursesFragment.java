/*
 * Maps the CourseMyCoursesFragment class to the factory of a subcomponent that injects it. When
 * the fragment requests injection, dagger.android creates that subcomponent from the fragment
 * instance and injects it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CourseMyCoursesFragment {
  private FragmentBindingModule_CourseMyCoursesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CourseMyCoursesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseMyCoursesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CourseMyCoursesFragmentSubcomponent extends AndroidInjector<CourseMyCoursesFragment> {

    /**
     * Dagger implements this factory. create takes the CourseMyCoursesFragment being injected and
     * binds it as an instance in the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseMyCoursesFragment> {}
  }
}
