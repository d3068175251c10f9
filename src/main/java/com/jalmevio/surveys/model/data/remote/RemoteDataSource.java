/*
 * Wraps each backend call of the survey app in one method that builds an Ion HTTP request and
 * sends the reply to a caller-supplied RemoteDataSourceInterface, tagged with the caller's
 * requestCode. Most methods first call loadTokens, which copies the bearer token, app name and
 * locale from preferences into fields that become the Authorization, App-Name and App-Locale
 * headers, so those fields are state shared by every call on one instance. Most replies follow one
 * path: onRequestComplete with the raw outcome, then onSuccess when a body arrived with status
 * 200, otherwise onFailure with the status message. In most methods an exception while handling
 * the reply also goes to onFailure, usually with the network_error string. The server root is
 * fixed at construction from APIUtility.API_MAIN, and downloadImages starts one file download per
 * respondent and reports overall completion by counting callbacks.
 */
package com.jalmevio.surveys.model.data.remote;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.MiniReference;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.SurveyManifest;
import com.jalmevio.surveys.ui.base.CompleteCallback;
import com.jalmevio.surveys.utility.APIUtility;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Every public method returns void at once; the outcome arrives later through the listener, so
 * callers have to keep the listener alive and match replies by the requestCode they passed in.
 */
public class RemoteDataSource {

    private static final String TAG = "RemoteDataSource";
    /**
     * The three header values are refilled by loadTokens, and requests built before it has run
     * once on this instance send these initial values. Most endpoints are serverUrl plus a path
     * with no leading slash, for example serverUrl + "forgot-password", so the stored root has to
     * carry its own trailing separator.
     */
    String serverUrl,mainBearerToken = "",appNameString="",appLocaleString="";
    /**
     * Counts finished image downloads for the current downloadImages call. It is reset there and
     * increased in each download callback, including the callbacks of failed downloads.
     */
    int imageCount=0;

    @Inject
    JalmevioPreferenceManager preferenceManager;
    /**
     * Page size placed in the paged nresponses URL by the position-based
     * getSurveyReferenceResponses; page 3 asks for surveys/<uuid>/nresponses/3/1000?slim=1.
     */
    private static final int RESPONSE_BATCH_SIZE = 1000;

    /**
     * Holds the Completable subscriptions made by the two methods that build their Ion request on
     * an RxJava io thread.
     */
    private final CompositeDisposable compositeDisposable=new CompositeDisposable();

    /**
     * Ion timeouts are given in milliseconds, so 300 * 1000 is five minutes. The education-channel
     * list and the quiz answers set their own one-minute and three-minute values instead.
     */
    private static final int REQUEST_TIMEOUT = 300 * 1000;

    /**
     * A non-null url is written into the static APIUtility.API_MAIN before it is read back, so the
     * override is seen by every later reader of that static, not only by this object; with null
     * the current static value is kept. serverUrl copies the value at this moment, so a later
     * change to API_MAIN does not affect this instance.
     */
    @Inject
    public RemoteDataSource(Context context, String url) {

        preferenceManager = new JalmevioPreferenceManager(context);

        if (url != null)
            APIUtility.API_MAIN = url;

        serverUrl = APIUtility.API_MAIN;
    }

    /**
     * Must run before a request is built for the headers to carry the current stored login. An
     * empty app name becomes surveys and an empty locale becomes en, while the token is used
     * exactly as stored. Methods that skip this call reuse whatever an earlier call on this
     * instance loaded.
     */
    private void loadTokens(){
        mainBearerToken = preferenceManager.getString("main_bearer_token");

        appLocaleString = preferenceManager.getString("APP_LOCALE_STRING");
        appNameString = preferenceManager.getString("APP_NAME_STRING");
        appNameString = appNameString.equals("")?"surveys":appNameString;
        appLocaleString = appLocaleString.equals("")?"en":appLocaleString;
    }

