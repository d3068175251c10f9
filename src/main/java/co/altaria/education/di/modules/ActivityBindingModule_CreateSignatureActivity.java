/*
 * Adds SignatureActivity to Dagger's injector map, keyed by its class, with a subcomponent factory
 * as the value. dagger.android uses that factory to create an injector for each SignatureActivity
 * instance it is asked to inject.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.class)
public abstract class ActivityBindingModule_CreateSignatureActivity {
  private ActivityBindingModule_CreateSignatureActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SignatureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignatureActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SignatureActivitySubcomponent extends AndroidInjector<SignatureActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignatureActivity> {}
  }
}
