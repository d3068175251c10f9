/*
 * Handles app-wide broadcasts that carry an "action" extra, and drives the survey upload pipeline
 * along with a few maintenance actions: rollback, PIN reset, push token refresh, a liveness flag
 * and log reports. A "sync" or "sync_data" action bundles the selected surveys into one JSON body
 * and posts it through sendData. On success, sendData stores the server transaction id in
 * preferences and broadcasts an "images" action back to this receiver. That action uploads images,
 * then PDF files, then audio, in batches of five, and each stage re-queries the database after
 * every batch until nothing remains. Fields set in onReceive (preferences, context, tokens, theme,
 * device id) are read by every later step and callback. The upload progress notification uses id
 * 0, and status notifications use id 1, so each new one replaces the last with the same id.
 */
package com.jalmevio.surveys.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.api.Theme;
import com.jalmevio.surveys.model.AudioResponse;
import com.jalmevio.surveys.model.FileResponse;
import com.jalmevio.surveys.model.ImageResponse;
import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.utility.BundleResponsesAudio;
import com.jalmevio.surveys.utility.BundleResponsesImages;
import com.jalmevio.surveys.utility.BundleResponsesJson;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state lives in instance fields that onReceive fills and that asynchronous Ion callbacks
 * read later. The upload methods take mContext, prefs, useAppTheme and the token fields from the
 * instance rather than from their arguments, so they depend on onReceive having run first on the
 * same instance.
 */
public class DataSyncBroadcastReceiver extends BroadcastReceiver {
    /**
     * Default shared preferences, reassigned on every onReceive and again in doReg. sendData reads
     * the request tokens from it, and each multipart upload reads organisation_id from it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Filled by loadTokens and sent as the auth-token, user-token and org-token headers on the
     * image, PDF and audio uploads; they stay empty strings until loadTokens runs.
     */
    String authToken = "";
    String userToken = "";
    String orgToken = "";
    Context mContext;
    final String TAG = "DataSyncBroadcast";
    /**
     * Read from the "device_id" preference for every broadcast with the app action; the sync
     * payload uses it as device_id, and the rollback status post sends it too.
     */
    String phoneIME;
    /**
     * Compared against the ordinals of two Theme values; when it equals either one, the progress
     * notifications are skipped. Only the "sync_data" branch loads it from the "use_app_theme"
     * preference, so on other paths it keeps whatever value the field already holds, which is 0 on
     * a new instance.
     */
    int useAppTheme;
    JalmevioPreferenceManager preferenceManager;

    /**
     * Fetched lazily by sendData and, when the theme check passes, by each upload method. Id 0 on
     * it carries the JSON upload progress, and id 1 carries the status messages.
     */
    private NotificationManager mNotifyManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Refreshed on every broadcast so that later helpers and callbacks on this instance see
        // the current preference values.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        edit = prefs.edit();
        preferenceManager = new JalmevioPreferenceManager(context);
        mContext = context;
        // Must come after the JalmevioPreferenceManager is created on the line above, because
        // loadTokens reads the three tokens through it.
        loadTokens();
        Log.d("LOL","onMessageReceived: Broadcast received " + intent.getStringExtra("action"));
        // Only broadcasts with this intent action are handled. Each branch below compares the
        // "action" extra by content, so an action that matches no branch does nothing.
        if (intent.getAction().contentEquals("com.jalmevio.surveys.broadcast")) {
            phoneIME = preferenceManager.getString("device_id");
            if (intent.getStringExtra("action").contentEquals("sync")) {

                Log.d("SYN","onReceive: Sync broadcast received");

                // In this branch every identity field comes from stored preferences, while
                // "sync_data" takes the same fields from the intent's extras.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                String agg_id = sharedPreferences.getString("aggregator_id", "");
                String gcm_reg_id;
                // The version code and name are fixed in code here rather than read from the
                // installed package, so they must be kept in step with the build by hand.
                String version_code = String.valueOf(2069L);
                String version_name = "7.3.5";
                // The push token written by doReg; it is sent as fcm_code and is empty if no token
                // has been stored yet.
                gcm_reg_id = sharedPreferences.getString("gcm_reg_id", "");
                String android_version = prefs.getString("android_version", "-");
                String device_uid = prefs.getString("device_uid", "");
                int SalePoint_id = prefs.getInt("sales_point_id", 0);
                int org_id = prefs.getInt("organisation_id", 0);
                // Ids of the surveys chosen for upload. They feed BundleResponsesJson now, and
                // sendData later stores them under the server transaction id so that the "images"
                // action can rebuild the file queues.
                final int[] selected = intent.getIntArrayExtra("selected");
                // Maps the boolean extra to 1 or 0 (missing means 1). The number becomes
                // response_mode_id and also selects how getResponsesJSON builds the survey
                // entries.
                int sync_live = intent.getBooleanExtra("sync_live", true) ? 1 : 0;

                //Creating the final data object
                JsonObject data = new JsonObject();
                data.addProperty("response_mode_id", sync_live);
                data.addProperty("user_id", agg_id);
                data.addProperty("organisation_id", org_id);
                data.addProperty("sales_point_id", SalePoint_id);
                data.addProperty("device_uid", device_uid);
                data.addProperty("device_id", phoneIME);
                data.addProperty("version_code", version_code);
                data.addProperty("app_version", version_name);
                data.addProperty("android_version", android_version);
                data.addProperty("fcm_code", gcm_reg_id);
                // Only constructed here; the heavy getResponsesJSON call runs on the background
                // thread below.
                final BundleResponsesJson responsesJson = new BundleResponsesJson(selected, context);

                Resources resources = context.getResources();
                // Status notification id 1 tells the user work has started before the survey JSON
                // is built; sendData later posts its own progress notification under id 0.
                showNotification(context, resources.getString(R.string.data_sync),
                        resources.getString(R.string.preparing_data_for_sync));


                // Building the survey JSON, writing the sync log and starting the request all
                // happen off the thread that called onReceive. As a result, sendData and its
                // database work start from this worker thread.
                new Thread(() -> {

                    //Adding responses json to the main JSON object
                    data.add("surveys", responsesJson.getResponsesJSON(sync_live));
                    Log.d("Survey Sync Json", "Full Sync Data");
                    Log.d("Survey Sync Json", String.valueOf(data));
                    // sync_type is set to 1 in both sync branches before the request is made.
                    int sync_type = 1;
                    editor.putInt("sync_type", sync_type);
                    editor.apply();

                    // The full payload is written to the sync log before sending, so the log holds
                    // what was attempted even if the request later fails.
                    StaticVariables.writeSyncLog(String.valueOf(data));
                    sendData(data, responsesJson.getRespondents(), context, selected);

                }).start();

            } else if (intent.getStringExtra("action").contentEquals("sync_data")) {
                // Only this branch refreshes the theme field; sendData and the upload stages read
                // it to decide whether to show progress notifications.
                useAppTheme = prefs.getInt("use_app_theme", 0);
                try {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    //Receiving data from intent
                    int agg_id = intent.getIntExtra("agg_id", 0);
                    String gcm_code = intent.getStringExtra("fcm_code");
                    String version_code = intent.getStringExtra("version_code");
                    String version_name = intent.getStringExtra("version_name");
                    String android_version = intent.getStringExtra("android_version");
                    int device_id = intent.getIntExtra("device_id", 0);
                    String device_uid = intent.getStringExtra("device_uid");
                    int org_id = intent.getIntExtra("organisation_id", 0);
                    // Persisted so that the later multipart uploads, which read organisation_id
                    // from preferences, send the same organisation as this payload.
                    editor.putInt("organisation_id", org_id);
                    editor.apply();
                    final int[] selected = intent.getIntArrayExtra("selected");
                    int sync_live = intent.getBooleanExtra("sync_live", true) ? 1 : 0;

                    //Creating the final data object
                    JsonObject data = new JsonObject();
                    data.addProperty("response_mode_id", sync_live);
                    data.addProperty("user_id", agg_id);
                    data.addProperty("organisation_id", org_id);

                    data.addProperty("device_uid", device_uid);
                    data.addProperty("device_id", device_id);
                    data.addProperty("version_code", version_code);
                    data.addProperty("app_version", version_name);
                    data.addProperty("android_version", android_version);
                    data.addProperty("fcm_code", gcm_code);

                    // Here the survey JSON is built on the calling thread itself, not on a worker
                    // thread as in the "sync" branch.
                    final BundleResponsesJson responsesJson = new BundleResponsesJson(selected, context);
                    //Adding responses json to the main JSON object
                    data.add("surveys", responsesJson.getResponsesJSON(sync_live));

                    Log.d("Survey Sync Json", String.valueOf(data));
                    int sync_type = 1;
                    editor.putInt("sync_type", sync_type);
                    editor.apply();

                    StaticVariables.writeSyncLog(String.valueOf(data));
                    sendData(data, responsesJson.getRespondents(), context, selected);

                } catch (Exception e) {
                    e.printStackTrace();
                    StaticVariables.SYNCING_IN_PROGRESS = false;
                    StaticVariables.saveErrorLogs(e);
                    Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                    i.putExtra("action", "incomplete_sync");
                    context.sendBroadcast(i);
                    showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                            context.getResources().getString(R.string.error_sending_data));
                }
            } else if (intent.getStringExtra("action").contentEquals("images")) {
                // The key is the transaction id that sendData received from the server. sendData
                // stored the selected survey ids under it as a JSON array, and "[]" is used when
                // the key is missing.
                String transaction_mani = intent.getStringExtra("transaction_id");
                SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);
                String surveyIds = shared_pref.getString(transaction_mani, "[]");

