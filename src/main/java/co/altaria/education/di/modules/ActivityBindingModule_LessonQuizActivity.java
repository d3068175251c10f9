/*
 * Registers the factory for the subcomponent that injects LessonQuizActivity, keyed by that class,
 * so dagger.android can look it up when the activity is injected.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.class)
public abstract class ActivityBindingModule_LessonQuizActivity {
  private ActivityBindingModule_LessonQuizActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LessonQuizActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LessonQuizActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LessonQuizActivitySubcomponent extends AndroidInjector<LessonQuizActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LessonQuizActivity> {}
  }
}
