/*
 * Contributes the subcomponent factory for CropInfoActivity to the class-keyed map that
 * dagger.android reads. The activity's injection request resolves to this factory, which builds a
 * subcomponent and fills the activity's fields.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.cropinformation.CropInfoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent.class)
public abstract class ActivityBindingModule_CropInfoActivity {
  private ActivityBindingModule_CropInfoActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CropInfoActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CropInfoActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CropInfoActivitySubcomponent extends AndroidInjector<CropInfoActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CropInfoActivity> {}
  }
}
