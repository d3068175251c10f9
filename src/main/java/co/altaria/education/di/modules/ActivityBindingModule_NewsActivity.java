/*
 * Adds a class-keyed subcomponent factory for NewsActivity, which dagger.android uses to inject
 * the activity from the parent component's bindings.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.news.NewsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_NewsActivity.NewsActivitySubcomponent.class)
public abstract class ActivityBindingModule_NewsActivity {
  private ActivityBindingModule_NewsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NewsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewsActivitySubcomponent.Factory builder);

  /**
   * With no modules listed, the subcomponent injects only what its parent already provides.
   */
  @Subcomponent
  public interface NewsActivitySubcomponent extends AndroidInjector<NewsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsActivity> {}
  }
}
