/*
 * Registers an injector factory for AppMessagingService in Dagger's class-keyed injector map. A
 * subcomponent performs the member injection for the service.
 */
package co.altaria.education.di.modules;

import co.altaria.education.service.AppMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module class for dagger that binds Dagger Android AppMessagingServiceSubcomponent to AppMessagingService
 */
@dagger.Module(subcomponents = ServiceBindingModule_AppMessagingService.AppMessagingServiceSubcomponent.class)
public abstract class ServiceBindingModule_AppMessagingService {

    /**
     * The private constructor prevents instances; Dagger reads only the annotations.
     */
    private ServiceBindingModule_AppMessagingService() {
    }

    @Binds
    @IntoMap
    @ClassKey(AppMessagingService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppMessagingServiceSubcomponent.Factory builder);

    /**
     * Its Factory creates an injector for one AppMessagingService instance.
     */
    @Subcomponent
    public interface AppMessagingServiceSubcomponent extends AndroidInjector<AppMessagingService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppMessagingService> {
        }

    }
}
