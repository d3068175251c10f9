/*
 * Sets up WorkshopSummaryActivity injection by declaring its subcomponent and binding the
 * subcomponent factory into the map keyed by WorkshopSummaryActivity.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.class)
public abstract class ActivityBindingModule_WorkshopSummaryActivity {
  private ActivityBindingModule_WorkshopSummaryActivity() {}

  /**
   * The key is the exact class object, so any other activity class, a subclass included, does not
   * match this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WorkshopSummaryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WorkshopSummaryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WorkshopSummaryActivitySubcomponent extends AndroidInjector<WorkshopSummaryActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkshopSummaryActivity> {}
  }
}
