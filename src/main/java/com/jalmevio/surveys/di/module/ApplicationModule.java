package com.jalmevio.surveys.di.module;

import android.content.Context;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.utility.StaticVariables;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application: the one the module's application class recorded when it started
 * (StaticVariables.mContext).
 */
@Module
public class ApplicationModule {

    @Singleton @Provides
    Context provideContext() {
        return StaticVariables.mContext.getApplicationContext();
    }

    @Singleton @Provides
    JalmevioApplication provideJalmevioApplication(Context context) {
        return context instanceof JalmevioApplication ? (JalmevioApplication) context : new JalmevioApplication();
    }
}
