/*
 * Maps OrderHistoryActivity's class to a factory for its injection subcomponent. When the activity
 * requests injection, dagger.android finds this entry, builds the subcomponent, and injects the
 * activity's fields.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent.class)
public abstract class ActivityBindingModule_OrderHistoryActivity {
  private ActivityBindingModule_OrderHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OrderHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderHistoryActivitySubcomponent.Factory builder);

  /**
   * The subcomponent declares no modules, so every dependency OrderHistoryActivity receives must
   * be bound in the parent component.
   */
  @Subcomponent
  public interface OrderHistoryActivitySubcomponent extends AndroidInjector<OrderHistoryActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderHistoryActivity> {}
  }
}
