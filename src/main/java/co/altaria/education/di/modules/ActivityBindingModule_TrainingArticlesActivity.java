/*
 * Declares the injection subcomponent for TrainingArticlesActivity and contributes its factory,
 * keyed by TrainingArticlesActivity.class, to the map of activity injector factories.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.class)
public abstract class ActivityBindingModule_TrainingArticlesActivity {
  private ActivityBindingModule_TrainingArticlesActivity() {}

  /**
   * Abstract binding: the parameter's type names the implementation, and the declared return type
   * is what the map holds as its value.
   */
  @Binds
  @IntoMap
  @ClassKey(TrainingArticlesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TrainingArticlesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface TrainingArticlesActivitySubcomponent extends AndroidInjector<TrainingArticlesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrainingArticlesActivity> {}
  }
}
