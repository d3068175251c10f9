/*
 * Registers, under the PostEvaluationActivity class key, the factory for a subcomponent that can
 * inject a PostEvaluationActivity. dagger.android builds one such subcomponent for each injection
 * request, using the parent component's bindings.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreatePostEvaluationActivity {
  /**
   * Dagger reads this class only for its annotations. The private constructor keeps it from being
   * instantiated or extended from outside.
   */
  private ActivityBindingModule_CreatePostEvaluationActivity() {}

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
