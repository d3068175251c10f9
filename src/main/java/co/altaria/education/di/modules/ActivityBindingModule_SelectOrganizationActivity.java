/*
 * Declares the injector subcomponent for SelectOrganisationActivity and places its factory in the
 * class-keyed map of injector factories.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.class)
public abstract class ActivityBindingModule_SelectOrganizationActivity {
  private ActivityBindingModule_SelectOrganizationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SelectOrganisationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectOrganisationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SelectOrganisationActivitySubcomponent extends AndroidInjector<SelectOrganisationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectOrganisationActivity> {}
  }
}
