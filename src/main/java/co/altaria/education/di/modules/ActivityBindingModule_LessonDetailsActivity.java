/*
 * Puts the LessonDetailsActivity subcomponent factory into the class-keyed injector map. When this
 * activity requests injection, dagger.android finds the factory there, creates a subcomponent from
 * the instance, and injects it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_LessonDetailsActivity {
  /**
   * This class is read only through its annotations. The private constructor keeps it from being
   * instantiated or extended from outside.
   */
  private ActivityBindingModule_LessonDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LessonDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LessonDetailsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LessonDetailsActivitySubcomponent extends AndroidInjector<LessonDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LessonDetailsActivity> {}
  }
}
