/*
 * Gathers, all within the constructor, the audio recordings still to upload for a set of forms.
 * For each form it walks the respondents the database returns as completed and keeps those whose
 * audio_sent_status shows media pending. It then adds every audio response of each kept
 * respondent, with its path set under JALMEVIO/Recordings in the app's external files folder. The
 * getters return the lists built at that time.
 */
package com.jalmevio.surveys.utility;

import android.content.Context;

import com.jalmevio.surveys.model.AudioResponse;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Database;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects, for the given surveys, the recordings of respondents whose answers are sent but whose
 * audio is not, with each recording's path on the device.
 */
public class BundleResponsesAudio {
    private final ArrayList<AudioResponse> audioResponses = new ArrayList<>();
    private final ArrayList<Respondent> totalRespondents = new ArrayList<>();

    public BundleResponsesAudio(int[] surveyIds, Context context) {
        Database db = new Database(context).open();
        File recordings = new File(context.getExternalFilesDir(null), "JALMEVIO/Recordings");
        for (int surveyId : surveyIds) {
            for (Respondent respondent : db.getCompletedSurveyRespondents(surveyId, true, true)) {
                // Respondents without pending audio are left out of both lists.
                if (!db.isMediaPending(respondent.getId(), "audio_sent_status")) continue;
                totalRespondents.add(respondent);
                for (AudioResponse response : db.getAudioResponses(respondent.getId())) {
                    // The stored value is the file name, and the path joins it to the recordings
                    // folder, so "r1.3gp" becomes .../JALMEVIO/Recordings/r1.3gp.
                    response.setPath(new File(recordings, response.getReponseValue()).getPath());
                    audioResponses.add(response);
                }
            }
        }
    }

    public ArrayList<AudioResponse> getAudioResponses() {
        // Returns the field itself, so any changes the caller makes show up here too.
        return audioResponses;
    }

    public ArrayList<Respondent> getTotalRespondents() {
        return totalRespondents;
    }
}