    /**
     * Sends device and app details as form body parameters to url + "surveys", so url must end
     * where that path can be appended. isNewdevice is sent as its decimal text, for example 1
     * becomes "1".
     */
    public void getSurveyFromServer(Context context, String url, String android_version, String token, String version_code, String aggregatorUuid, String deviceID,
                                   int isNewdevice, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(url + "surveys")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("android_version", android_version)
                .setBodyParameter("token", token)
                .setBodyParameter("version_code", version_code)
                .setBodyParameter("aggregator_id", aggregatorUuid)
                .setBodyParameter("device_id", deviceID)
                .setBodyParameter("is_new", String.valueOf(isNewdevice))
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        // onRequestComplete runs before the status check on every path that
                        // reaches it, so the listener sees each raw outcome even when onFailure
                        // follows. If result itself is null, result.getResult() throws, and the
                        // catch saves the exception with saveErrorLogs and reports onFailure with
                        // the network_error text.
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            // Success needs both a parsed body and status 200. A 200 with no
                            // usable body, or any other status, goes to onFailure with the status
                            // message from the response headers.
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                // e is passed on as received, so it is null when the connection
                                // worked but the server answered with a non-200 status.
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Sends only device_id to the caller's full url. It does not call loadTokens, so its
     * Authorization, App-Name and App-Locale headers use the values left by an earlier call on
     * this instance.
     */
    public void checkLogoutStatusFromServer(Context context, String deviceId, String url,final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {

        Ion.with(context)
                .load(url)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("device_id", deviceId)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Password login against StaticVariables.getServerUrl(context) + "login", a root looked up
     * from the context at call time rather than the serverUrl field. gcmCode is sent twice, under
     * gcm_code and under fcm_code, so the server receives it under either key.
     */
    public void logUser(String android_version, String version_code, String versionName, String username,
                        String password, String device_id, String deviceModel, String gcmCode,
                        final Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Log.d("Survey", "Username: " + username);
        Log.d("Survey", "Device Id: " + device_id);
        Log.d("Survey", "Device Model: " + deviceModel);
        Log.d("Survey", "Android Version: " + android_version);
        Log.d("Survey", "GCM Code: " + gcmCode);
        Log.d("Survey", "Version Code: " + version_code);
        Log.d("Survey", "Version Name: " + versionName);

        Ion.with(context)
                .load(StaticVariables.getServerUrl(context) + "login")
                .setLogging("ION Exception", Log.ERROR)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("username", username)
                .setBodyParameter("password", password)
                .setBodyParameter("device_id", device_id)
                .setBodyParameter("device_medel", deviceModel)
                .setBodyParameter("android_version", android_version)
                .setBodyParameter("version_code", version_code)
                .setBodyParameter("version_name", versionName)
                .setBodyParameter("gcm_code", gcmCode)
                .setBodyParameter("fcm_code", gcmCode)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {

                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);

                            // A 200 with a body succeeds. A 401 that still carries a body is
                            // reported with the literal message "401", which lets the caller tell
                            // an unauthorized reply apart from other failures by the message
                            // alone. A 401 without a body falls to the last branch and gets the
                            // server's status message instead.
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            }  else if (data != null && result.getHeaders().code() == 401)
                                remoteDataSourceInterface.onFailure(e, requestCode,"401");
                            else{
                                Log.d(TAG, "onCompleted: "+result.getHeaders().message());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Exchanges a scanned QR token for a login at serverUrl + "login/qr-code". Like
     * checkLogoutStatusFromServer it does not call loadTokens, so its headers depend on an earlier
     * call on this instance.
     */
    public void logUser(String qrToken, final Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        Ion.with(context)
                .load(serverUrl + "login/qr-code")
                .setLogging("ION Exception", Log.ERROR)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("qrcode_token", qrToken)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {

                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            // The status is logged before the body is read, so a null result fails
                            // on this line, and the catch reports network_error.
                            Log.d(TAG, "onCompleted: "+result.getHeaders().code());
                            JsonObject data = result.getResult();
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Starts one download for each respondent whose image file name is non-empty and stays inside
     * photoStoragePath. Each image is written to photoStoragePath + file name. onSuccess(null) is
     * reported once the completed count reaches the number of downloads started, or at once when
     * no respondent qualifies. position is only compared with the
     * size. At or past the end, onSuccess(null) is reported at once and nothing is downloaded.
     * Otherwise the loop always covers the whole list from index 0.
     */
    public void downloadImages(Context context,int position, ArrayList<ReferenceRespondent> referenceRespondents,String photoStoragePath,int surveyId, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) throws FileNotFoundException {
        if (position >= referenceRespondents.size()) {
            remoteDataSourceInterface.onSuccess(null,requestCode);
            return;
        }

        Log.e(TAG,"downloadImages "+Thread.currentThread()+" size "+referenceRespondents.size());

        // Counted with the same two filters the loop applies below, and the two must stay in step,
        // because the final onSuccess fires only when imageCount reaches exactly this number. For
        // example, five respondents, two with empty names and one whose name resolves outside the
        // folder, give 2, so onSuccess follows the second completed download.
        final int expectedCount = countDownloadable(referenceRespondents, photoStoragePath);
        if (expectedCount == 0) {
            remoteDataSourceInterface.onSuccess(null, requestCode);
            return;
        }

        // Reset only after both early returns, so a call that downloads nothing leaves the field
        // as it was. The field belongs to the instance, so every callback started by this call
        // increments the same counter.
        imageCount = 0;
        for (ReferenceRespondent respondent : referenceRespondents) {
            String file_name = respondent.getImageQuestionResponse();
            String url;
            if (!file_name.isEmpty()) {
                // The image URL comes from the APIUtility.SERVER_IMAGE_URL format, with the survey
                // id as the first argument and the file name as the second.
                url = String.format(APIUtility.SERVER_IMAGE_URL, surveyId, file_name);
            }else {
                continue;
            }

            // Names that resolve outside the storage folder, such as ../b.jpg, are rejected here,
            // before any file is opened, so nothing is created for them.
            if (!isWithinStorageFolder(photoStoragePath, file_name)) {
                continue;
            }

            // Opening the stream creates or truncates the target file before the request is sent.
            // If the path cannot be opened, FileNotFoundException leaves downloadImages: downloads
            // already started keep running, and the remaining entries are not started.
            FileOutputStream fileOutputStream = new FileOutputStream(photoStoragePath + file_name);

            // Sends the usual three headers with whatever loadTokens last stored, because this
            // method does not call it. The true argument to write asks Ion to close the stream
            // when the transfer ends.
            Ion.with(context)
                    .load(url)
                    .setHeader("Authorization","Bearer "+ mainBearerToken)
                    .setHeader("App-Name", appNameString)
                    .setHeader("App-Locale", appLocaleString)
                    .setLogging("Surveys IOn Log", Log.ERROR)
                    .write(fileOutputStream, true)
                    .setCallback((e, result) -> {
                        // A finished download goes to onRequestComplete with the stream Ion wrote
                        // to, and a failed one goes to onFailure with the exception text. Both
                        // paths then reach the counter, so a failed download still counts toward
                        // the final onSuccess.
                        if (e == null){
                            remoteDataSourceInterface.onRequestComplete(e, result, requestCode);
                        } else {
                            remoteDataSourceInterface.onFailure(e, requestCode, e.getMessage());
                        }
                        imageCount++;
                        Log.e(TAG,"after downloadImages "+imageCount+" : Current Thread "+Thread.currentThread().toString());
                        // The count is compared with the number of downloads started, so
                        // skipped entries do not hold back the final onSuccess.
                        if (imageCount == expectedCount){
                            remoteDataSourceInterface.onSuccess(null, requestCode);
                        }
                    });

        }

    }

    /**
     * Static counterpart of the loop filter in downloadImages: it counts the entries whose image
     * name is non-empty and passes isWithinStorageFolder. An empty list gives 0, which makes
     * downloadImages report onSuccess at once.
     */
    private static int countDownloadable(ArrayList<ReferenceRespondent> respondents, String storagePath) {
        int count = 0;
        for (ReferenceRespondent respondent : respondents) {
            String name = respondent.getImageQuestionResponse();
            if (!name.isEmpty() && isWithinStorageFolder(storagePath, name)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Finds the folder that storagePath names by appending a dummy segment and taking its parent.
     * This works whether storagePath ends with a separator or with a file-name prefix:
     * /data/photos/ and /data/photos/img_ both give /data/photos, and a relative path is first
     * made absolute against the working directory.
     */
    private static boolean isWithinStorageFolder(String storagePath, String fileName) {
        try {
            File baseDir = new File(storagePath + "x").getAbsoluteFile().getParentFile();
            if (baseDir == null) {
                return false;
            }
            String basePath = baseDir.getCanonicalPath();
            // Both sides are canonicalised, which resolves . and .. segments and symbolic links,
            // so the check compares real locations. With base /data/photos, a.jpg gives
            // /data/photos/a.jpg and passes, while ../b.jpg gives /data/b.jpg and fails.
            String targetPath = new File(storagePath + fileName).getCanonicalPath();
            // The separator is appended so that a sibling sharing the prefix fails:
            // /data/photos2/a.jpg does not start with /data/photos/. A name that resolves to the
            // folder itself, such as ".", also fails. Only a base that already ends with a
            // separator, such as the file-system root, is used as it is.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Listener that every request method reports to; requestCode is passed back unchanged so one
     * listener can serve several requests. The default methods do nothing, so a listener hears the
     * three-argument onSuccess, onResponseDownloadSuccess and the other defaults only if it
     * overrides them.
     */
    public interface RemoteDataSourceInterface {
        /**
         * Receives the raw outcome before the success or failure call. Depending on the method,
         * result is the parsed JSON, the response string, or the stream or file that was written,
         * and it may be null.
         */
        void onRequestComplete(Exception e, Object result, int requestCode);

        /**
         * In most JSON methods here it is called only with a non-null body after a 200.
         * updateProfile and updatePassword pass whatever body came with the 200, possibly null,
         * and downloadImages passes null to signal that all its downloads have finished.
         */
        void onSuccess(JsonObject result, int requestCode);

        /**
         * Called by the paged getSurveyReferenceResponses, which passes a null body when the reply
         * is not a 200 with a body, so a null result here means that page failed.
         */
        default void onSuccess(JsonObject result, int requestCode, int surveyId){

        }

        /**
         * Receives response text together with the survey id. It gets the string body from the
         * position-based getSurveyReferenceResponses, or null on that method's non-200 replies,
         * and the JSON body turned back into text with toString from
         * getCreditLoansSurveyReferenceResponses.
         */
        default void onResponseDownloadSuccess(String result, int requestCode, int surveyId){

        }

        /**
         * message is the HTTP status message in most methods. It is "401" for an unauthorized
         * password login, the exception text for file downloads, an empty string in some methods,
         * and the network_error resource text when handling threw. e may be null when the server
         * answered with an error status.
         */
        void onFailure(Exception e, int requestCode, String message);

        void onFileDownloadSuccess(String result, int requestCode);

        void updateProgressDialogText();

        default void onReferenceDownloadComplete(){

        }
        default void onFileDownloadComplete(int pos, ArrayList<ReferenceRespondent> referenceRespondents,int requestCode,File file){

        }

    }

    /**
     * Posts a payment request to the caller's full url. device_response_id is sent under both
     * device_response_id and universal_id, userLon is sent under name, and questionId is sent as
     * its decimal text under payment_question_id.
     */
    public void initiatePayment(Context context, String url, String device_response_id, String amount, String phone_number, String payment_provider_id, String network_provider_id, String userLon, String transactionType,int questionId, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("device_response_id", device_response_id)
                .setBodyParameter("universal_id", device_response_id)
                .setBodyParameter("amount", amount)
                .setBodyParameter("phone_number", phone_number)
                .setBodyParameter("payment_provider_id", payment_provider_id)
                .setBodyParameter("network_provider_id", network_provider_id)
                .setBodyParameter("tranaction_type", transactionType)
                .setBodyParameter("payment_question_id", questionId+"")
                .setBodyParameter("name", userLon)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Asks for a payment's status by loading url with the device uuid in a device-uuid header and
     * no body parameters; the reply takes the usual success and failure path.
     */
    public void getPaymentStatus(Context context, String url, String deviceUuid, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setHeader("device-uuid", deviceUuid)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Issues an explicit GET to url with two multipart parts: the timestamp argument under the
     * name token and uuid under agent_id. uuid is turned into text by concatenation, so a null
     * uuid is sent as the text null.
     */
    public void checkForNewFlags(Context context, String url, String timestamp, String uuid, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Log.d("Survey Responses Req", "Retrieving Profile");
        Ion.with(context)
                .load("GET",url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setMultipartParameter("token" ,timestamp)
                .setMultipartParameter("agent_id" ,""+uuid)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        } catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Fetches the user's organisations from serverUrl + APIUtility.GET_USER_ORGANISATIONS. Unlike
     * most methods here, its callback has no try/catch, so it checks result for null itself, and
     * an exception thrown by a listener method is not turned into onFailure.
     */
    public void getuserOrganisations(Context context,final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {

        loadTokens();
        Ion.with(context)
                .load(serverUrl + APIUtility.GET_USER_ORGANISATIONS)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        // A null result is reported to the listener as a network failure.
                        if (result == null) {
                            remoteDataSourceInterface.onFailure(e, requestCode, context.getResources().getString(R.string.network_error));
                            return;
                        }

                        JsonObject data = result.getResult();

                        Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                        remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                        if (data != null && result.getHeaders().code() == 200) {
                            remoteDataSourceInterface.onSuccess(data, requestCode);
                        } else {
                            remoteDataSourceInterface.onFailure(e, requestCode, result.getHeaders().message());
                        }
                    }
                });
    }

    /**
     * Selects an organisation by posting device details to url + "/" + orgID; for example, orgID
     * 12 appends /12. The device id goes under device_uid, the version name under app_version, and
     * gcmCode under both gcm_code and fcm_code.
     */
    public void setOrganisations(String android_version, String version_code,String version_name, String device_id, String deviceName, String gcmCode,
                                 final Context context, String url, int orgID, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Log.d(TAG, "setOrganisations: "+url);

        Ion.with(context)
                .load(url+"/"+orgID)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("device_uid", device_id)
                .setBodyParameter("model_name", deviceName)
                .setBodyParameter("android_version", android_version)
                .setBodyParameter("version_code", version_code)
                .setBodyParameter("app_version", version_name)
                .setBodyParameter("gcm_code", gcmCode)
                .setBodyParameter("fcm_code", gcmCode)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {

                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();
                            Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            // Here an exception while handling the reply is reported with an empty
                            // message rather than the network_error text that most other methods
                            // use.
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, "");
                        }
                    }
                });
    }

    /**
     * Lists surveys from serverUrl + APIUtility.GET_SURVEY_LIST with the usual headers and the
     * five-minute timeout.
     */
    public void getSurveyLIst(Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        loadTokens();

        Ion.with(context)
                .load(serverUrl + APIUtility.GET_SURVEY_LIST)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                        // Runs after both the try and the catch, so the callback thread is logged
                        // for every outcome.
                        Log.e(TAG,"getSurveyLIst onCompleted"+Thread.currentThread().toString());
                    }
                });
    }

    /**
     * The same list request with the fixed query deployment_channel=5 and a one-minute timeout.
     * Only the Authorization header is sent, so the server gets no App-Name or App-Locale for this
     * call.
     */
    public void getSurveyLIstEducationChannel(Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl+"surveys?deployment_channel=5")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(1 * 60 * 1000)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }


    /**
     * Starts a password reset for username at serverUrl + "forgot-password". No Authorization,
     * App-Name or App-Locale header is sent, and loadTokens is not called.
     */
    public void forgotPassword(Context context, String username, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        Ion.with(context)
                .load(serverUrl+"forgot-password")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setBodyParameter("username", username)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }


    /**
     * Fetches the full definition of the survey at index position from serverUrl + "surveys/" +
     * its UUID. position is used directly, so an out-of-range value throws
     * IndexOutOfBoundsException from the first log line, before any request starts.
     */
    public void getSurveyData(Context context, int position, ArrayList<SurveyManifest> surveys, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        Log.d("CurrentSurvey", (surveys.get(position).getSurveyUUID()));
        Log.d("CurrentSurveyIndex","Index : "+position);
        Log.e("CurrentSurvey", (surveys.get(position).getSurveyUUID()));
        Log.e("CurrentSurveyIndex","Index : "+position);

        loadTokens();
        Ion.with(context)
                .load(serverUrl + "surveys/" + surveys.get(position).getSurveyUUID())

                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Downloads one page of responses for references[position] as raw text rather than JSON and
     * hands it to onResponseDownloadSuccess with that reference's survey id. A failed status is
     * not sent to onFailure; it arrives as onResponseDownloadSuccess with null, and only an
     * exception while handling reaches onFailure.
     */
    public void getSurveyReferenceResponses(Context context, int position, int page, ArrayList<MiniReference> references, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        String url;
        // page is sent as its decimal text; on the paged branch, page 0 gives
        // surveys/<uuid>/nresponses/0/1000?slim=1.
        String pageString = (page)+"";
        // This survey is fetched from the dated upcoming-responses endpoint instead of the paged one
        if ("4b729d76-f252-44c8-8427-9ce720a98df5".equals(references.get(position).getSurveyUUID())){
            // The date is formatted with Locale.US so its digits stay ASCII whatever the device
            // locale is; it uses the device's current date in the default time zone.
            final String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // page is not used on this branch: the path always asks for responses/0 and carries
            // today's date in the query parameter named upcomming.
            final String formattedString = String.format(Locale.US,"v3/forms/%s/responses/0?upcomming=%s",references.get(position).getSurveyUUID(),currentDate);
            url = serverUrl+ formattedString;
            Log.d("EducationUrl", "Response Url : "+ url);
            Log.e("EducationUrl", "Response Url : "+ url);
        }else{
            String formattedString = String.format(Locale.US,"surveys/%s/nresponses/%s/%s?slim=1",references.get(position).getSurveyUUID(),pageString,RESPONSE_BATCH_SIZE);

            url = serverUrl+ formattedString;
            Log.d("Survey Url", "Response Url : "+ url);
            Log.e("Survey Url", "Response Url : "+ url);
        }

        Ion.with(context)
                .load(url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    // The callback receives a String response because this request used asString
                    // rather than asJsonObject.
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        try {
                            String data = result.getResult();

                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onResponseDownloadSuccess(data, requestCode, references.get(position).getSurveyId());
                                Log.e("EducationUrl 200", "Response : "+data);
                            } else {
                                remoteDataSourceInterface.onResponseDownloadSuccess(null, requestCode, references.get(position).getSurveyId());
                                Log.e("EducationUrl Failed", "Response : "+data);
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Fetches one JSON page from the APIUtility.GET_RESPONSES path. The Ion call is built inside
     * Completable.fromAction, subscribed on Schedulers.io, so this method returns before the
     * request is even assembled. Any exception thrown while building the request is only printed
     * by the subscribe error handler and never reaches the listener.
     */
    public void getSurveyReferenceResponses(Context context, int page, MiniReference reference, final RemoteDataSourceInterface rdsi, final int requestCode) {
        loadTokens();
        compositeDisposable.add(Completable.fromAction(() ->
                Ion.with(context)
                .load(String.format(Locale.US, serverUrl + APIUtility.GET_RESPONSES, reference.getSurveyUUID(), page))
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            rdsi.onRequestComplete(e, data, requestCode);
                            // Any reply that is not a 200 with a body, including a missing body,
                            // comes back as the three-argument onSuccess with null and the survey
                            // id; onFailure is reached only when handling throws.
                            if (data != null && result.getHeaders().code() == 200) {
                                rdsi.onSuccess(data, requestCode, reference.getSurveyId());
                            } else {
                                rdsi.onSuccess(null, requestCode, reference.getSurveyId());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            rdsi.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                })).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }

    /**
     * Follows the same off-thread pattern as the paged overload, against
     * APIUtility.GET_CREDIT_RESPONSES formatted with the survey UUID only. On success the JSON
     * body is turned back into text for onResponseDownloadSuccess, and failures go to onFailure
     * with the status message.
     */
    public void getCreditLoansSurveyReferenceResponses(Context context, int position,MiniReference reference, final RemoteDataSourceInterface rdsi, final int requestCode) {
        Log.d(TAG, "getCreditLoansSurveyReferenceResponses: "+reference.getSurveyId());
        loadTokens();
        compositeDisposable.add(Completable.fromAction(() -> Ion.with(context)
                .load(String.format(Locale.US, serverUrl + APIUtility.GET_CREDIT_RESPONSES, reference.getSurveyUUID()))
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            rdsi.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                rdsi.onResponseDownloadSuccess(data.toString(), requestCode, reference.getSurveyId());
                            } else {
                                rdsi.onFailure(e, requestCode, result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            rdsi.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                })).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }

    /**
     * Fetches the survey configuration from serverUrl + "survey-configs"; the callback logs its
     * thread before handling the reply, on every outcome.
     */
    public void getSurveyDataAssets(Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl + "survey-configs" )
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        Log.e(TAG,"onCompleted getSurveyDataAssets : "+Thread.currentThread());
                        try {
                            JsonObject data = result.getResult();
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Checks a reset code by sending username and reset_token as multipart parts to serverUrl +
     * "verify-reset-code", with no auth or app headers.
     */
    public void validateOTP(Context context, String username, String resetToken, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        Log.d("Survey Responses Req", "validateOTP: "+serverUrl+"verify-reset-code");

        Ion.with(context)
                .load(serverUrl+"verify-reset-code")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setMultipartParameter("username", username)
                .setMultipartParameter("reset_token", resetToken)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Completes the reset at serverUrl + "reset-password". newPassword is sent under both
     * new_password and confirm_password, so the confirmation always equals the new password, and
     * no auth or app headers are sent.
     */
    public void submitNewPassword(Context context, String username, String resetToken, String newPassword, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        Ion.with(context)
                .load(serverUrl+"reset-password")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setBodyParameter("username", username)
                .setBodyParameter("new_password", newPassword)
                .setBodyParameter("confirm_password", newPassword)
                .setBodyParameter("reset_token", resetToken)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }


    /**
     * Loads the inventory of one sales point; salesPointId 42 gives the path
     * sales-point-inventory/42.
     */
    public void getAgentStock(int salesPointId, Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl + "sales-point-inventory/" + salesPointId )
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Formats organisationId into the v2 farmer-education path with %d under Locale.US; 7 gives
     * organisations/7/quiz-answers. It allows three minutes and sends only the Authorization
     * header.
     */
    public void getQuizAnswers(int organisationId, Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(String.format(Locale.US,serverUrl + "v2/farmer-education/organisations/%d/quiz-answers", organisationId ))
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(3 * 60 * 1000)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Social login that posts uId as sso_id, with oauth_provider fixed to google. It does not call
     * loadTokens, so its headers carry what an earlier call left, and gcmCode is sent only under
     * fcm_code here.
     */
    public void logUserGoogle(String uId, String username, String device_id, String gcmCode, final Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        Log.d("Survey", "Token: " + uId);

        Ion.with(context)
                .load(serverUrl + "login/social")
                .setLogging("ION Exception", Log.ERROR)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("sso_id", uId)
                .setBodyParameter("username", username)
                .setBodyParameter("device_id", device_id)
                .setBodyParameter("fcm_code", gcmCode)
                .setBodyParameter("oauth_provider", "google")
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {

                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            Log.d(TAG, "onCompleted: "+result.getHeaders().code());
                            JsonObject data = result.getResult();
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }


    /**
     * Asks for survey changes since timestamp with an explicit GET. Only spaces are escaped, each
     * to %20, so a timestamp made of a date and a time separated by a space becomes a single query
     * value; other characters are passed as they are.
     */
    public void getChanges(String timestamp,Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        loadTokens();
        Ion.with(context)
                .load("GET",serverUrl + String.format("survey-changes?timestamp=%s", timestamp).replace(" ", "%20"))
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            // This catch reports the exception without calling saveErrorLogs, as
                            // do the catches in the next three methods.
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Fetches one question from serverUrl + "questions/" + questionId with an explicit GET;
     * questionId is inserted by %s as it is, without escaping.
     */
    public void getQuestionChanges(String questionId, Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        loadTokens();
        Ion.with(context)
                .load("GET",serverUrl + String.format("questions/%s", questionId))
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    public void checkNewAndUpdatedResponses(String surveyUuid, String timestamp, Context context, int surveyId,int titleQuestionId, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode ) {
        loadTokens();


        // Asks for the responses changed since timestamp on the nresponses/0 path with slim=1,
        // escaping spaces in the built path as getChanges does.
        final String url = serverUrl + String.format("surveys/%s/nresponses/0?slim=1&last_refresh_timestamp=%s", surveyUuid, timestamp).replace(" ", "%20");

        Ion.with(context)
                .load("GET",url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);

                            if (data != null && result.getHeaders().code() == 200) {
                                // The survey id and title question id are added to the body before
                                // onSuccess, so the listener can tell which survey the reply
                                // belongs to. onRequestComplete has already received this same
                                // object before the two fields were added.
                                data.addProperty("survey_id",surveyId);
                                data.addProperty("title_question_id",titleQuestionId);
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Fetches the responses removed since timestamp from surveys/<uuid>/deleted, with the same
     * space escaping, and passes the body on unchanged.
     */
    public void checkDeletedResponses(String surveyUuid, String timestamp, Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        final String url = serverUrl + String.format("surveys/%s/deleted?last_refresh_timestamp=%s", surveyUuid, timestamp).replace(" ", "%20");

        Ion.with(context)
                .load("GET",url)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Writes the image at imageUrl straight to storagePath without any headers. Success is
     * reported only through onRequestComplete with the written File and onSuccess is not called; a
     * failure goes to onFailure with the exception text.
     */
    public void downloadProfileImage(String imageUrl, String storagePath, Context context, RemoteDataSourceInterface rdsi, int requestCode){
        File file = new File(storagePath);
        Ion.with(context)
                .load(imageUrl)
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .write(file)
                .setCallback((e, result) -> {
                    if (e == null){
                        rdsi.onRequestComplete(e, result, requestCode);
                    } else {
                        rdsi.onFailure(e, requestCode, e.getMessage());
                    }
                });
    }

    /**
     * Sends the profile fields and the profile_image file as a multipart upload to serverUrl +
     * "user/profile". Here a 200 alone counts as success, so onSuccess may receive a null body,
     * and onRequestComplete is not called.
     */
    public void updateProfile(File file, String name, String email, String phoneNumber, String deviceID, String gcmCode, Context context , final RemoteDataSourceInterface rdsi, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl + "user/profile")
                .setTimeout(REQUEST_TIMEOUT)
                .setLogging("Survey Ion Logs", Log.ERROR)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setMultipartParameter("name", name)
                .setMultipartParameter("email", email)
                .setMultipartParameter("phone_number", phoneNumber)
                .setMultipartParameter("device_id", deviceID)
                .setMultipartParameter("fcm_code", gcmCode)
                .setMultipartFile("profile_image", file)
                .asJsonObject()
                .withResponse()
                .setCallback((e, result) -> {
                    // The message is taken from the transport exception, its text when there is
                    // one and otherwise empty. The catch reuses it together with e rather than the
                    // exception it caught.
                    String errorMessage = e != null ? e.getMessage() : "";
                    try {
                        Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                        if (result.getHeaders().code() == 200) {
                            Log.d(TAG, "onCompleted: " + result.getResult());
                            rdsi.onSuccess(result.getResult(), requestCode);
                        } else {
                            rdsi.onFailure(e, requestCode, errorMessage);
                        }
                    } catch (Exception e1) {
                        rdsi.onFailure(e, requestCode, errorMessage);
                    }
                });
    }

    /**
     * Changes the password with a PUT to serverUrl + "user/password", sending newPassword as both
     * the new and the confirmation value. Failures, including a thrown exception, reach onFailure
     * with an empty message, and onRequestComplete is not called.
     */
    public void updatePassword(String oldPassword, String newPassword , Context context, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load("PUT",serverUrl + "user/password")
                .setTimeout(REQUEST_TIMEOUT)
                .setLogging("Survey Ion Logs", Log.ERROR)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setBodyParameter("old_password", oldPassword)
                .setBodyParameter("new_password", newPassword)
                .setBodyParameter("confirm_password", newPassword)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                            if (result.getHeaders().code() == 200) {
                                Log.d(TAG, "onCompleted: " + result.getResult());
                                remoteDataSourceInterface.onSuccess(result.getResult(), requestCode);
                            } else {
                                remoteDataSourceInterface.onFailure(e, requestCode, "");
                            }
                        } catch (Exception e1) {
                            remoteDataSourceInterface.onFailure(e, requestCode, "");
                        }
                    }
                });
    }

    /**
     * Loads the organisation list from the v3/question-options/organisations path with the usual
     * headers, timeout and reply handling.
     */
    public void getOrganisations(Context context , final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl +"v3/question-options/organisations")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Loads the product list from v3/question-options/products; the reply handling matches
     * getOrganisations.
     */
    public void getProducts(Context context , final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl +"v3/question-options/products")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Loads the user list from v3/question-options/users; the reply handling matches
     * getOrganisations.
     */
    public void getUsers(Context context , final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load(serverUrl +"v3/question-options/users")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * Posts jsonObject as a JSON request body, with an explicit POST, to serverUrl +
     * "organisation/create".
     */
    public void createOrganisations(Context context , JsonObject jsonObject, final RemoteDataSourceInterface remoteDataSourceInterface, final int requestCode) {
        loadTokens();
        Ion.with(context)
                .load("POST",serverUrl +"organisation/create")
                .setLogging("Survey IOn Exception", Log.ERROR)
                .setTimeout(REQUEST_TIMEOUT)
                .setHeader("Authorization","Bearer "+ mainBearerToken)
                .setHeader("App-Name", appNameString)
                .setHeader("App-Locale", appLocaleString)
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> result) {
                        try {
                            JsonObject data = result.getResult();

                            Log.d(TAG, "onCompleted: " + data);
                            remoteDataSourceInterface.onRequestComplete(e, data, requestCode);
                            if (data != null && result.getHeaders().code() == 200) {
                                remoteDataSourceInterface.onSuccess(data, requestCode);
                            } else {
                                Log.d(TAG, "onCompleted: " + result.getHeaders().code());
                                remoteDataSourceInterface.onFailure(e, requestCode,result.getHeaders().message());
                            }
                        }catch (Exception ex){
                            StaticVariables.saveErrorLogs(ex);
                            remoteDataSourceInterface.onFailure(ex, requestCode, context.getResources().getString(R.string.network_error));
                        }
                    }
                });
    }



    /**
     * The same request for callers that take the reply as a CompleteCallback: its "data" element
     * (or the whole body) on 200, else the status message.
     */
    public void createOrganisations(Context context, JsonObject jsonObject, final CompleteCallback callback, final int requestCode) {
        // Adapts a CompleteCallback to the listener interface and reuses the JSON overload, so
        // both overloads share one request path. onRequestComplete and the listener methods not
        // needed here do nothing.
        createOrganisations(context, jsonObject, new RemoteDataSourceInterface() {
            @Override
            public void onRequestComplete(Exception e, Object result, int code) {
            }

            @Override
            public void onSuccess(JsonObject result, int code) {
                // result is never null here, because the wrapped method calls onSuccess only with
                // a body on a 200. For example, {"data":{"id":7}} hands {"id":7} to done, while
                // {"id":7} without a data key is handed over whole.
                callback.done(result.has("data") ? result.get("data") : result);
            }

            @Override
            public void onFailure(Exception e, int code, String message) {
                // Only the message reaches failed, and the exception is dropped, so the caller
                // sees the status message or the network_error text.
                callback.failed(message);
            }

            @Override
            public void onFileDownloadSuccess(String result, int code) {
            }

            @Override
            public void updateProgressDialogText() {
            }
        }, requestCode);
    }
}
