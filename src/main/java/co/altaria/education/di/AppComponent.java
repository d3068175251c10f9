/*
 * Defines the application-wide Dagger graph that App and the background workers receive their
 * dependencies from. The graph is built from the listed modules. Extending AndroidInjector<App>
 * lets the graph inject App. Through AndroidSupportInjectionModule and the binding modules, it
 * also supplies injectors for activities, fragments and services. The caller hands the builder
 * ApplicationModule and NetworkModule instances and then calls build().
 */
package co.altaria.education.di;

import co.altaria.education.App;
import co.altaria.education.data.worker.LikeArticleWorker;
import co.altaria.education.data.worker.RemoveBookmarkWorker;
import co.altaria.education.data.worker.SaveBookmarkWorker;
import co.altaria.education.data.worker.SaveMetricWorker;
import co.altaria.education.data.worker.SaveRatingWorker;
import co.altaria.education.data.worker.SyncSurveyWorker;
import co.altaria.education.data.worker.UnlikeArticleWorker;
import co.altaria.education.di.modules.ActivityBindingModule;
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.FragmentBindingModule;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.di.modules.ServiceBindingModule;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are created once per component instance, so sharing them across the
 * app depends on keeping a single AppComponent.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ActivityBindingModule.class,
        FragmentBindingModule.class,
        ServiceBindingModule.class,
        ApplicationModule.class,
        DataModule.class,
        NetworkModule.class,
        PresenterModule.class,
        RepositoryModule.class,
        ConverterModule.class
})
public interface AppComponent extends AndroidInjector<App> {


    // Dagger generates this builder; the setters return the builder so the module instances can be
    // chained before build().
    @Component.Builder
    interface Builder {
        Builder applicationModule(ApplicationModule applicationModule);
        Builder networkModule(NetworkModule networkModule);
        AppComponent build();
    }


    // Each worker overload fills that worker's injected members when the worker calls the matching
    // method on the component.
    void inject(App app);
    void inject(LikeArticleWorker worker);
    void inject(RemoveBookmarkWorker worker);
    void inject(SaveBookmarkWorker worker);
    void inject(SaveMetricWorker worker);
    void inject(SaveRatingWorker worker);
    void inject(SyncSurveyWorker worker);
    void inject(UnlikeArticleWorker worker);
}
