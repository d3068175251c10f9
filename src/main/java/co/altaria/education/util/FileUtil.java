package co.altaria.education.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import co.altaria.education.App;

import com.jalmevio.surveys.model.CustomWorkshop;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Repository;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * File helpers of the workshop screens: picked and captured photos, signatures saved as images,
 * and the record of ended workshops.
 */
public class FileUtil {

    /**
     * Each line of this file is "responseIdString elapsedTime" for one ended workshop.
     */
    private static final String COMPLETED_WORKSHOPS_FILE = "completed_workshops.txt";

    /**
     * The stored workshops of one workshop survey, in the form the workshop list shows.
     */
    public static List<CustomWorkshop> getWorkshops(int surveyId, HashMap<Integer, Question> questions) {
        List<CustomWorkshop> customWorkshops = new ArrayList<>();
        for (Workshop workshop : new Repository(App.getInstance()).getWorkshops(surveyId, false, null)) {
            customWorkshops.add(workshop.toCustomWorkshop());
        }
        return customWorkshops;
    }

    /**
     * The file a file:// Uri points at; for any other Uri, its path taken under the app's cache
     * folder.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        return new File(context.getCacheDir(), uri.getLastPathSegment());
    }

    /**
     * The stored line "responseIdString elapsedTime" of an ended workshop, or null when it has not
     * ended.
     */
    public static String getCompletedWorkshop(String responseIdString, Context context) {
        File file = new File(context.getFilesDir(), COMPLETED_WORKSHOPS_FILE);
        if (!file.exists()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(responseIdString + " ")) {
                    return line;
                }
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return null;
    }

    public static void registerWorkshopComplete(String responseIdString, String elapsedTime, Context context) {
        File file = new File(context.getFilesDir(), COMPLETED_WORKSHOPS_FILE);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(responseIdString + " " + elapsedTime + "\n");
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    /**
     * Writes the bitmap as a PNG to JALMEVIO/Images/imageName in the app's external files folder,
     * where the signature screens read it back.
     */
    public static void saveBitmapToDevice(Bitmap bitmap, String imageName, Context context) throws IOException {
        File folder = new File(context.getExternalFilesDir(null), "JALMEVIO/Images");
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, imageName))) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + imageName);
            }
        }
    }
}
