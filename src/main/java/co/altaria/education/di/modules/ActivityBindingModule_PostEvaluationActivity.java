/*
 * Wires PostEvaluationActivity into class-keyed injection: the nested subcomponent injects the
 * activity, and its factory is published into the map under the activity's class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent.class)
public abstract class ActivityBindingModule_PostEvaluationActivity {
  private ActivityBindingModule_PostEvaluationActivity() {}

  /**
   * Binds rather than provides, so the subcomponent factory itself becomes the map value and the
   * method needs no body.
   */
  @Binds
  @IntoMap
  @ClassKey(PostEvaluationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostEvaluationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PostEvaluationActivitySubcomponent extends AndroidInjector<PostEvaluationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostEvaluationActivity> {}
  }
}
