/*
 * Configures and launches surveys and data sync for a host app through chained setters. A context,
 * given by a constructor, setContext or with, also yields the default shared preferences, their
 * editor and a Database. startSurvey checks the context, root folder and color, then loads and
 * caches the Survey. It stores theme and preview flags in preferences and, for non-reference
 * surveys, creates a respondent and opens a question screen. sync turns UUID strings into int ids
 * and broadcasts them to DataSyncBroadcastReceiver; the callback overload also registers a
 * one-shot receiver that reports the outcome through SurveysCallBack.
 */
package com.jalmevio.surveys.api;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class JalmevioSurveys {
    private Context context;
    /**
     * A surveyId of 0 makes getSurvey return null without querying; a non-zero referenceSurveyId
     * makes startSurvey stop after saving preferences.
     */
    private int surveyId, referenceSurveyId;
    private String hexColorCode;
    /**
     * In this class it is assigned only by with(); getFarmer builds its own Repository instead.
     */
    Repository basePresenter;
    /**
     * startSurvey calls toString on this, so it must be set before launch.
     */
    private Theme intColorCode;
    /**
     * startSurvey refuses to run when this is null.
     */
    private String rootFolder = "JALMEVIO";
    /**
     * Only used when the context is an AppCompatActivity, as the request code for
     * startActivityForResult; defaults to 0.
     */
    private int requestCode;
    /**
     * Copied into preferences as show_preview on each launch.
     */
    private boolean showPreview = true;
    /**
     * Both are rebuilt whenever a new context is supplied, so they follow the latest context.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;
    /**
     * Once loaded this is reused, so calling setSurveyId afterwards does not reload a different
     * survey.
     */
    private Survey survey;
    Database db;
    /**
     * Set by the callback overload of sync and read by SyncStatusBroadcast when a status arrives.
     */
    SurveysCallBack surveysCallBack;

    /**
     * Replaced by a new receiver on each callback sync call.
     */
    SyncStatusBroadcast syncStatusBroadcast;

    /**
     * Leaves context, preferences and db null, so setContext or with must come before any method
     * that uses them.
     */
    public JalmevioSurveys() {
    }

    /**
     * Color and theme stay null here, so startSurvey throws unless setHexColorCode and
     * setIntColorCode are called first.
     */
    public JalmevioSurveys(Context context,
                           int surveyId,
                           int referenceSurveyId) {
        this.context = context;
        this.surveyId = surveyId;
        this.referenceSurveyId = referenceSurveyId;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        edit = preferences.edit();
        db = new Database(context);
    }


    public JalmevioSurveys(Context context,
                           int surveyId,
                           int referenceSurveyId,
                           String hexColorCode,
                           Theme intColorCode) {
        this.context = context;
        this.surveyId = surveyId;
        this.referenceSurveyId = referenceSurveyId;
        this.hexColorCode = hexColorCode;
        this.intColorCode = intColorCode;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        edit = preferences.edit();
        db = new Database(context);
    }

    public Context getContext() {
        return this.context;
    }


    /**
     * Same as with() except that no Repository is created.
     */
    public JalmevioSurveys setContext(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        edit = preferences.edit();
        db = new Database(context);
        return this;
    }

    /**
     * Also builds basePresenter, passing null for the Repository's two remaining arguments.
     */
    public JalmevioSurveys with(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        edit = preferences.edit();
        db = new Database(context);
        basePresenter = new Repository(db, context, null, null);
        return this;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public JalmevioSurveys setSurveyId(int surveyId) {
        this.surveyId = surveyId;
        return this;
    }

    /**
     * Stores the int that StaticVariables.getLongFromUUID derives from the string.
     */
    public JalmevioSurveys setSurveyId(String uuid) {
        this.surveyId = StaticVariables.getLongFromUUID(uuid);
        return this;
    }

    public int getReferenceSurveyId() {
        return referenceSurveyId;
    }

    public JalmevioSurveys setReferenceSurveyId(int referenceSurveyId) {
        this.referenceSurveyId = referenceSurveyId;
        return this;
    }

    /**
     * Checks run in order: context, root folder, color, then the survey lookup, so a bad color is
     * reported before any database access.
     */
    public void startSurvey() throws Exception {
        if (context == null) throw new NullPointerException("Context cannot be null");
        if (rootFolder == null)
            throw new FileNotFoundException("Root folder has not been specified. Call setRootFolder(String rootFolder)");
        try {
            // The parsed value is discarded; the call only validates, e.g. "#ffffff" passes while
            // "ffffff" throws and is rethrown as a generic Exception.
            Color.parseColor(hexColorCode);
        } catch (Exception nfe) {
            throw new Exception("Invalid hexadecimal color format. Should be in the format #ffffff");
        }

        // The database is opened before the survey query and the respondent insert.
        db.open();
        if (survey == null) survey = db.getSurvey(surveyId);
        if (survey == null)
            throw new NullPointerException("Survey is null. This is usually because of an invalid survey being passed, or none at all");
        // Stores the ordinal of the Theme whose name equals intColorCode.toString(), under both
        // app_theme and use_app_theme.
        edit.putInt("app_theme", Theme.valueOf(intColorCode.toString()).ordinal());
        edit.putBoolean("show_preview", showPreview);
        edit.putInt("use_app_theme", Theme.valueOf(intColorCode.toString()).ordinal());
        // apply updates the in-memory preferences at once, so the activity started below already
        // sees the new values.
        edit.apply();

        // Only when referenceSurveyId is 0 is a respondent created and an activity started; any
        // other value returns after saving preferences.
        if (referenceSurveyId == 0) {
            Log.d("Survey Type", " Normal");

            //normal surveys
            long respondentId = db.createRespondent(surveyId,
                    0,
                    0,
                    1,
                    1,
                    0,
                    null,
                    0,
                    null,
                    0);

            // The id returned by createRespondent is written back into that row's respondent_id
            // column and narrowed to int for both the column and the intent extra.
            ContentValues values1 = new ContentValues();
            values1.put("respondent_id", (int) respondentId);
            db.updateRespondent((int) respondentId, values1);
            Intent intent;
            // Display type 1 opens QuestionActivity, as does type 2 when the survey has no
            // sections; any other case, e.g. type 2 with three sections, opens
            // SectionsQuestionActivity.
            if (survey.getAndroidDisplayType() == 1) {
                intent = new Intent(context, QuestionActivity.class);
            } else if (survey.getAndroidDisplayType() == 2 &&
                    db.getSections(surveyId).size() == 0) {
                intent = new Intent(context, QuestionActivity.class);
            } else {
                intent = new Intent(context, SectionsQuestionActivity.class);
            }
            intent.putExtra("survey_id", surveyId);
            intent.putExtra("respondent_id", (int) respondentId);

            // Only an AppCompatActivity context can receive a result under requestCode; any other
            // context gets a plain startActivity with no result.
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }

        }
    }

    /**
     * Same flow as startSurvey(), but a failed color parse surfaces as IllegalArgumentException,
     * and the varargs go along as an extra; with no arguments an empty list is sent.
     */
    public void startSurvey(String... respondentIdString) throws Exception {
        if (context == null) throw new NullPointerException("Context cannot be null");
        if (rootFolder == null)
            throw new FileNotFoundException("Root folder has not been specified. Call setRootFolder(String rootFolder)");
        try {
            Color.parseColor(hexColorCode);
        } catch (IllegalArgumentException iae) {
            throw new IllegalArgumentException("Unknown color. Should be in the format #ffffff");
        }
        db.open();
        if (survey == null) survey = db.getSurvey(surveyId);
        if (survey == null)
            throw new NullPointerException("Survey is null. This is usually because of an invalid survey being passed, or none at all");
        edit.putInt("app_theme", Theme.valueOf(intColorCode.toString()).ordinal());
        edit.putBoolean("show_preview", showPreview);
        edit.putInt("use_app_theme", Theme.valueOf(intColorCode.toString()).ordinal());
        edit.apply();

        if (referenceSurveyId == 0) {
            //normal surveys
            long respondentId = db.createRespondent(surveyId,
                    0,
                    0,
                    1,
                    1,
                    0,
                    null,
                    0,
                    null,
                    0);

            ContentValues values1 = new ContentValues();
            values1.put("respondent_id", (int) respondentId);
            db.updateRespondent((int) respondentId, values1);
            Intent internalIntent;
            // Copied into an ArrayList so it travels as a Serializable extra under
            // respondent_id_string.
            ArrayList<String> respondentIdMyList = new ArrayList<>(Arrays.asList(respondentIdString));

            if (survey.getAndroidDisplayType() == 1) {
                internalIntent = new Intent(context, QuestionActivity.class);
            } else if (survey.getAndroidDisplayType() == 2 &&
                    db.getSections(surveyId).size() == 0) {
                internalIntent = new Intent(context, QuestionActivity.class);
            } else {
                internalIntent = new Intent(context, SectionsQuestionActivity.class);
            }
            internalIntent.putExtra("survey_id", surveyId);
            internalIntent.putExtra("respondent_id", (int) respondentId);
            internalIntent.putExtra("respondent_id_string", respondentIdMyList);

            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                activity.startActivityForResult(internalIntent, requestCode);
            } else {
                context.startActivity(internalIntent);
            }

        }
    }

    public String getHexColorCode() {
        return hexColorCode;
    }

    public JalmevioSurveys setHexColorCode(String hexColorCode) {
        this.hexColorCode = hexColorCode;
        return this;
    }

    public Theme getIntColorCode() {
        return intColorCode;
    }

    public JalmevioSurveys setIntColorCode(Theme intColorCode) {
        this.intColorCode = intColorCode;
        return this;
    }

    /**
     * commit writes synchronously, so getServerUrl in the log line below reads the new
     * config_type.
     */
    public void useMasterDomain() {
        edit.putString("config_type", "master");
        edit.putString("custom_domain", "");
        edit.commit();
        Log.d("Survey", "Server Url: " + StaticVariables.getServerUrl(context));
    }

    /**
     * Clears custom_domain, as useMasterDomain does, so only config_type distinguishes the two.
     */
    public void useDevDomain() {
        edit.putString("config_type", "dev");
        edit.putString("custom_domain", "");
        edit.commit();
    }

    /**
     * @param domainUrl Used for setting a custom domain; a trailing "/" is added if missing
     * @deprecated Please use the master or dev versions
     */
    @Deprecated
    public void useCustomDomain(String domainUrl) throws MalformedURLException {
        // The empty-string check runs first; the untrimmed text is then parsed by java.net.URL,
        // while the stored value is trimmed and ends in exactly one added "/" when it lacked one.
        if (domainUrl.isEmpty())
            throw new MalformedURLException("URL is empty");
        try {
            new URL(domainUrl);
        } catch (MalformedURLException ex) {
            throw new MalformedURLException("URL is invalid");
        }

        edit.putString("config_type", "custom");
        edit.putString("custom_domain", domainUrl.trim().endsWith("/") ? domainUrl.trim() : domainUrl.trim() + "/");
        edit.commit();
    }

    /**
     * This function returns the string of the server domain url
     *
     * @return String value of server url
     */
    @Deprecated
    public String getDomain() {
        return StaticVariables.getServerUrl(context);
    }

    /**
     * Opens the database on each call; with no cached survey and surveyId 0 it returns null
     * without querying.
     */
    public Survey getSurvey() {
        db.open();
        if (survey == null) {
            if (surveyId == 0) return null;

            survey = db.getSurvey(surveyId);
        }
        return survey;
    }

    /**
     * Passes the given folder name straight to StaticVariables.createFiles.
     */
    private void createFolders(String paramRootFolder) throws Exception {
        StaticVariables.createFiles(context, paramRootFolder);
    }

    /**
     * Folders are always created under "JALMEVIO".
     */
    public void createFolders() throws NullPointerException {
        if (context == null)
            throw new NullPointerException("Context is null. Are you missing a call to setContext(Context c)?");
        StaticVariables.createFiles(context, "JALMEVIO");
    }

    public int getRequestCode() {
        return requestCode;
    }

    public JalmevioSurveys setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public boolean getShowPreview() {
        return showPreview;
    }

    public JalmevioSurveys setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }


    /**
     * Sends the request and returns; no status is reported back to the caller in this overload.
     */
    public void sync(String[] selected,
                     int aggId,
                     String versionCode,
                     String fcmCode,
                     String versionName,
                     String androidVersion,
                     int deviceId,
                     String deviceUuid,
                     int organisationId,
                     boolean syncLive) {
        // Each UUID string maps to an int id at the same index; an empty array sends an empty id
        // array.
        int[] ids = new int[selected.length];

        for (int i = 0; i < selected.length; i++) {
            int id = StaticVariables.getLongFromUUID(selected[i]);
            ids[i] = id;
        }

        // The explicit component delivers this only to DataSyncBroadcastReceiver; note the UUID
        // goes under the key "device_uid".
        Intent i = new Intent(context, DataSyncBroadcastReceiver.class)
                .setAction("com.jalmevio.surveys.broadcast")
                .putExtra("action", "sync_data")
                .putExtra("selected", ids)
                .putExtra("agg_id", aggId)
                .putExtra("version_code", versionCode)
                .putExtra("fcm_code", fcmCode)
                .putExtra("version_name", versionName)
                .putExtra("android_version", androidVersion)
                .putExtra("device_uid", deviceUuid)
                .putExtra("device_id", deviceId)
                .putExtra("sync_live", syncLive)
                .putExtra("organisation_id", organisationId);
        context.sendBroadcast(i);
    }


    /**
     * The callback is stored before the broadcast, and the status receiver is registered after
     * sendBroadcast returns.
     */
    public void sync(String[] selected,
                     int aggId,
                     String versionCode,
                     String fcmCode,
                     String versionName,
                     String androidVersion,
                     int deviceId,
                     String deviceUuid,
                     int organisationId,
                     boolean syncLive,
                     SurveysCallBack surveysCallBack) {
        this.surveysCallBack = surveysCallBack;
        int[] ids = new int[selected.length];

        for (int i = 0; i < selected.length; i++) {
            int id = StaticVariables.getLongFromUUID(selected[i]);
            ids[i] = id;
        }

        Intent i = new Intent(context, DataSyncBroadcastReceiver.class)
                .setAction("com.jalmevio.surveys.broadcast")
                .putExtra("action", "sync_data")
                .putExtra("selected", ids)
                .putExtra("agg_id", aggId)
                .putExtra("version_code", versionCode)
                .putExtra("fcm_code", fcmCode)
                .putExtra("version_name", versionName)
                .putExtra("android_version", androidVersion)
                .putExtra("device_uid", deviceUuid)
                .putExtra("device_id", deviceId)
                .putExtra("sync_live", syncLive)
                .putExtra("organisation_id", organisationId);
        context.sendBroadcast(i);

        // The previous receiver held by this field stays registered until it receives a status
        // broadcast itself.
        syncStatusBroadcast = new SyncStatusBroadcast();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        // (The framework call: the androidx core in use has no registerReceiver with flags.)
        context.registerReceiver(syncStatusBroadcast,
                new IntentFilter("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * This function looks up the stored farmer matching the given reference respondent.
     */
    public ReferenceRespondent getFarmer(ReferenceRespondent referenceRespondent) {
        if (context == null)
            throw new NullPointerException("Context cannot be null");
        // A fresh Repository built from the context alone is created on each call; the result is
        // whatever its getFarmer returns.
        Repository basePresenter = new Repository(context);
        return basePresenter.getFarmer(referenceRespondent);
    }

    /**
     * Being an inner class, it reads surveysCallBack when a broadcast arrives, so the latest
     * callback passed to sync is the one notified.
     */
    class SyncStatusBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TAG", "onReceive: Broadcast received");
            String action = intent.getStringExtra("action");
            // "completed_sync" and "nothing_to_sync" both count as success, "incomplete_sync" as
            // failure, and any other action notifies nothing.
            if ("completed_sync".equals(action)) {
                if (surveysCallBack != null)
                    surveysCallBack.onSyncCompleted();
            } else if ("incomplete_sync".equals(action)) {
                if (surveysCallBack != null)
                    surveysCallBack.onSyncFailed();
            } else if ("nothing_to_sync".equals(action)) {
                if (surveysCallBack != null)
                    surveysCallBack.onSyncCompleted();
            }
            // Unregistering after every broadcast, whatever its action, makes the receiver handle
            // one status only; the exception that unregisterReceiver throws for a receiver no
            // longer registered is swallowed.
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Both methods are called from onReceive, on the main thread, since the receiver is registered
     * without a handler.
     */
    public interface SurveysCallBack {
        void onSyncCompleted();

        void onSyncFailed();
    }

    /**
     * Returns the literal regardless of the rootFolder field.
     */
    public String getRootFolder() {
        return "JALMEVIO";
    }

    /**
     * Returns this without storing the argument, so the folder name stays "JALMEVIO".
     */
    public JalmevioSurveys setRootFolder(String rootFolder) throws Exception {
        return this;
    }
}
