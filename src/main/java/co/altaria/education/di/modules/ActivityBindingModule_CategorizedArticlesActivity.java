/*
 * Registers CategorizedArticleActivity with dagger.android: the nested subcomponent injects that
 * activity, and its factory becomes available to any graph that includes this module.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CategorizedArticlesActivity.CategorizedArticleActivitySubcomponent.class)
public abstract class ActivityBindingModule_CategorizedArticlesActivity {
  private ActivityBindingModule_CategorizedArticlesActivity() {}

  /**
   * Puts the subcomponent factory into the injector-factory map under
   * CategorizedArticleActivity.class, the key looked up when that activity asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CategorizedArticleActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategorizedArticleActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CategorizedArticleActivitySubcomponent extends AndroidInjector<CategorizedArticleActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategorizedArticleActivity> {}
  }
}
