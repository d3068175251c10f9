/*
 * Adds MainCourseActivity to Dagger's class-keyed injector map, with its subcomponent factory as
 * the value. The activity's injection request creates and applies that subcomponent.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.explore.MainCourseActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainCourseActivity {
  private ActivityBindingModule_MainCourseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainCourseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainCourseActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainCourseActivitySubcomponent extends AndroidInjector<MainCourseActivity> {

    /**
     * Dagger implements this factory. create binds the MainCourseActivity passed to it as an
     * instance in the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainCourseActivity> {}
  }
}
