/*
 * Sets up process-wide state when the app starts and then serves it to the rest of the app.
 * onCreate runs in a fixed order: it records the static instance, initialises the media manager,
 * builds an Education folder with Images, Videos, Audios and Logs subfolders, and starts
 * date-time, locale, places, analytics and surveys. Last, it builds the Dagger component from the
 * stored base URL and injects this object. The folder getters, getInstance and the three injector
 * accessors return null until onCreate has reached the matching step. recreateComponent repeats
 * the last step so that a new base URL takes effect.
 */
package co.altaria.education;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.AppComponent;
import co.altaria.education.di.DaggerAppComponent;
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.model.Language;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.JalmevioFolderMigrationCallback;

import com.cloudinary.android.MediaManager;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.yariksoffice.lingver.Lingver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class App extends JalmevioApplication implements HasActivityInjector, HasSupportFragmentInjector, HasServiceInjector {

    /***
     * Declaring the variables to hold the various folder files
     */
    private File parentFolder;
    private File imagesFolder;
    private File audiosFolder;
    private File videosFolder;
    private File logsFolder;

    private AppComponent appComponent;
    /**
     * Holds the last App whose onCreate ran, so getInstance returns null before that point.
     */
    private static App app;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    JalmevioSurveys jalmevioSurveys;

    /***
     * @implNote : A static method that returns the instance of the current application class,
     * @return : the instance of the current context via the instance variable app
     */
    public static App getInstance() {
        return app;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code called later in onCreate can already reach the instance through
        // getInstance.
        app = this;

        Map config = new HashMap();
        // MediaManager reads its settings from this map under the "cloud_name" key.
        config.put("cloud_name", "YOUR_CLOUD_NAME");
        MediaManager.init(this, config);


        /*** Initialize app Folder , creates the default folder for the app */
        parentFolder = new File(getAppFileDir(this) + "/" + HelperUtil.capitalize("Education"));
        // mkdirs also creates any missing ancestors of the folder; the return value is not
        // checked.
        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }

        //Framework folder
        imagesFolder = new File(parentFolder, "/Images");

        // With a File parent, the child "/Videos" resolves beneath parentFolder rather than at the
        // filesystem root.
        videosFolder = new File(parentFolder, "/Videos");

        audiosFolder = new File(parentFolder, "/Audios");
        logsFolder = new File(parentFolder, "/Logs");


        /*** Create sub folder inside the app folder
         *  1) the following folders will be created to help sort all media of the app
         ****
         */
        if (!imagesFolder.exists()) {
            // mkdir creates only one level, so these subfolders depend on parentFolder having been
            // created above.
            imagesFolder.mkdir();
        }
        if (!videosFolder.exists()) {
            videosFolder.mkdir();
        }
        if (!audiosFolder.exists()) {
            audiosFolder.mkdir();
        }
        if (!logsFolder.exists()) {
            logsFolder.mkdir();
        }


        AndroidThreeTen.init(this);

        //  Init locale
        try {

            // The two literals differ, so the else branch runs and Lingver starts with its default
            // locale; the empty catch means a locale failure does not stop startup.
            if (StringUtils.equals("education", "agrilien")) {
                Lingver.init(this, new Locale("fr"));
            } else {
                Lingver.init(this);
            }

        } catch (Exception e) {

        }

        /** Initialize maps for places search */
        Places.initialize(this, getString(R.string.maps_api_key));


        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // Failures here are only logged, so onCreate goes on to build the component. This instance
        // is not stored; the jalmevioSurveys field is filled by injection below.
        try {
            new JalmevioSurveys()
                    .with(getApplicationContext())
                    .useCustomDomain(new PrefManager(App.this, null).getBaseUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The component is built after all the set-up above; until inject returns, the four
        // @Inject fields stay null.
        appComponent = createAppComponent();
        appComponent.inject(this);

    }


    public void migrateAppIfNecessary(JalmevioFolderMigrationCallback outsideCallback) {
        // When the JALMEVIO folder is absent, the callback gets noMigrationNecessary and nothing
        // else runs.
        File folderPath = new File(getExternalFilesDir(null).toString() + "/JALMEVIO");

        if (!folderPath.exists()) {
            outsideCallback.noMigrationNecessary();
            return;
        }

        File src = new File(getExternalFilesDir(null).toString() + "/JALMEVIO");

        try {

            Timber.e("All moved. Nice");
            outsideCallback.onSuccessfulMigration();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e.toString());
            Timber.e("Moving failed");
            outsideCallback.onFailedMigration();

        }


    }


    public static File getAppFileDir(Context mContext) {
        File mFile;
        // External app storage is used only when it is mounted; otherwise the Education folder
        // ends up under the internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mFile = mContext.getExternalFilesDir(null);
        } else {
            mFile = mContext.getFilesDir();
        }
        return mFile;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent createAppComponent() {

        // The base URL is read once, each time a component is built, and passed into
        // NetworkModule.
        PrefManager prefManager = new PrefManager(App.this, null);

        return DaggerAppComponent.builder().
                applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(prefManager.getBaseUrl()))
                .build();
    }

    /**
     * Replaces the component and re-runs injection, which overwrites all four injected fields;
     * callers that cached the old getAppComponent result keep the old graph.
     */
    public void recreateComponent() {
        appComponent = createAppComponent();
        appComponent.inject(this);
    }

    /**
     * Null until onCreate has assigned the folders.
     */
    public File getImagesFolder() {
        return imagesFolder;
    }

    public File getVideosFolder() {
        return videosFolder;
    }

    public File getAudiosFolder() {
        return audiosFolder;
    }

    public List<Language> getSupportedLanguages() {
        // The literals differ, so the else branch returns English, French and Spanish in that
        // order; each call builds a new mutable list.
        if (StringUtils.equals("education", "agrilien")) {
            return new ArrayList<>(Arrays.asList(
                    new Language(R.string.mde_fr, "fr", R.drawable.locale_fr),
                    new Language(R.string.mde_en, "en", R.drawable.locale_en)
            ));
        } else {
            return new ArrayList<>(Arrays.asList(
                    new Language(R.string.mde_en, "en", R.drawable.locale_en),
                    new Language(R.string.mde_fr, "fr", R.drawable.locale_fr),
                    new Language(R.string.mde_es, "es", R.drawable.locale_es)
            ));
        }
    }


    /**
     * Always returns false.
     */
    public boolean isAgrilien() {
        return false;
    }

    /**
     * Returns the injector filled in by appComponent.inject, so it is null if called before
     * onCreate finishes.
     */
    public AndroidInjector<Activity> activityInjector() {
        return this.activityInjector;
    }

    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return this.serviceInjector;
    }
}
