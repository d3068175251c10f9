/*
 * Adds the ImageViewerActivity class key and its subcomponent factory to the injector
 * multibinding. dagger.android finds the factory by class and injects the activity's fields from
 * the parent component.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.article.ImageViewerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent.class)
public abstract class ActivityBindingModule_ImageViewerActivity {
  private ActivityBindingModule_ImageViewerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ImageViewerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImageViewerActivitySubcomponent.Factory builder);

  /**
   * Because this subcomponent lists no modules, it can only inject what the parent graph already
   * provides.
   */
  @Subcomponent
  public interface ImageViewerActivitySubcomponent extends AndroidInjector<ImageViewerActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageViewerActivity> {}
  }
}
