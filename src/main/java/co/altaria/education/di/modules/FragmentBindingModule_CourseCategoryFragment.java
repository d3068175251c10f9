/*
 * Contributes a CourseCategoryFragment injector to dagger.android. @Binds with @IntoMap and
 * @ClassKey places CourseCategoryFragmentSubcomponent.Factory in the injector factory map under
 * CourseCategoryFragment.class. That subcomponent, a child of the component that installs this
 * module, performs the member injection.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.category.CourseCategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CourseCategoryFragment {
  /**
   * The private constructor means the abstract class is used only as a Dagger module.
   */
  private FragmentBindingModule_CourseCategoryFragment() {}

  @Binds
  @ClassKey(CourseCategoryFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CourseCategoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CourseCategoryFragmentSubcomponent
      extends AndroidInjector<CourseCategoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseCategoryFragment> {}
  }
}
