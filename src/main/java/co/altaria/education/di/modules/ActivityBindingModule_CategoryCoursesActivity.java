/*
 * Declares the dagger.android subcomponent that injects CategoryCoursesActivity, and publishes its
 * factory so the activity can be injected at runtime.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.class)
public abstract class ActivityBindingModule_CategoryCoursesActivity {
  private ActivityBindingModule_CategoryCoursesActivity() {}

  /**
   * Adds the subcomponent factory to the injector-factory map under CategoryCoursesActivity.class;
   * without this entry the lookup for that activity finds no injector.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryCoursesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryCoursesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryCoursesActivitySubcomponent extends AndroidInjector<CategoryCoursesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryCoursesActivity> {}
  }
}
