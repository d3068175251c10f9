package com.jalmevio.surveys.utility;

import android.content.Context;

import com.jalmevio.surveys.model.data.local.Database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the survey database file out of the app's private folder: without a name to
 * JALMEVIO/Logs/jalmevio_db (the file the error report sends), with a name to JALMEVIO/Backups.
 */
public class DatabaseUtils {
    private final Context context;

    public DatabaseUtils(Context context, Object unused) {
        this.context = context;
    }

    public File exportDB(String name) {
        File source = context.getDatabasePath(Database.DATABASE_NAME);
        File root = new File(context.getExternalFilesDir(null), "JALMEVIO");
        File target = name == null ? new File(root, "Logs/jalmevio_db") : new File(root, "Backups/" + name);
        if (!source.exists()) return null;
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return target;
        } catch (IOException e) {
            StaticVariables.saveErrorLogs(e);
            return null;
        }
    }
}
