/*
 * Declares a dagger.android subcomponent that injects ImagesActivity and registers its factory in
 * the multibound injector map.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreateImagesActivity {
  private ActivityBindingModule_CreateImagesActivity() {}

  /**
   * Map entry keyed by ImagesActivity.class; the dispatching injector uses it to create the
   * subcomponent when that activity requests injection.
   */
  @Binds
  @IntoMap
  @ClassKey(ImagesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImagesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ImagesActivitySubcomponent extends AndroidInjector<ImagesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImagesActivity> {}
  }
}