                Log.d("Survey Sync Images ", "Ids " + surveyIds);

                // Cleared here because sendData returns on success without clearing it; the file
                // upload stages below run with the flag already off.
                StaticVariables.SYNCING_IN_PROGRESS = false;

                // With the "[]" default this check fails only when an empty string was stored. An
                // empty array passes and gives an empty survey array.
                if (!surveyIds.isEmpty()) {
                    try {
                        // For example, a stored value of "[3,7]" parses to two numbers; getString
                        // returns "3" and "7", and parseInt gives the survey array {3, 7}.
                        JSONArray i_array = new JSONArray(surveyIds);
                        int[] survey_array = new int[i_array.length()];
                        for (int i = 0; i < i_array.length(); i++) {
                            survey_array[i] = Integer.parseInt(i_array.getString(i));
                        }
                        // Both bundles are built from the same survey ids. The images bundle
                        // supplies both the image queue and the PDF queue, each with its own list
                        // of respondents.
                        BundleResponsesImages images_sync = new BundleResponsesImages(survey_array, context);
                        BundleResponsesAudio audios_sync = new BundleResponsesAudio(survey_array, context);

                        ArrayList<ImageResponse> imgpaths = images_sync.getImageResponses();
                        ArrayList<FileResponse> pdfPath = images_sync.getFileResponses();
                        ArrayList<AudioResponse> audios = audios_sync.getAudioResponses();
                        ArrayList<Respondent> totalRespondentsFroImage = images_sync.getTotalRespondents();
                        ArrayList<Respondent> totalRespondentsFroPDF = images_sync.getTotalFileRespondents();
                        ArrayList<Respondent> totalRespondentsFroAudio = audios_sync.getTotalRespondents();

                        //Checking if image arraylist contains images to be sent
                        if (imgpaths.size() > 0)
                            sendImages(imgpaths, 5, survey_array, totalRespondentsFroImage, totalRespondentsFroPDF, audios, pdfPath, totalRespondentsFroAudio);
                        else {
                            //If no images remaining then moving on to pdf files
                            if (pdfPath.size() > 0)
                                sendPDF(pdfPath, 5, survey_array, totalRespondentsFroPDF, audios, totalRespondentsFroAudio);
                            else {
                                //If no pdfs remaining then moving on to audios
                                Database db = new Database(context);
                                db.open();
                                for (Respondent respondent : totalRespondentsFroImage) {
                                    ContentValues values = new ContentValues();
                                    values.put("image_sent_status", 1);
                                    db.updateRespondent(respondent.getId(), values);
                                }
                                db.close();
                                sendAudios(survey_array, context, false, audios, totalRespondentsFroAudio);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Survey", "Exception", e);
                        Database database = new Database(context);
                        database.open();
                        String contentTitle = context.getString(R.string.data_sync);
                        String contentDesc = context.getString(R.string.error_sending_images);
                        // The pattern gives the day of the month without zero padding; this string
                        // is stored with the notification row.
                        String date = new SimpleDateFormat("yyyy-MM-d HH:mm:ss",
                                Locale.US).format(new Date());
                        database.addNotification(NotificationGroup.DATA_SYNC_REQUIRED,
                                contentTitle, contentDesc, date);
                        database.close();

                        showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                                context.getString(R.string.error_sending_images));

                        StaticVariables.saveErrorLogs(e);
                    }
                }
            } else if (intent.getStringExtra("action").contentEquals("flag")) {

                try {
                    // Shows the flag notification, then tells listeners the flag sync finished and
                    // that flag lists should refresh.
                    showFlagNotification(context);
                    Intent i = new Intent("com.jalmevio.surveys.FLAG_SYNC_DONE_BROADCAST");
                    context.sendBroadcast(i);
                    context.sendBroadcast(new Intent("com.jalmevio.surveys.REFRESH_FLAGS_BROADCAST"));
                } catch (Exception e) {
                    e.printStackTrace();
                    StaticVariables.saveErrorLogs(e);
                }
            } else if (intent.getStringExtra("action").contentEquals("reverse")) {
                String transaction_id = intent.getStringExtra("transaction_id");
                SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);
                // sendData stores these ids under "respondents_" plus the transaction id. The ""
                // default means a missing key skips the rollback entirely.
                String respondentIds = shared_pref.getString("respondents_" + transaction_id, "");


