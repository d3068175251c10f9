/*
 * Builds the data-layer objects from the application Context that the included ApplicationModule
 * supplies; the Repository takes the Database made here, so the Database is produced before the
 * Repository.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;

import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** Provides the local store, the preferences and the connection check. */
@Module(includes = {ApplicationModule.class})
public class DataModule {

    // Returns whatever open() returns on the new Database, so the store is opened when first
    // provided; a null from open() is rejected by the provider's null check.
    @Singleton @Provides
    Database provideDatabase(Context context) {
        return new Database(context).open();
    }

    @Singleton @Provides
    Repository provideRepository(Database database, Context context) {
        return new Repository(database, context);
    }

    @Singleton @Provides
    JalmevioPreferenceManager providePreferenceManager(Context context) {
        return new JalmevioPreferenceManager(context);
    }

    @Singleton @Provides
    ConnectionDetector provideConnectionDetector(Context context) {
        return new ConnectionDetector(context);
    }
}
