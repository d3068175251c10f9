/*
 * Declares the dagger.android subcomponent that injects CourseAwardActivity and exposes its
 * factory to the graph that includes this module.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.class)
public abstract class ActivityBindingModule_CourseAwardActivity {
  private ActivityBindingModule_CourseAwardActivity() {}

  /**
   * Map entry keyed by CourseAwardActivity.class; the dispatching injector looks it up by the
   * activity's runtime class to create the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(CourseAwardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseAwardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CourseAwardActivitySubcomponent extends AndroidInjector<CourseAwardActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseAwardActivity> {}
  }
}
