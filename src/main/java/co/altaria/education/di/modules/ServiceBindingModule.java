package co.altaria.education.di.modules;

import co.altaria.education.service.AppMessagingService;

import dagger.android.ContributesAndroidInjector;

/**
 * Create Android Injectors that provide dependencies to their Respective android components
 */

@dagger.Module
public abstract class ServiceBindingModule {

    /**
     * Declares an injector subcomponent for AppMessagingService. Nothing calls this method
     * directly.
     */
    @ContributesAndroidInjector()
    abstract AppMessagingService appMessagingService();

}
