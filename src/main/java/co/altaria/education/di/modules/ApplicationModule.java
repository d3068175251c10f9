/*
 * Supplies the Application and app-wide helpers to the Dagger graph. Every provider is @Singleton,
 * so each object is built at most once per owning component and then shared. The module keeps the
 * Application handed to its constructor. DeviceUtil and JalmevioPreferenceManager receive that
 * Application's application context, not the Application object itself.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.FirebaseUtil;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Application module that provides the application and the app-wide helpers.
 */
@Module
public class ApplicationModule {
    private final Application app;

    public ApplicationModule(Application app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    AppExecutors provideAppExecutors() {
        return new AppExecutors();
    }

    @Provides
    @Singleton
    FirebaseUtil provideFirebaseUtil() {
        return new FirebaseUtil();
    }

    @Provides
    @Singleton
    DeviceUtil provideDeviceUtil(Application application, FirebaseUtil firebaseUtil) {
        // Dagger fills both parameters from this module's own providers, so DeviceUtil receives
        // the same singleton FirebaseUtil as every other consumer.
        return new DeviceUtil(application.getApplicationContext(), firebaseUtil);
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns the library's process-wide default bus, so injected code and code calling
        // EventBus.getDefault() directly share one instance.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    JalmevioPreferenceManager provideJalmevioPreferenceManager(Application application) {
        return new JalmevioPreferenceManager(application.getApplicationContext());
    }

    @Provides
    @Singleton
    RxSchedulers provideRxSchedulers() {
        return new RxSchedulers();
    }
}
