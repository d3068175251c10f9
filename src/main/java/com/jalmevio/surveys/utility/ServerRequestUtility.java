/*
 * Downloads survey data from a remote source into a local Database as one chained sync, reporting
 * progress to an optional InitCallback. The full init stores tokens and settings in default shared
 * preferences, builds a RemoteDataSource for the given base URL, takes a ten-minute wake lock, and
 * calls getSurveyList. Every response comes back to this object, keyed by request id. onSuccess
 * saves the survey list, then fetches each survey manifest in turn using surveyIndexToDownload.
 * getReferenceSurveyResponses then collects surveys that need reference responses, which
 * onResponseDownloadSuccess pages through using responseIndexToDownload and miniRef. The wake lock
 * is released when the chain completes or on the first error.
 */
package com.jalmevio.surveys.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.api.SurveyChannel;
import com.jalmevio.surveys.api.UserState;
import com.jalmevio.surveys.model.MiniReference;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.SurveyManifest;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestUtility implements RemoteDataSource.RemoteDataSourceInterface,
        Database.SaveServerResponsesCallback {

    private static final String TAG = "ServerRequestUtility";

    /**
     * Request ids tell responses apart, because every request uses this object as its listener;
     * onSuccess and onResponseDownloadSuccess branch on them.
     */
    private static final int REGUEST_GET_REFERENCE_RESPONSES = 20;
    private static final int REGUEST_GET_CREDIT_LOANS_REFERENCE_RESPONSES = 21;

    private static final int REGUEST_GET_SURVEY_DATA_ASSETS = 10;
    private static final int REGUEST_DOWNLOAD_IMAGES = 40;
    private static final int REGUEST_GET_AGENT_STOCK = 30;
    private static final int REGUEST_GET_QUIZ_ANSWERS = 50;
    private static final int REQUEST_GET_ORGANISATIONS = 51;
    private static final int REQUEST_GET_PRODUCTS = 60;
    private static final int REQUEST_GET_USERS = 70;
    private static final int GET_SURVEY_LIST = 800;
    private static final int REGUEST_GET_SURVEY_DATA = 900;

    public RemoteDataSource remoteDataSource;

    Context context;

    private SurveyChannel surveyChannel = SurveyChannel.ALL_CHANNELS;
    private InitCallback callback;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Stored as 1 or 0 from the constructor flag and read only by getUserState.
     */
    private final int isNew;
    private Database db;
    Typeface typeface;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    int organisationId;
    ArrayList<MiniReference> miniRef;
    ArrayList<SurveyManifest> surveyManifests;

    /**
     * Position in surveyManifests of the survey whose data is being downloaded; it is reset to 0
     * before the first request.
     */
    private int surveyIndexToDownload = 0;
    /**
     * Position in miniRef of the survey whose reference responses are being paged; it stays put
     * while further pages of the same survey are fetched.
     */
    private int responseIndexToDownload = 0;

    /**
     * The constructor builds a RemoteDataSource with a null base URL and opens a Database; the
     * full init replaces both before any request is made.
     */
    public ServerRequestUtility(Context context, boolean isNew) {
        this.context = context;
        StaticVariables.mContext = context;
        this.isNew = isNew ? 1 : 0;
        remoteDataSource = new RemoteDataSource(context, null);
        db = new Database(context);
        db.open();
    }

    /**
     * Prepares preferences, a fresh open Database and the wake lock, but starts no download.
     */
    public ServerRequestUtility init() {
        typeface = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        db = new Database(context);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Any lock still held from an earlier init is released first, so calling init twice does
        // not leave the old lock held.
        releaseWakeLock();
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "download:requests");
        db.open();
        // The timeout makes the lock release itself after 600000 ms, even if neither completion
        // nor an error releases it.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        return this;
    }

    public void init(
            String userToken,
            String estimateToken,
            String orgToken,
            String bearerToken,
            InitCallback callback,
            int organisationId,
            SurveyChannel surveyChannel,
            String BASE_URL,
            String APP_NAME_STRING,
            String APP_LOCALE_STRING
    ) {
        // The callback and channel are set before delegating, because the delegate calls
        // getSurveyList at once and that reads both.
        this.callback = callback;
        this.surveyChannel = surveyChannel;
        StaticVariables.mContext = context;
        init(userToken, estimateToken, orgToken, organisationId, BASE_URL, bearerToken, APP_NAME_STRING, APP_LOCALE_STRING);
    }

    public ServerRequestUtility init(InitCallback callback) {
        this.callback = callback;
        return init();
    }

    /**
     * Stores the tokens and app settings, then starts downloading the survey list
     */
    public void init(
            String userToken,
            String estimateToken,
            String orgToken,
            int organisationId,
            String BASE_URL,
            String bearerToken,
            String APP_NAME_STRING,
            String APP_LOCALE_STRING
    ) {
        Log.e(TAG, "init " + Thread.currentThread());
        typeface = Typeface.createFromAsset(context.getAssets(), "font/lato_regular.ttf");
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();

        db = new Database(context);
        editor.putString("auth_token", userToken);
        editor.putString("user_request_token", estimateToken);
        editor.putString("org_token", orgToken);
        editor.putString("bearer_token", bearerToken);
        // Null locale and app name fall back to "en" and "surveys"; a null bearer token is stored
        // as an empty main_bearer_token.
        editor.putString("APP_LOCALE_STRING", APP_LOCALE_STRING != null ? APP_LOCALE_STRING : "en");
        editor.putString("APP_NAME_STRING", APP_NAME_STRING != null ? APP_NAME_STRING : "surveys");
        editor.putString("main_bearer_token", bearerToken != null ? bearerToken : "");
        editor.apply();
        // The files and the RemoteDataSource are set up before getSurveyList, whose requests use
        // this base URL.
        StaticVariables.createFiles(context, "JALMEVIO");
        remoteDataSource = new RemoteDataSource(context, BASE_URL);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        releaseWakeLock();
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "download:requests");
        db.open();
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        getSurveyList(organisationId);
    }

    public void init(
            String userToken,
            String estimateToken,
            String orgToken,
            String BASE_URL,
            InitCallback callback,
            int organisationId,
            String APP_NAME_STRING,
            String APP_LOCALE_STRING
    ) {
        // This overload passes no bearer token and leaves surveyChannel at ALL_CHANNELS unless it
        // was set earlier.
        this.callback = callback;
        init(userToken, estimateToken, orgToken, organisationId, BASE_URL, null, APP_NAME_STRING, APP_LOCALE_STRING);
    }


    /**
     * fetch new Survey list
     */
    public void getSurveyList(int organisationId) {
        this.organisationId = organisationId;
        // The id is only staged on the shared editor; it is written when a later apply on that
        // editor runs, such as the one in the survey-list success branch.
        editor.putInt("organisation_id", organisationId);
        // Quiz answers and users are fetched on their own threads, alongside the survey list and
        // not ordered with it; their results are saved independently.
        getQuizAnswers(organisationId);
        getUsers();

        // The choice below depends on the declaration order of SurveyChannel, because it compares
        // ordinal() with 1.
        if (callback != null) callback.handleSurveyDownloadStart();
        // second channel constant: education channel list
        if (surveyChannel.ordinal() == 1)
            remoteDataSource.getSurveyLIstEducationChannel(context, this, GET_SURVEY_LIST);
        else remoteDataSource.getSurveyLIst(context, this, GET_SURVEY_LIST);
    }

    private void getSurveyDataAssets() {
        remoteDataSource.getSurveyDataAssets(context, this, REGUEST_GET_SURVEY_DATA_ASSETS);
    }

    /**
     * Reads the manifests that saveSurveyList just stored and starts fetching survey data at index
     * 0; the rest are chained from onSuccess.
     */
    private void getSurveysData() {
        surveyManifests = db.getSurveysManifest();
        if (surveyManifests.size() > 0) {
            if (callback != null) callback.onSurveyDownloadStart(surveyManifests.size());
            surveyIndexToDownload = 0;
            remoteDataSource.getSurveyData(context, 0, surveyManifests, this, REGUEST_GET_SURVEY_DATA);
        } else {
            if (callback != null) {
                callback.onSurveyDownloadEnd();
                callback.onResponseDownloadEnd();
            }
            onReferenceDownloadComplete();
        }
    }

    private void getProducts() {
        new Thread(() -> remoteDataSource.getProducts(context, this, REQUEST_GET_PRODUCTS)).start();
    }

    private void getOrganisations() {
        new Thread(() -> remoteDataSource.getOrganisations(context, this, REQUEST_GET_ORGANISATIONS)).start();
    }

    private void getUsers() {
        new Thread(() -> remoteDataSource.getUsers(context, this, REQUEST_GET_USERS)).start();
    }

    /**
     * fetch quiz answers of the organisation
     */
    private void getQuizAnswers(int organisationId) {
        new Thread(() -> remoteDataSource.getQuizAnswers(organisationId, context, this, REGUEST_GET_QUIZ_ANSWERS)).start();
    }

    /**
     * Maps the constructor flag to a UserState.
     */
    public UserState getUserState() {
        if (this.isNew == 1) return UserState.NEW;
        else return UserState.OLD;
    }

    @Override
    public void onRequestComplete(Exception e, Object response, int requestId) {
        // Only the image-download id and 901 are handled here; any other id is ignored.
        switch (requestId) {
            case REGUEST_DOWNLOAD_IMAGES:
                if (e != null) {
                    onErrorCallback(e);
                }
                break;
            // Id 901 has no named constant in this class; it moves the callback from the survey
            // phase to the responses phase.
            case 901:
                if (callback != null) callback.handleSurveyDownloadEnd();
                if (callback != null) callback.handleResponsesDownloadStart();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onFailure(Exception e, int requestCode, String errorTag) {
        e.printStackTrace();
        onErrorCallback(e);
    }

    @Override
    public void onSuccess(JsonObject body, int requestId) {
        // Each response is handled on a new thread, so database writes stay off the caller's
        // thread; side responses may therefore run at the same time as the survey chain and share
        // db.
        new Thread(() -> {
            switch (requestId) {
                case GET_SURVEY_LIST:
                    // new survey list request
                    try {
                        // The server's refresh timestamp is preferred; the device time is used
                        // only when the field is missing or empty.
                        String refreshTime = body.has("refresh_timestamp") ? body.get("refresh_timestamp").getAsString() : "";
                        //save date of latest update
                        String currentDate = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US).format(new Date());
                        // The local pattern has an unpadded day; exceptions in this block are
                        // swallowed so the list is still saved.
                        editor.putString("last_refresh_date", !refreshTime.isEmpty() ? refreshTime : currentDate);
                        editor.apply();
                    } catch (Exception e) {
                    }

                    db.saveSurveyList(body);
                    getSurveysData();
                    break;
                case REGUEST_GET_SURVEY_DATA_ASSETS:
                    try {
                        JSONArray questionTypes = new JSONObject(body.toString()).getJSONObject("data").getJSONArray("question_types");
                        db.saveQuestionTypes(questionTypes);
                    } catch (Exception e) {
                        onErrorCallback(e);
                    }
                    // After saving question types this also starts the survey-data chain, the same
                    // as the survey-list branch.
                    getSurveysData();
                    break;

                case REGUEST_GET_SURVEY_DATA:
                    try {
                        String jsonString = body.toString();
                        // copy json to file
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // The raw JSON is written to a file keyed by a long taken from the
                        // survey's id string before the parsed object is saved.
                        StaticVariables.writeSurveys(jsonString, StaticVariables.getLongFromUUID(jsonObject.getString("id")));

                        // save new survey
                        db.saveSurveysAndSurveyParts(jsonObject);

                        // With 3 manifests, the response for index 0 gives 1 < 3, so progress (3,
                        // 1) is reported and index 1 is requested; after index 2, 3 < 3 fails, so
                        // the survey phase ends.
                        if (surveyIndexToDownload + 1 < surveyManifests.size()) {
                            if (callback != null)
                                callback.onSurveyDownloadProgress(surveyManifests.size(), surveyIndexToDownload + 1);
                            remoteDataSource.getSurveyData(context, ++surveyIndexToDownload, surveyManifests, this, REGUEST_GET_SURVEY_DATA);
                        } else {
                            if (callback != null) callback.onSurveyDownloadEnd();
                            getReferenceSurveyResponses();
                        }

                    } catch (Exception e) {
                        onErrorCallback(e);
                    }
                    break;

                case REGUEST_GET_AGENT_STOCK:
                    // agent stock
                    try {
                        JSONObject jsonObject = new JSONObject(body.toString());
                        db.insertAgentStock(jsonObject);
                    } catch (Exception e) {
                        // Failures saving agent stock or quiz answers end the sync through
                        // onErrorCallback, while failures for organisations, products and users
                        // below are only printed.
                        onErrorCallback(e);
                    }
                    break;

                case REGUEST_GET_QUIZ_ANSWERS:
                    // quiz answers
                    try {
                        JSONObject jsonObject = new JSONObject(body.toString());
                        db.insertQuizAnswers(jsonObject);
                    } catch (Exception e) {
                        onErrorCallback(e);
                    }
                    break;

                case REQUEST_GET_ORGANISATIONS:
                    // new organisations
                    try {
                        JSONObject jsonObject = new JSONObject(body.toString());
                        db.insertOrganisations(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_GET_PRODUCTS:
                    // new products
                    try {
                        JSONObject jsonObject = new JSONObject(body.toString());
                        db.insertProducts(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_GET_USERS:
                    // new users
                    try {
                        JSONObject jsonObject = new JSONObject(body.toString());
                        db.insertUsers(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }).start();
    }

    /**
     * Builds the list of surveys whose reference responses must be fetched, updates their title
     * questions, and starts paging from index 0.
     */
    public void getReferenceSurveyResponses() {
        // Results from an earlier run are discarded; onResponseDownloadSuccess refills this map by
        // survey id.
        StaticVariables.jsonResults = new HashMap<>();
        ArrayList<MiniReference> miniReferenceList = db.getReferencedSurveysId();
        ArrayList<SurveyTemplate> surveyTemplates = db.getTemplates(REGUEST_DOWNLOAD_IMAGES);

        // A manifest qualifies when any comma-separated form element contains the characters "19",
        // so a survey can be added here as well as from the referenced list.
        for (SurveyManifest surveyManifest : surveyManifests) {
            String[] formElements = surveyManifest.getFormElements().split(",");
            boolean containsMapQuestion = false;
            for (String formElement : formElements) {
                if (formElement.contains("19")) {
                    containsMapQuestion = true;
                    break;
                }
            }


            if (containsMapQuestion) {
                MiniReference miniReference = new MiniReference();
                miniReference.setSurveyId(surveyManifest.getServerId());
                miniReference.setSurveyUUID(surveyManifest.getSurveyUUID());
                miniReferenceList.add(miniReference);
            }
        }

        // Every template is appended too, with no check for duplicates, so one survey id can
        // appear more than once and is then downloaded once per entry.
        for (SurveyTemplate surveyTemplate : surveyTemplates) {
            MiniReference miniReference = new MiniReference();
            miniReference.setSurveyId(surveyTemplate.getSurveyId());
            miniReference.setSurveyUUID(surveyTemplate.getSurveyUUId());
            miniReferenceList.add(miniReference);
        }

        // Each survey's current title question id is written into its reference data before any
        // responses are fetched.
        for (int i = 0; i < miniReferenceList.size(); i++) {
            int surveyId = miniReferenceList.get(i).getSurveyId();
            int currentTitleQuestionId = db.getTitleQuestionId(surveyId);
            db.runReferenceUpdates(surveyId, currentTitleQuestionId);
            db.updateReferenceListTitleQuestions(surveyId, currentTitleQuestionId);
            Log.d("CurrentResDownloadId", "Survey Id : " + surveyId + "TitleQuestion : " + currentTitleQuestionId);
            Log.e("CurrentResDownloadId", "Survey Id : " + surveyId + "TitleQuestion : " + currentTitleQuestionId);
        }
        if (miniReferenceList.size() > 0) {
            for (int i = 0; i < miniReferenceList.size(); i++) {
                MiniReference miniReference = miniReferenceList.get(i);
                ArrayList<SurveyTemplate> surveyTemplateTemp = db.getTemplatesWithSurveyId(miniReference.getSurveyId());
                if (surveyTemplateTemp.size() > 0) {
                    int templateId = surveyTemplateTemp.get(0).getSurveyTemplateId();
                }
            }
            // The list is kept in miniRef because onResponseDownloadSuccess reads it for each
            // later page.
            miniRef = miniReferenceList;
            if (callback != null) callback.onResponseDownloadStart(miniReferenceList.size());
            responseIndexToDownload = 0;
            remoteDataSource.getSurveyReferenceResponses(context, 0, 0, miniReferenceList, this, REGUEST_GET_REFERENCE_RESPONSES);
        } else {
            releaseWakeLock();
            if (callback != null) {
                callback.onSuccess();
                callback.handleSuccess();
                callback.onResponseDownloadEnd();
            }
        }
    }


    @Override
    public void onResponseDownloadSuccess(String body, int requestCode, int surveyId) {
        if (requestCode == REGUEST_GET_REFERENCE_RESPONSES || requestCode == REGUEST_GET_CREDIT_LOANS_REFERENCE_RESPONSES) {
            // A null body is neither stored nor parsed: new JSONObject(null) throws a
            // NullPointerException that is caught below, leaving jsonObject null and responseLeft
            // 0, so the code moves to the next survey.
            if (body != null) {
                StaticVariables.jsonResults.put(surveyId, body);
                db.insertReportObject(body, surveyId);
            }
            if (body == null){
                Log.e("Result for Null", body + surveyId);
                Log.e("Result for Null", body + surveyId);
                Log.e("Result for Null", body + surveyId);
                Log.e("Result for Null", body + surveyId);
                Log.e("Result for Null", body + surveyId);
            }
            JSONObject jsonObject = null;
            int responseLeft = 0;
            try {
                jsonObject = new JSONObject(body);
                // When responses_left is missing or null the value is 0; the log line then throws
                // after the assignment, and the catch keeps that 0.
                responseLeft = jsonObject.isNull("responses_left") ? 0 : jsonObject.getInt("responses_left");
                Log.e("Result responses left", responseLeft + "Left form json " + jsonObject.getInt("responses_left"));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }


            // last survey reached and no pages left
            if ((responseIndexToDownload + 1 >= miniRef.size()) && responseLeft <= 0) {
                if (callback != null) callback.onResponseDownloadEnd();
                onReferenceDownloadComplete();
            } else {
                if (callback != null) {
                    // Progress is index + 1 even while more pages of the same survey are being
                    // fetched, so it can repeat a value.
                    callback.onResponseDownloadProgress(miniRef.size(), responseIndexToDownload + 1);
                    Log.e("Callback is not null", "responseIndexToDownload" + responseIndexToDownload);
                }

                try {
                    if (jsonObject != null && !body.contains("Invalid survey ID")) {
                        int last_survey_response_id = jsonObject.isNull("last_survey_response_id") ? 0 : jsonObject.getInt("last_survey_response_id");
                        // Example: responses_left 5 and last_survey_response_id 120 at index 0
                        // requests index 0 again after 120; when a later page reports 0 left,
                        // index 1 is requested.
                        if (responseLeft > 0) {
                            Log.d(TAG, "onResponseDownloadSuccess: Page - responsesLeft > 0 " + responseIndexToDownload);
                            remoteDataSource.getSurveyReferenceResponses(context, responseIndexToDownload, last_survey_response_id, miniRef, this, REGUEST_GET_REFERENCE_RESPONSES);
                        } else {
                            Log.d(TAG, "onResponseDownloadSuccess: Next  - responsesLeft < 0");
                            remoteDataSource.getSurveyReferenceResponses(context, ++responseIndexToDownload, 0, miniRef, this, REGUEST_GET_REFERENCE_RESPONSES);
                        }
                    } else {
                        Log.d(TAG, "onResponseDownloadSuccess: Survey is not available. Moving to Next ");
                        remoteDataSource.getSurveyReferenceResponses(context, ++responseIndexToDownload, 0, miniRef, this, REGUEST_GET_REFERENCE_RESPONSES);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If reading last_survey_response_id fails, that survey's remaining pages are
                    // skipped and the next survey is requested.
                    remoteDataSource.getSurveyReferenceResponses(context, ++responseIndexToDownload, 0, miniRef, this, REGUEST_GET_REFERENCE_RESPONSES);
                }
            }
        }
    }

    /**
     * Parses on the calling thread, then reads the title question id and saves the responses on a
     * new thread, with this object as the save callback; a parse failure is logged on its own
     * thread.
     */
    private void saveResponsesInForeGround(JsonObject body, int surveyId) {
        try {
            JSONObject jsonObject = new JSONObject(body.toString());
            new Thread(() -> {
                int titleQuestionId = db.geSurveyTitleQuestionId(surveyId);
                db.saveReferenceResponses(jsonObject, titleQuestionId, surveyId, this);
            }).start();
        } catch (JSONException e) {
            new Thread(() -> StaticVariables.saveErrorLogs(e)).start();
        }
    }

    @Override
    public void onResponseSaved(int responseSaved, int total) {
    }

    @Override
    public void onLastResponseSaved(int surveyId, int titleQuestionId, int responseId) {
    }


    @Override
    public void onReferenceDownloadComplete() {
        releaseWakeLock();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void releaseWakeLock() {
        // The isHeld check is needed because releasing a lock that is no longer held, for example
        // after its timeout, throws.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }

    @Override
    public void updateProgressDialogText() {

    }

    @Override
    public void onSurveyResponsesSaved(int surveyId) {

    }

    /**
     * Reports the exception to the callback through onFailure, handleFailure and then onError, in
     * that order, after releasing the lock.
     */
    private void onErrorCallback(Exception e) {
        e.printStackTrace();
        releaseWakeLock();
        if (callback != null) {
            callback.onFailure(e);
            callback.handleFailure(e);
            callback.onError(e);
        }
    }

    @Override
    public void onFileDownloadSuccess(String filePath, int requestCode) {
    }

    @Override
    public void onFileDownloadComplete(
            int requestCode,
            ArrayList<ReferenceRespondent> newList,
            int surveyId,
            File file
    ) {
    }

    /**
     * Progress listener for a sync. Implementers must supply the count, progress, end and both
     * onError methods; the rest default to doing nothing. This class reports the survey phase and
     * the responses phase separately, and ends with onSuccess or with the failure trio.
     */
    public interface InitCallback {
        void onSurveyDownloadStart(int count);
        void onSurveyDownloadProgress(int totalCount, int currentProgress);
        void onSurveyDownloadEnd();

        void onResponseDownloadStart(int count);
        void onResponseDownloadProgress(int totalCount, int currentProgress);
        void onResponseDownloadEnd();

        void onError(Throwable t);

        default void onSuccess() {
        }

        default void onFailure(Throwable t) {
        }

        void onError(Throwable t, String type);

        default void handleSurveyDownloadStart() {
        }

        default void handleSurveyDownloadEnd() {
        }

        default void handleResponsesDownloadStart() {
        }

        default void handleResponsesDownloadEnd() {
        }

        default void handleFailure(Throwable t) {
        }

        default void handleFailure(Throwable t, String errorTag) {
        }

        default void handleSuccess() {
        }

        default void handleImagesDownloadStart() {
        }

        default void handleImagesDownloadEnd() {
        }

        default void handleProgress() {
        }
    }
}
