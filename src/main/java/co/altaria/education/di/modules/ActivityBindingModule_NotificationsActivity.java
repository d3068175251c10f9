/*
 * Registers the subcomponent factory for NotificationsActivity under its class key, so
 * dagger.android can look it up and inject the activity from the parent graph each time it is
 * asked.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.more.notifications.NotificationsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent.class)
public abstract class ActivityBindingModule_NotificationsActivity {
  private ActivityBindingModule_NotificationsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NotificationsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NotificationsActivitySubcomponent extends AndroidInjector<NotificationsActivity> {

    /**
     * Dagger implements this factory. create receives the NotificationsActivity instance and makes
     * it a binding inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsActivity> {}
  }
}
