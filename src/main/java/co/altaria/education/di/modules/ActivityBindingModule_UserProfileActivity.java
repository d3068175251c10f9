/*
 * Connects UserProfileActivity to class-keyed injection through a nested subcomponent whose
 * factory is bound into the map under UserProfileActivity.class.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent.class)
public abstract class ActivityBindingModule_UserProfileActivity {
  private ActivityBindingModule_UserProfileActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UserProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserProfileActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {

    /**
     * Takes the UserProfileActivity instance and returns the subcomponent that injects it; the map
     * entry above binds exactly this type.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserProfileActivity> {}
  }
}
