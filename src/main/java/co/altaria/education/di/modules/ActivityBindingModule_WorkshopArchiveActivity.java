/*
 * Declares how WorkshopArchiveActivity is injected: a dedicated subcomponent does the work and its
 * factory is published into the class-keyed map of injector factories.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent.class)
public abstract class ActivityBindingModule_WorkshopArchiveActivity {
  private ActivityBindingModule_WorkshopArchiveActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WorkshopArchiveActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WorkshopArchiveActivitySubcomponent.Factory builder);

  /**
   * Subcomponent for one WorkshopArchiveActivity; it can use the parent component's bindings, and
   * a new one is made each time its factory creates it.
   */
  @Subcomponent
  public interface WorkshopArchiveActivitySubcomponent extends AndroidInjector<WorkshopArchiveActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkshopArchiveActivity> {}
  }
}
