package com.jalmevio.surveys.api;

import android.content.Context;

import com.jalmevio.surveys.model.data.local.Database;

/** The survey module's database as the host app uses it (open() returns this instance). */
public class JalmevioDatabase extends Database {

    public JalmevioDatabase(Context context) {
        super(context);
    }
}
