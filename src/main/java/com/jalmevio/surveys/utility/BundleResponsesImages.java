/*
 * Gathers, all within the constructor, the images and files still to upload for a set of forms.
 * For each completed respondent, the image and file sent statuses are checked separately, so a
 * respondent can land in either respondent list, in both, or in neither. An image answer may name
 * several files, and fileNames splits it so each name gets its own ImageResponse. A file answer
 * gives one entry, named by the part after its last '#'. Paths point into JALMEVIO/Images and
 * JALMEVIO/Documents under the app's external files folder.
 */
package com.jalmevio.surveys.utility;

import android.content.Context;

import com.jalmevio.surveys.model.FileResponse;
import com.jalmevio.surveys.model.ImageResponse;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Database;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Collects, for the given surveys, the images and files of respondents whose answers are sent but
 * whose media are not: one entry per file, with its path on the device.
 */
public class BundleResponsesImages {
    private final ArrayList<ImageResponse> imageResponses = new ArrayList<>();
    private final ArrayList<FileResponse> fileResponses = new ArrayList<>();
    private final ArrayList<Respondent> totalRespondents = new ArrayList<>();
    private final ArrayList<Respondent> totalFileRespondents = new ArrayList<>();

    public BundleResponsesImages(int[] surveyIds, Context context) {
        Database db = new Database(context).open();
        File images = new File(context.getExternalFilesDir(null), "JALMEVIO/Images");
        File files = new File(context.getExternalFilesDir(null), "JALMEVIO/Documents");
        for (int surveyId : surveyIds) {
            for (Respondent respondent : db.getCompletedSurveyRespondents(surveyId, true, true)) {
                if (db.isMediaPending(respondent.getId(), "image_sent_status")) {
                    totalRespondents.add(respondent);
                    for (ImageResponse response : db.getImageResponses(respondent.getId())) {
                        // One answer that names two images adds two entries, one for each path.
                        for (String name : fileNames(response.getReponseValue()))
                            imageResponses.add(response.withPath(new File(images, name).getPath()));
                    }
                }
                if (db.isMediaPending(respondent.getId(), "file_sent_status")) {
                    totalFileRespondents.add(respondent);
                    for (FileResponse response : db.getFileResponses(respondent.getId())) {
                        // The name is the last '#'-separated part, so "x#y#doc.pdf" gives doc.pdf,
                        // and a value without '#' is used whole.
                        String[] parts = response.getReponseValue().split("#");
                        response.setPath(new File(files, parts[parts.length - 1]).getPath());
                        fileResponses.add(response);
                    }
                }
            }
        }
    }

    /** "a.jpg", "a.jpg,b.jpg" or ["a.jpg","b.jpg"], read as BundleResponsesJson.getImages reads them */
    static ArrayList<String> fileNames(String value) {
        ArrayList<String> names = new ArrayList<>();
        // Null or blank gives an empty list, so that answer adds no image entries.
        if (value == null || value.trim().isEmpty()) return names;
        try {
            // A value that contains '[' is read as a JSON array as it stands. Any other value is
            // wrapped in brackets first, so a comma-separated list is read as array elements in
            // the same way.
            JSONArray array = new JSONArray(value.contains("[") ? value : "[" + value + "]");
            for (int i = 0; i < array.length(); i++) names.add(array.getString(i));
            return names;
        } catch (Exception e) {
            // When parsing fails, the error is logged and the trimmed value is kept as a single
            // name.
            StaticVariables.saveErrorLogs(e);
        }
        names.add(value.trim());
        return names;
    }

    public ArrayList<ImageResponse> getImageResponses() {
        return imageResponses;
    }

    public ArrayList<FileResponse> getFileResponses() {
        return fileResponses;
    }

    public ArrayList<Respondent> getTotalRespondents() {
        return totalRespondents;
    }

    public ArrayList<Respondent> getTotalFileRespondents() {
        return totalFileRespondents;
    }
}
