/*
 * Maps NewsDetailActivity to the factory of its own subcomponent in Dagger's injector map.
 * dagger.android creates that subcomponent from the instance and injects it.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.news.NewsDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_NewsDetailActivity.NewsDetailActivitySubcomponent.class)
public abstract class ActivityBindingModule_NewsDetailActivity {
  private ActivityBindingModule_NewsDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NewsDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewsDetailActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NewsDetailActivitySubcomponent extends AndroidInjector<NewsDetailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsDetailActivity> {}
  }
}
