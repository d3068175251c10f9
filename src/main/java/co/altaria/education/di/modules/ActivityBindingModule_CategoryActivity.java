/*
 * Makes CategoryActivity injectable through dagger.android by declaring a subcomponent for it and
 * exposing that subcomponent's factory.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.category.CategoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.class)
public abstract class ActivityBindingModule_CategoryActivity {
  private ActivityBindingModule_CategoryActivity() {}

  /**
   * Binds the factory into the multibound map under CategoryActivity.class, where the dispatching
   * injector finds it by the activity's runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryActivity> {}
  }
}
