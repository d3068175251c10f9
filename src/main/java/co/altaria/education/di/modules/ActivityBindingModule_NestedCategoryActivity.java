/*
 * Registers NestedCategoryActivity in the injector multibinding, with a factory for a subcomponent
 * that injects it. dagger.android uses this entry whenever that activity requests injection.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.category.NestedCategoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_NestedCategoryActivity.NestedCategoryActivitySubcomponent.class)
public abstract class ActivityBindingModule_NestedCategoryActivity {
  /**
   * The private constructor keeps this annotation-only class from being instantiated or extended
   * from outside. Dagger reads only its declarations.
   */
  private ActivityBindingModule_NestedCategoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NestedCategoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NestedCategoryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NestedCategoryActivitySubcomponent extends AndroidInjector<NestedCategoryActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NestedCategoryActivity> {}
  }
}
