/*
 * Makes CourseLessonsActivity injectable through dagger.android: a nested subcomponent performs
 * the injection, and its factory is registered below.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.class)
public abstract class ActivityBindingModule_CourseLessonsActivity {
  private ActivityBindingModule_CourseLessonsActivity() {}

  /**
   * Adds the subcomponent factory to the injector-factory map under CourseLessonsActivity.class,
   * where the lookup for that activity finds it at injection time.
   */
  @Binds
  @IntoMap
  @ClassKey(CourseLessonsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseLessonsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CourseLessonsActivitySubcomponent extends AndroidInjector<CourseLessonsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseLessonsActivity> {}
  }
}
