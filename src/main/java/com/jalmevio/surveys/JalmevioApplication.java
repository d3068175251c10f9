package com.jalmevio.surveys;

import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;

/**
 * The survey module's application type, under which its screens and the host's adapters reach the
 * image helpers; ParentApplication holds them, and the host application derives from this class.
 * A helper made with new (as the host's adapters do) reads the running app's preferences and
 * files folder, which only Android's own instance gets from Android.
 */
public class JalmevioApplication extends ParentApplication {

    public JalmevioApplication() {
        if (StaticVariables.mContext != null) preferenceManager = new JalmevioPreferenceManager(StaticVariables.mContext);
    }

    @Override
    public File getExternalFilesDir(String type) {
        return getBaseContext() == null ? StaticVariables.mContext.getExternalFilesDir(type) : super.getExternalFilesDir(type);
    }
}
