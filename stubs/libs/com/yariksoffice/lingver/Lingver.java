// Stand-in for com.yariksoffice.lingver.Lingver (Lingver locale library, not served here): keeps
// the app's chosen locale in its own preferences, applies it as the default locale and to the
// resources of the application and of every activity created, and can follow the system locale.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {

    private static final String PREFS = "lingver_locale";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_FOLLOW_SYSTEM = "follow_system";

    private static Lingver sInstance;

    private final SharedPreferences prefs;
    private Locale systemLocale;
    private Locale locale;

    private Lingver(Application application, Locale defaultLocale) {
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String stored = prefs.getString(KEY_LOCALE, null);
        if (prefs.getBoolean(KEY_FOLLOW_SYSTEM, false)) {
            locale = systemLocale;
        } else {
            locale = stored != null ? Locale.forLanguageTag(stored) : defaultLocale;
        }
    }

    public static Lingver init(Application application) {
        return init(application, Locale.getDefault());
    }

    public static Lingver init(Application application, Locale defaultLocale) {
        // A second call builds another instance, replaces the one getInstance returns and
        // registers a second pair of callbacks, so the earlier instance keeps applying its own
        // locale. The library's init instead throws IllegalStateException once it has been
        // initialized.
        Lingver lingver = new Lingver(application, defaultLocale);
        sInstance = lingver;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                lingver.apply(activity);
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                lingver.systemLocale = newConfig.getLocales().get(0);
                if (lingver.prefs.getBoolean(KEY_FOLLOW_SYSTEM, false)) {
                    lingver.locale = lingver.systemLocale;
                }
                lingver.apply(application);
            }

            @Override
            public void onLowMemory() {
            }
        });
        lingver.apply(application);
        return lingver;
    }

    public static Lingver getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Lingver.init(Application) must be called first");
        }
        return sInstance;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Context context, String language) {
        setLocale(context, new Locale(language));
    }

    public void setLocale(Context context, Locale newLocale) {
        prefs.edit().putString(KEY_LOCALE, newLocale.toLanguageTag()).putBoolean(KEY_FOLLOW_SYSTEM, false).apply();
        locale = newLocale;
        apply(context);
    }

    public void setFollowSystemLocale(Context context) {
        prefs.edit().putBoolean(KEY_FOLLOW_SYSTEM, true).apply();
        locale = systemLocale;
        apply(context);
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context) {
        Locale.setDefault(locale);
        for (Context target : new Context[]{context, context.getApplicationContext()}) {
            if (target == null) {
                continue;
            }
            Resources resources = target.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