                if (!respondentIds.isEmpty()) {
                    try {
                        JSONArray i_array = new JSONArray(respondentIds);
                        int[] respondentArray = new int[i_array.length()];
                        for (int i = 0; i < i_array.length(); i++) {
                            respondentArray[i] = Integer.parseInt(i_array.getString(i));
                        }
                        // Passing false also resets reference responses and stock parts. The
                        // failure notification is shown whether the rollback itself succeeds or
                        // throws.
                        rollbackResponses(respondentArray, context, false);
                        showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                                context.getResources().getString(R.string.error_sending_data));
                    } catch (Exception e) {
                        Log.e("Survey", "Exception", e);
                        StaticVariables.saveErrorLogs(e);
                        showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                                context.getResources().getString(R.string.error_sending_data));
                    }
                }

            } else if (intent.getStringExtra("action").contentEquals("flag_reverse")) {
                String transaction_id = intent.getStringExtra("transaction_id");
                SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);
                // If no id was stored for this transaction, the default 0 is used and the updates
                // below run with respondent id 0.
                int flag_respondent_id = shared_pref.getInt("flag_respondent_id_" + transaction_id, 0);
                try {
                    Database database = new Database(context);
                    database.open();
                    ContentValues values = new ContentValues();
                    // Resets the flagged respondent's sent flag and marks its flagged responses
                    // unsent, both to 0.
                    values.put("data_sent_status", 0);
                    database.updateFlaggedRespondent(flag_respondent_id, values);

                    database.updateDataFlaggedResponseAsSent(flag_respondent_id, 0);
                    showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                            context.getResources().getString(R.string.error_sending_data));
                } catch (Exception e) {
                    Log.e("Survey", "Exception", e);
                    StaticVariables.saveErrorLogs(e);
                    showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                            context.getResources().getString(R.string.error_sending_data));
                }

            } else if (intent.getStringExtra("action").contentEquals("response_rollback")) {
                String transaction_id = intent.getStringExtra("transaction_id");
                Log.d("Survey Rollback", "Transaction: " + transaction_id);
                Database db = new Database(context);
                db.open();
                // transaction_id must be a numeric string for parseInt; the database returns the
                // respondents recorded against that transaction.
                int[] ids = db.getTransactionRespondents(Integer.parseInt(transaction_id));
                db.close();
                // Rolls back with undo_all true, so reference responses and stock parts keep their
                // state. The server is told 1000 when respondents were found and 1001 when none
                // were.
                if (ids.length > 0) {
                    rollbackResponses(ids, context, true);
                    postRollbackReceivedSuccess(transaction_id + "", 1000);
                    showNotification(context, context.getResources().getString(R.string.responses_rollback_title),
                            context.getResources().getString(R.string.responses_rollback_content));
                } else {
                    postRollbackReceivedSuccess(transaction_id + "", 1001);
                    showNotification(context, context.getResources().getString(R.string.responses_rollback_failed_title),
                            context.getResources().getString(R.string.responses_rollback_failed));
                }


            } else if (intent.getStringExtra("action").contentEquals("pin_reset")) {
                // Clears the stored PIN and asks the UI to request a new one.
                resetPin(context);
            } else if (intent.getStringExtra("action").contentEquals("gcm")) {
                // Refreshes the push token that the "sync" branch sends as fcm_code.
                doReg(context);
            } else if (intent.getStringExtra("action").contentEquals("alive")) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Log.d("Survey Broadcast From", intent.getStringExtra("from"));
                editor.putBoolean("alive", true);
                // commit writes synchronously, so the flag is on disk before onReceive returns.
                editor.commit();
            } else if (intent.getStringExtra("action").contentEquals("send_logs")) {

                String whichLog = intent.getStringExtra("which_log");
                // The dialog is built and configured here but not shown here; each report helper
                // below receives it along with the context.
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Sending report, please wait...");

                // A which_log value outside these four cases sends no report.
                switch (whichLog) {
                    // All Logs
                    case "all_logs" : StaticVariables.sendReportAllLogs(progressDialog,context);
                        break;

                    //Sync log
                    case "sync_log": StaticVariables.sendReportSynJsonLogs(progressDialog,context);
                        break;

                    // Error logs
                    case "error_logs": StaticVariables.sendReportErrorLogs(progressDialog,context);
                        break;

                    // DB dump
                    case "db_dump": StaticVariables.sendReportBackUpDB(progressDialog,context);
                        break;

                }

            }else if (intent.getStringExtra("action").contentEquals("payment_status")){
                // This action only logs the intent's data URI.
                Log.d(TAG,"onReceive: "+intent.getData());
            }
        }
    }

    /**
     * Re-initialises Firebase and requests the current messaging token. The token arrives
     * asynchronously and is stored as gcm_reg_id, which the "sync" branch sends as fcm_code.
     */
    private void doReg(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        edit = prefs.edit();

        FirebaseApp.initializeApp(context);
        try {
            // Only the success listener is registered, so a failed token request leaves the stored
            // gcm_reg_id unchanged.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
                edit.putString("gcm_reg_id", s);
                edit.apply();
                Log.d("newToken", s);
            });
        } catch (NullPointerException e) {
            StaticVariables.saveErrorLogs(e);
            edit.putString("gcm_reg_id", "");
            edit.apply();
        }
    }

    /**
     * Undoes a sync for each respondent id on one open database connection. undo_all false comes
     * from the "reverse" action and also resets reference responses and stock parts; true comes
     * from the server-requested rollback and leaves them alone.
     */
    public void rollbackResponses(int[] respondent_ids, Context context, boolean undo_all) {
        Database db = new Database(context);
        db.open();
        for (int respondent_id : respondent_ids) {
            Log.d("Surveys", "Rolled back Id : " + respondent_id);

            // Removing responses copied id col
            db.rollbackSentResponnses(respondent_id);

            // Respondent details
            ContentValues values = new ContentValues();
            // Returns every sent-status column to 0 and detaches the respondent from its
            // transaction. These are the same columns sendData and the upload stages set to 1.
            values.put("data_sent_status", 0);
            values.put("sent_status", 0);
            values.put("audio_sent_status", 0);
            values.put("image_sent_status", 0);
            values.put("transaction_id", 0);
            db.updateRespondent(respondent_id, values);

            // Edit log status 1 here, while sendData sets it to 2 on a successful upload.
            db.updateResponseEditLog(respondent_id, 1);

            if (!undo_all) {
                db.updateReferenceResponsesAsSent(respondent_id, 0);
                db.updateStockPartAsSent(respondent_id, 0);
            }
        }
        // Runs only after the first loop has finished with every respondent.
        for (int respondent_id : respondent_ids) {
            db.updateReferenceQuestionResponseAsSent(respondent_id, 0);
        }

        // Clears the global in-progress flag before closing the database, whichever action asked
        // for the rollback.
        StaticVariables.SYNCING_IN_PROGRESS = false;
        db.close();

    }

    /**
     * commit writes the empty PIN and the reset flag synchronously, so receivers of the broadcast
     * below read the new values.
     */
    public void resetPin(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pin_code", "");
        editor.putBoolean("reset", true);
        editor.commit();

        Intent intent = new Intent("com.jalmevio.surveys.RESET_PERMISSION_BROADCAST");
        context.sendBroadcast(intent);

    }

    /**
     * Posts the bundled survey JSON to save-responses and shows upload progress under notification
     * id 0. On success it marks every respondent and its related rows sent, records the
     * transaction in preferences, and hands off to the "images" action. On any failure it
     * broadcasts incomplete_sync and leaves the database unchanged.
     */
    void sendData(final JsonObject data, final ArrayList<Respondent> respondentsToBeUpdated, final Context context,
                  final int[] ids) {


        if (mNotifyManager == null)
            mNotifyManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationCompat.Builder mBuilder;
        // On Android O and later, the "data_sync" channel is created once with high importance;
        // every notification helper in this class uses the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = mNotifyManager.getNotificationChannel("data_sync");
            if (channel == null) {
                channel = new NotificationChannel("data_sync", "data_sync", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);

                mNotifyManager.createNotificationChannel(channel);
            }
            mBuilder = new NotificationCompat.Builder(context, "data_sync");
            Intent resultIntent = new Intent(context, MainActivityPhone.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The tap intent reopens MainActivityPhone, reusing an existing instance because of
            // CLEAR_TOP and SINGLE_TOP.
            PendingIntent pending = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentTitle(context.getResources().getString(R.string.data_upload))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                    .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                    .setContentText(context.getResources().getString(R.string.sending_data))
                    .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true).setContentIntent(pending)
                    .setTicker(context.getResources().getString(R.string.sending_data));
        } else {
            // Before Android O the payload is also printed to standard output, and the builder is
            // made without a channel, then given the channel id.
            System.out.println(data.toString());
            //Building cancelable notification for informing the user about data sync
            mBuilder =
                    new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(context.getResources().getString(R.string.data_upload))
                    .setContentText(context.getResources().getString(R.string.sending_data))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                    .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                    .setChannelId("data_sync");
        }

        // The progress notification is posted only when useAppTheme equals neither of the two
        // Theme ordinals; the same check guards every later update of notification id 0.
        if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
            Notification notification = mBuilder.build();
            mNotifyManager.notify(0, notification);
        }
        // These tokens are read straight from the default preferences here, while the file uploads
        // use the fields that loadTokens filled.
        String auth_token = prefs.getString("auth_token", "");
        String user_request_token = prefs.getString("user_request_token", "");
        String org_token = prefs.getString("org_token", "");
        Ion.with(context)
                .load(StaticVariables.getServerUrl(mContext)+ "save-responses")
                .setLogging("Survey Ion Logs", Log.ERROR)
                .uploadProgressHandler((uploaded, total) -> {
                    if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
                        mBuilder.setProgress((int) total, (int) uploaded, false);
                        mNotifyManager.notify(0, mBuilder.build());
                    }
                })
                .setTimeout(180000)
                .setHeader("auth-token", auth_token)
                .setHeader("user-token", user_request_token)
                .setHeader("org-token", org_token)
                .setJsonObjectBody(data)
                .asJsonObject()
                .setCallback((e, result) -> {
                    try {
                        int num_of_response;
                        // A null result means the request failed and e holds the cause; a missing
                        // num_of_responses field throws and ends in the outer catch.
                        if (result != null) {
                            JSONObject resObj = new JSONObject(result.toString());

                            num_of_response = resObj.getInt("num_of_responses");
                            // Any count of zero or more is treated as success; a negative count is
                            // treated as a server-side error.
                            if (num_of_response >= 0) {

                                System.out.println(result.toString());
                                String transaction_mani = resObj.getString("id");
                                SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor editShared = shared_pref.edit();
                                // For example, ids {3, 7} become "[3, 7]" through Arrays.toString,
                                // which JSONArray parses and stores as "[3,7]"; the "images"
                                // action reads it back.
                                editShared.putString(transaction_mani, new JSONArray(Arrays.toString(ids)).toString());
                                editShared.commit();

                                Database db = new Database(context);
                                db.open();
                                ArrayList<Integer> respondents_array = new ArrayList<>();
                                // Each respondent's responses, references, justification notes,
                                // copied responses and stock parts are marked sent, and its
                                // flagged response is deleted. The respondent row gets
                                // data_sent_status 1 and the transaction id.
                                for (Respondent respondent : respondentsToBeUpdated) {
                                    respondents_array.add(respondent.getId());
                                    db.updateDataResponseAsSent(respondent.getId(), 1);

                                    ContentValues values = new ContentValues();
                                    values.put("data_sent_status", 1);
                                    values.put("transaction_id", transaction_mani);
                                    db.updateRespondent(respondent.getId(), values);

                                    db.updateReferenceResponsesAsSent(respondent.getId());
                                    db.updateJusticationNoteAsSent(respondent.getId(),1);
                                    db.updateCopiedResponseAsSent(respondent.getId());
                                    db.updateStockPartAsSent(respondent.getId(), 1);
                                    db.updateResponseEditLog(respondent.getId(), 2);
                                    db.deleteFlaggedResponse(respondent.getId());
                                }

                                // This loop uses the selected survey ids passed in, not the
                                // respondent ids, to mark question-level references sent.
                                for (int id : ids) {
                                    db.updateReferenceQuestionResponseAsSent(id);
                                }

                                String respondents_string = new JSONArray(respondents_array).toString();
                                // The respondent ids are kept under "respondents_" plus the
                                // transaction id, so that the "reverse" action can roll exactly
                                // these respondents back.
                                editShared.putString("respondents_" + transaction_mani, respondents_string);
                                editShared.commit();
                                db.close();

                                if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal())
                                    mNotifyManager.cancel(0);
                                // An explicit broadcast back to this receiver starts the file
                                // stages. The return skips the flag reset below, so the
                                // in-progress flag stays set until the "images" branch clears it.
                                context.sendBroadcast(new Intent(context,DataSyncBroadcastReceiver.class)
                                        .setAction("com.jalmevio.surveys.broadcast")
                                        .putExtra("transaction_id",transaction_mani)
                                        .putExtra("action","images"));
                                return;
                            } else { //Error API

                                // A valid reply with a negative count: listeners get
                                // incomplete_sync, and the progress notification shows the error
                                // with its bar removed.
                                Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                                i.setAction("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                                i.putExtra("action", "incomplete_sync");
                                context.sendBroadcast(i);
                                if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
                                    mBuilder.setContentText(context.getResources().getString(R.string.error_sending_data))
                                            .setProgress(0, 0, false);
                                    mNotifyManager.notify(0, mBuilder.build());
                                }
                            }
                        } else {

                            Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                            i.setAction("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                            i.putExtra("action", "incomplete_sync");
                            context.sendBroadcast(i);
                            // Network failures cancel the progress notification and show the
                            // no-internet message both as a notification and as a toast; other
                            // errors rewrite the progress notification instead.
                            if (e instanceof IOException || e instanceof ConnectionClosedException) {
                                showNotification(context, context.getResources().getString(R.string.data_sync_failed),
                                        context.getResources().getString(R.string.no_internet_msg));
                                mNotifyManager.cancel(0);
                                Toast.makeText(context, context.getResources().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
                            } else {
                                if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
                                    mBuilder.setContentText(context.getResources().getString(R.string.error_sending_data))
                                            .setProgress(0, 0, false);
                                    mNotifyManager.notify(0, mBuilder.build());
                                }
                            }
                            StaticVariables.saveErrorLogs(e);
                        }
                        // Reached on every failure path; the success path has already returned.
                        StaticVariables.SYNCING_IN_PROGRESS = false;
                    } catch (Exception ex) {
                        if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
                            mBuilder.setContentText(context.getResources().getString(R.string.unable_to_send))
                                    .setProgress(0, 0, false);
                            mNotifyManager.notify(0, mBuilder.build());
                        }
                        ex.printStackTrace();
                        StaticVariables.SYNCING_IN_PROGRESS = false;
                        StaticVariables.saveErrorLogs(ex);
                        Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                        i.setAction("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                        i.putExtra("action", "incomplete_sync");
                        context.sendBroadcast(i);
                    }
                });
    }

    /**
     * Entry point of the audio stage. With audio queued, it starts batched uploads of 5; with
     * none, it marks the respondents fully sent, posts the success status, tells listeners the
     * sync completed and triggers a reference reload.
     */
    public void sendAudios(int[] ids, Context context, boolean is_im_pdf_rc, ArrayList<AudioResponse> audios, ArrayList<Respondent> respondents) {
        if (audios.size() > 0) {
            //Initialising audio sending
            Log.d("Survey Sync Audios ", "Size " + audios.size());
            sendAudios(5, ids, audios, respondents);
        } else {
            //If no audios remain, the respondents are marked as fully sent
            Log.d("Survey Sync Audios ", "No Audios");
            Database db = new Database(context);
            db.open();
            for (Respondent respondent : respondents) {
                ContentValues values = new ContentValues();
                values.put("audio_sent_status", 1);
                values.put("sent_status", 1);
                db.updateRespondent(respondent.getId(), values);
            }
            db.close();

            // is_im_pdf_rc is false when the images branch skipped both file stages and true when
            // the PDF stage hands over; it chooses the short or the long success message.
            if (!is_im_pdf_rc) {
                updateNotificationBar(context.getResources()
                        .getString(R.string.data_sync_done), context.getResources()
                        .getString(R.string.sync_upload_success_msg_short), context);
                Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                i.setAction("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                i.putExtra("action", "completed_sync");
                context.sendBroadcast(i);
            } else {
                updateNotificationBar(context.getResources()
                        .getString(R.string.data_sync_done), context.getResources()
                        .getString(R.string.sync_upload_success_msg), context);
                Intent i = new Intent("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                i.setAction("com.jalmevio.surveys.DEEP_LINK_REQUEST_DONE_BROADCAST");
                i.putExtra("action", "completed_sync");
                context.sendBroadcast(i);
            }
            // A reference reload is asked for only here, once the audio queue is found empty on
            // entry to this method.
            initiateReferenceReload();
        }
    }

    public void initiateReferenceReload() {
        // The guard flag is set right after the broadcast, so repeated completions send at most
        // one reload request until something else resets the flag; this method never clears it.
        if (!StaticVariables.RELOADING_REFERENCES) {
            Intent i_fl_sync = new Intent("com.jalmevio.surveys.SHOW_RETRIEVING_REFERENCE_BROADCAST");
            i_fl_sync.putExtra("action", 1);
            mContext.sendBroadcast(i_fl_sync);
            StaticVariables.RELOADING_REFERENCES = true;
        }
    }

    /**
     * Replaces status notification id 1 with the given title and message, clears any progress bar,
     * and sets no sound, vibration or light defaults.
     */
    public void updateNotificationBar(String title, String message, Context context) {
        NotificationManager mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        //Building cancelable notification for informing the user about data sync
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                .setChannelId("data_sync")
                .setProgress(0, 0, false);
        mNotifyManager.notify(1, mBuilder.build());
    }

    /**
     * Posts the "new flagged data" notification under id 1; tapping it opens MainActivityPhone
     * with the from_flag extra set to true.
     */
    private void showFlagNotification(Context context) {
        NotificationManager mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PreferenceManager.getDefaultSharedPreferences(context);
        PendingIntent contentIntent;
        // From Android M onward the pending intent is built as immutable; earlier versions pass no
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivityPhone.class)
                            .putExtra("from_flag", true),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivityPhone.class)
                            .putExtra("from_flag", true), 0);
        }

        // Creates the shared "data_sync" channel if it is missing, because this path can run
        // before sendData has ever created it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotifyManager.getNotificationChannel("data_sync") == null) {
            NotificationChannel channel = new NotificationChannel("data_sync", "data_sync", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            mNotifyManager.createNotificationChannel(channel);
        }


        //Building cancelable notification for informing the user about data sync
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(context.getResources().getString(R.string.new_flagged_data))
                .setContentText(context.getResources().getString(R.string.flagged_notification_msg))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                .setChannelId("data_sync")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setProgress(0, 0, false);
        mBuilder.setContentIntent(contentIntent);
        mNotifyManager.notify(1, mBuilder.build());
    }


    /**
     * Same layout as showSilentNotification, except that sound, vibration and lights are on; both
     * use id 1, so each replaces whatever status notification is showing.
     */
    public void showNotification(Context context, String title, String message) {
        NotificationManager mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        //Building cancelable notification for informing the user about data sync
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);

        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setChannelId("data_sync")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setProgress(0, 0, false);
        mNotifyManager.notify(1, mBuilder.build());
    }

    /**
     * Used for the per-batch "syncing" messages, so that each upload batch updates id 1 without
     * sound or vibration.
     */
    public void showSilentNotification(Context context, String title, String message) {
        NotificationManager mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        //Building cancelable notification for informing the user about data sync
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                .setSmallIcon(R.mipmap.ic_launcher_logo_white)
                .setChannelId("data_sync")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setProgress(0, 0, false);
        mNotifyManager.notify(1, mBuilder.build());
    }


    /**
     * Reports the outcome of a server-requested rollback to delete-transaction as form fields,
     * using the aggregator id and token from preferences together with phoneIME. The response and
     * any error are ignored.
     */
    private void postRollbackReceivedSuccess(String transaction_mani, int stat) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String agg_id = sharedPreferences.getString("aggregator_id", "");
        String userToken = sharedPreferences.getString("user_request_token", "");

        Log.d("Survey Rollback", "Sending Rollback Status " + stat);
        Log.d("Survey Rollback", "Sending Rollback Transaction " + transaction_mani);
        Ion.with(mContext)
                .load(StaticVariables.getServerUrl(mContext)+ "delete-transaction")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(180000)
                .setBodyParameter("token", userToken)
                .setBodyParameter("device_id", phoneIME)
                .setBodyParameter("transaction_id", transaction_mani)
                .setBodyParameter("response_code", stat + "")
                .setBodyParameter("aggregator_id", agg_id)
                .asJsonObject()
                .setCallback((e, response) -> {
                });
    }


    /**
     * Uploads up to i audio files in one multipart request. After a 200 reply it marks them sent,
     * re-queries the remaining audio, and calls itself again. When it is called with an empty
     * list, the request goes out with no file parts, and a 200 reply marks the respondents fully
     * sent.
     */
    public void sendAudios(final int i, final int[] ids, final ArrayList<AudioResponse> audioResponses, final ArrayList<Respondent> respondents) {

        //Initialising the arrays to hold the files to upload

        ArrayList<Part> array_of_files = new ArrayList<>();
        final ArrayList<AudioResponse> actual_images = new ArrayList<>();
        //If the files to send are fewer than the limit they will be added as they are to the array
        //or else they will be added up to the limit
        if (audioResponses.size() <= i) {
            for (int k = 0; k < audioResponses.size(); k++) {
                if (audioResponses.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]",
                            new File(Uri.parse(audioResponses.get(k).getPath()).getPath())));
                    actual_images.add(audioResponses.get(k));
                } else fileNotExist(null, audioResponses.get(k));
            }
        } else {
            for (int k = 0; k < i; k++) {
                if (audioResponses.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]",
                            new File(Uri.parse(audioResponses.get(k).getPath()).getPath())));
                    actual_images.add(audioResponses.get(k));

                } else fileNotExist(null, audioResponses.get(k));
            }
        }
        Log.d(TAG, "sendEmptyImage: Attempted");

        // The silent status notification is shown only when the theme allows it; the manager is
        // also fetched here if sendData has not already fetched it.
        if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
            showSilentNotification(mContext, mContext.getResources().getString(R.string.data_upload),
                    mContext.getResources().getString(R.string.syncing_audios));
            if (mNotifyManager == null)
                mNotifyManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        String url = StaticVariables.getServerUrl(mContext) + "save-response-audio";
        Log.d(TAG, "sendEmptyImage: "+url);

        // 300000 ms is a five-minute timeout for each file batch.
        Ion.with(mContext)
                .load(url)
                .setTimeout(300000)
                .setLogging("Survey Ion Logs", Log.ERROR)
                .setHeader("auth-token", authToken)
                .setHeader("user-token", userToken)
                .setHeader("org-token", orgToken)
                .setMultipartParameter("organisation_id", prefs.getInt("organisation_id",0)+"")
                .setMultipartParameter("file_type", "audios")
                .addMultipartParts(array_of_files)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            // If the request failed without a response, result is null, so
                            // getHeaders throws and control goes to the catch below.
                            Log.d(TAG, "onCompleted: " + result.getHeaders().code());

                            // Only an HTTP 200 reply counts as success; any other code leaves the
                            // batch unsent and ends the audio stage.
                            if (result.getHeaders().code() == 200) {
                                Log.d(TAG, "LLUN onCompleted: Image upload success " + result.getHeaders().message());
                                Database db = new Database(mContext);
                                db.open();
                                for (AudioResponse rp : actual_images)
                                    db.updateAudioResponseAsSent(rp.getId(), 1);
                                db.close();

                                showSilentNotification(mContext, mContext.getResources().getString(R.string.data_upload),
                                        mContext.getResources().getString(R.string.syncing_images));
                                // audioResponses is the list this call received, so it can be
                                // empty only when the re-query below returned nothing on the
                                // previous round.
                                if (audioResponses.size() == 0) {
                                    Database db1 = new Database(mContext);
                                    db1.open();
                                    for (Respondent respondent : respondents) {
                                        ContentValues values = new ContentValues();
                                        values.put("audio_sent_status", 1);
                                        values.put("sent_status", 1);
                                        db1.updateRespondent(respondent.getId(), values);
                                    }
                                    db1.close();
                                    updateNotificationBar(mContext.getResources()
                                            .getString(R.string.data_sync_done), mContext.getResources()
                                            .getString(R.string.sync_upload_success_msg), mContext);

                                } else {
                                    //Sending the remaining audios
                                    BundleResponsesAudio audios_sync = new BundleResponsesAudio(ids, mContext);
                                    ArrayList<AudioResponse> imgs = audios_sync.getAudioResponses();
                                    ArrayList<Respondent> total_respondents = audios_sync.getTotalRespondents();
                                    sendAudios(5, ids, imgs, total_respondents);
                                }
                            } else {
                                // A non-200 reply clears the status notification, records a
                                // DATA_SYNC_REQUIRED entry, and shows the failure; nothing further
                                // is queued.
                                mNotifyManager.cancel(1);
                                Database database = new Database(mContext);
                                database.open();
                                String contentTitle = mContext.getString(R.string.data_sync);
                                String contentDesc = mContext.getString(R.string.error_sending_audios);
                                String date = new SimpleDateFormat("yyyy-MM-d HH:mm:ss",
                                        Locale.US).format(new Date());
                                database.addNotification(NotificationGroup.DATA_SYNC_REQUIRED,
                                        contentTitle, contentDesc, date);
                                database.close();

                                updateNotificationBar(mContext.getResources()
                                        .getString(R.string.data_sync_failed), mContext.getResources()
                                        .getString(R.string.error_sending_audios), mContext);
                            }
                        } catch (Exception ex) {
                            Database database = new Database(mContext);
                            database.open();
                            String contentTitle = mContext.getString(R.string.data_sync);
                            String contentDesc = mContext.getString(R.string.error_sending_audios);
                            String date = new SimpleDateFormat("yyyy-MM-d HH:mm:ss",
                                    Locale.US).format(new Date());
                            database.addNotification(NotificationGroup.DATA_SYNC_REQUIRED,
                                    contentTitle, contentDesc, date);
                            database.close();
                            StaticVariables.saveErrorLogs(ex);
                            updateNotificationBar(mContext.getResources()
                                    .getString(R.string.data_sync_failed), mContext.getResources()
                                    .getString(R.string.error_sending_audios), mContext);
                        }
                    }
                });
    }

    /**
     * Uploads up to i images per multipart request and repeats after each 200 reply by re-querying
     * unsent images. When it receives an empty list, it marks the image respondents sent and hands
     * the PDF and audio lists over to sendPDF.
     */
    public void sendImages(final ArrayList<ImageResponse> imagepaths, final int i, final int[] ids, final ArrayList<Respondent> respondents, final ArrayList<Respondent> file_respondents, final ArrayList<AudioResponse> audios, final ArrayList<FileResponse> filePaths, final ArrayList<Respondent> audio_respondents) {

        //Initialising the arrays to hold images

        ArrayList<Part> array_of_files = new ArrayList<>();
        final ArrayList<ImageResponse> actual_images = new ArrayList<>();
        //If the images to send is less than the limit images will be added as it is to the images array
        //or else images will be added upto the limit to the images array
        if (imagepaths.size() <= i) {
            for (int k = 0; k < imagepaths.size(); k++) {
                if (imagepaths.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]", new File(Objects.requireNonNull(Uri.parse(imagepaths.get(k).getPath()).getPath()))));
                    File file = new File(Objects.requireNonNull(Uri.parse(imagepaths.get(k).getPath()).getPath()));
                    boolean doesFileExist = file.exists();
                    actual_images.add(imagepaths.get(k));
                } else fileNotExist(imagepaths.get(k), null);
            }
        } else {
            for (int k = 0; k < i; k++) {
                if (imagepaths.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]", new File(Objects.requireNonNull(Uri.parse(imagepaths.get(k).getPath()).getPath()))));
                    actual_images.add(imagepaths.get(k));

                } else fileNotExist(imagepaths.get(k), null);
            }
        }
        Log.d(TAG, "sendImage: Attempted");

        if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
            showSilentNotification(mContext, mContext.getResources().getString(R.string.data_upload),
                    mContext.getResources().getString(R.string.syncing_images));
            if (mNotifyManager == null)
                mNotifyManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // An empty queue ends the image stage without a request; the status notification is
        // cancelled before the PDF stage posts its own.
        if (imagepaths.size() == 0) {
            //Updating respondent as synced
            Database db = new Database(mContext);
            db.open();
            for (Respondent respondent : respondents) {
                ContentValues values = new ContentValues();
                values.put("image_sent_status", 1);
                db.updateRespondent(respondent.getId(), values);
            }
            db.close();
            mNotifyManager.cancel(1);
            // The PDF stage gets the respondent and audio lists captured when the "images" action
            // started.
            sendPDF(filePaths, 5, ids, file_respondents, audios, audio_respondents);
        } else {
            String url = StaticVariables.getServerUrl(mContext) + "save-response-images";
            Log.d(TAG, "sendImage: "+url);

            Ion.with(mContext)
                    .load(url)
                    .setTimeout(300000)
                    .setLogging("Survey Ion Logs", Log.ERROR)
                    .setHeader("auth-token", authToken)
                    .setHeader("user-token", userToken)
                    .setHeader("org-token", orgToken)
                    .setMultipartParameter("organisation_id", prefs.getInt("organisation_id",0)+"")
                    .setMultipartParameter("file_type", "images")
                    .addMultipartParts(array_of_files)
                    .asJsonObject()
                    .withResponse()
                    .setCallback(new FutureCallback<Response<JsonObject>>() {
                        @Override
                        public void onCompleted(Exception e, Response<JsonObject> result) {
                            try {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());

                                if (result.getHeaders().code() == 200) {
                                    Log.d(TAG, "LLUN onCompleted: Image upload success " + result.getHeaders().message());
                                    Database db = new Database(mContext);
                                    db.open();
                                    for (ImageResponse rp : actual_images)
                                        db.updateImageResponseAsSent(rp.getId(), 1);
                                    db.close();

                                    if (imagepaths.size() == 0) {
                                        //Updating respondent as synced
                                        Database db1 = new Database(mContext);
                                        db1.open();
                                        for (Respondent respondent : respondents) {
                                            ContentValues values = new ContentValues();
                                            values.put("image_sent_status", 1);
                                            db1.updateRespondent(respondent.getId(), values);
                                        }
                                        db1.close();
                                        mNotifyManager.cancel(1);
                                        sendPDF(filePaths, 5, ids, file_respondents, audios, audio_respondents);
                                    } else {
                                        //Sending other images
                                        BundleResponsesImages images_sync = new BundleResponsesImages(ids, mContext);
                                        ArrayList<ImageResponse> imgs = images_sync.getImageResponses();
                                        ArrayList<Respondent> total_respo = images_sync.getTotalRespondents();
                                        sendImages(imgs, 5, ids, total_respo, file_respondents, audios, filePaths, audio_respondents);
                                    }

                                } else {
                                    // On a non-200 reply, this batch's images are explicitly set
                                    // back to 0 so that a later sync retries them.
                                    mNotifyManager.cancel(1);
                                    Database database = new Database(mContext);
                                    database.open();
                                    for (ImageResponse rp : actual_images)
                                        database.updateImageResponseAsSent(rp.getId(), 0);
                                    database.close();
                                    Log.d("Survey Sync Images ", "Uploading Failed ");
                                    updateNotificationBar(mContext.getResources()
                                            .getString(R.string.data_sync_failed), mContext.getResources()
                                            .getString(R.string.error_sending_images), mContext);
                                }
                            } catch (Exception ex) {
                                // Any exception, including a null result, also sets the batch back
                                // to unsent and ends the stage with a failure notification.
                                Database database = new Database(mContext);
                                database.open();
                                for (ImageResponse rp : actual_images)
                                    database.updateImageResponseAsSent(rp.getId(), 0);
                                database.close();
                                StaticVariables.saveErrorLogs(ex);
                                updateNotificationBar(mContext.getResources()
                                        .getString(R.string.data_sync_failed), mContext.getResources()
                                        .getString(R.string.error_sending_images), mContext);
                            }

                        }
                    });
        }
    }

    /**
     * Same batching scheme as sendImages, applied to the PDF queue and file_sent_status. An empty
     * queue marks the file respondents sent and starts the audio stage with is_im_pdf_rc true.
     */
    public void sendPDF(final ArrayList<FileResponse> imagepaths, final int i, final int[] ids, final ArrayList<Respondent> respondents, ArrayList<AudioResponse> audios, final ArrayList<Respondent> audio_respondents) {

        //Initialising the arrays to hold the files to upload

        ArrayList<Part> array_of_files = new ArrayList<>();
        final ArrayList<FileResponse> actual_images = new ArrayList<>();
        //If the files to send are fewer than the limit they will be added as they are to the array
        //or else they will be added up to the limit
        if (imagepaths.size() <= i) {
            for (int k = 0; k < imagepaths.size(); k++) {
                if (imagepaths.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]", new File(Objects.requireNonNull(Uri.parse(imagepaths.get(k).getPath()).getPath()))));
                    actual_images.add(imagepaths.get(k));
                } else fileNotExist(imagepaths.get(k));
            }
        } else {
            for (int k = 0; k < i; k++) {
                if (imagepaths.get(k).isExists()) {
                    array_of_files.add(new FilePart("files[" + k + "]", new File(Objects.requireNonNull(Uri.parse(imagepaths.get(k).getPath()).getPath()))));
                    actual_images.add(imagepaths.get(k));

                } else fileNotExist(imagepaths.get(k));
            }
        }
        Log.d(TAG, "sendFile: Attempted");

        // The PDF stage reuses the image-sync text for its status notification.
        if (useAppTheme != Theme.INSYT_APP_THEME.ordinal() && useAppTheme != Theme.SALES_APP_THEME.ordinal()) {
            showSilentNotification(mContext, mContext.getResources().getString(R.string.data_upload),
                    mContext.getResources().getString(R.string.syncing_images));
            if (mNotifyManager == null)
                mNotifyManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (imagepaths.size() == 0) {
            //Updating respondent as synced
            Database db = new Database(mContext);
            db.open();
            for (Respondent respondent : respondents) {
                ContentValues values = new ContentValues();
                values.put("file_sent_status", 1);
                db.updateRespondent(respondent.getId(), values);
            }
            db.close();
            mNotifyManager.cancel(1);
            // Passing true makes the audio stage end with the long success message.
            sendAudios(ids, mContext, true, audios, audio_respondents);
        } else {
            String url = StaticVariables.getServerUrl(mContext) + "save-response-pdfs";
            Log.d(TAG, "sendFile: "+url);
            Ion.with(mContext)
                    .load(url)
                    .setTimeout(300000)
                    .setLogging("Survey Ion Logs", Log.ERROR)
                    .setHeader("auth-token", authToken)
                    .setHeader("user-token", userToken)
                    .setHeader("org-token", orgToken)
                    .setMultipartParameter("organisation_id", prefs.getInt("organisation_id",0)+"")
                    .setMultipartParameter("file_type", "pdf")
                    .addMultipartParts(array_of_files)
                    .asJsonObject()
                    .withResponse()
                    .setCallback(new FutureCallback<Response<JsonObject>>() {
                        @Override
                        public void onCompleted(Exception e, Response<JsonObject> result) {
                            try {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());

                                if (result.getHeaders().code() == 200) {
                                    Log.d(TAG, "LLUN onCompleted: File upload success " + result.getHeaders().message());
                                    Database db = new Database(mContext);
                                    db.open();
                                    for (FileResponse rp : actual_images)
                                        db.updateFileResponseAsSent(rp.getId(), 1);
                                    db.close();

                                    if (imagepaths.size() == 0) {
                                        //Updating respondent as synced
                                        Database db1 = new Database(mContext);
                                        db1.open();
                                        for (Respondent respondent : respondents) {
                                            ContentValues values = new ContentValues();
                                            values.put("file_sent_status", 1);
                                            db1.updateRespondent(respondent.getId(), values);
                                        }
                                        db1.close();

                                        mNotifyManager.cancel(1);
                                        sendAudios(ids, mContext, true, audios, audio_respondents);
                                    } else {
                                        //Sending the remaining files
                                        BundleResponsesImages images_sync = new BundleResponsesImages(ids, mContext);
                                        ArrayList<FileResponse> imgs = images_sync.getFileResponses();
                                        ArrayList<Respondent> total_respo = images_sync.getTotalFileRespondents();
                                        sendPDF(imgs, 5, ids, total_respo, audios, audio_respondents);
                                    }

                                } else {
                                    // A failed batch sets its files back to 0 and shows the image
                                    // error text, because the PDF stage shares that message.
                                    mNotifyManager.cancel(1);
                                    Database database = new Database(mContext);
                                    database.open();
                                    for (FileResponse rp : actual_images)
                                        database.updateFileResponseAsSent(rp.getId(), 0);
                                    database.close();
                                    Log.d("Survey Sync File ", "Uploading Failed ");
                                    updateNotificationBar(mContext.getResources()
                                            .getString(R.string.data_sync_failed), mContext.getResources()
                                            .getString(R.string.error_sending_images), mContext);
                                }
                            } catch (Exception ex) {
                                Database database = new Database(mContext);
                                database.open();
                                for (FileResponse rp : actual_images)
                                    database.updateFileResponseAsSent(rp.getId(), 0);
                                database.close();
                                StaticVariables.saveErrorLogs(ex);
                                updateNotificationBar(mContext.getResources()
                                        .getString(R.string.data_sync_failed), mContext.getResources()
                                        .getString(R.string.error_sending_images), mContext);
                            }

                        }
                    });
        }
    }

    /**
     * Marks a response whose file is missing on disk as sent, so it drops out of the next re-query
     * and cannot stall its stage. A null image argument means the audio argument is used.
     */
    private void fileNotExist(ImageResponse imageResponse, AudioResponse audioResponse) {

        Database database = new Database(mContext);
        database.open();
        if (imageResponse == null)
            database.updateAudioResponseAsSent(audioResponse.getId(), 1);
        else
            database.updateImageResponseAsSent(imageResponse.getId(), 1);
        database.close();
    }

    /**
     * The PDF counterpart: a missing file is marked sent with status 1 and is never uploaded.
     */
    private void fileNotExist(FileResponse fileResponse) {
        Database database = new Database(mContext);
        database.open();
        database.updateFileResponseAsSent(fileResponse.getId(), 1);
        database.close();
    }

    /**
     * Must run after preferenceManager is created. Missing keys give empty strings, which are then
     * sent as empty header values.
     */
    private void loadTokens() {
        authToken = preferenceManager.getString("auth_token", "");
        userToken = preferenceManager.getString("user_request_token", "");
        orgToken = preferenceManager.getString("org_token", "");
    }

}
