/*
 * Handles the first main screen's sync: it asks the remote data source for survey changes,
 * question changes and reference responses, and handles each reply in onSuccess, where the integer
 * request id chooses the branch. checkChanges starts a cycle and stores lastRefresh, which the
 * later response checks reuse. A change reply with data updates surveys, deletes removed questions
 * and requests each updated question; the reference-response checks then run once the last
 * requested question arrives, or at once when nothing needs downloading. Results go to the local
 * Database, which the constructor opens, and to the attached view, which may be null before
 * attachView. A separate login path stores a new bearer token in the default shared preferences.
 */
package com.jalmevio.surveys.ui.mainactivityfirst;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.MiniReference;
import com.jalmevio.surveys.model.NonComplaince;
import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseView;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.StaticVariables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityFirstPresenter implements MainActivityFirstContract.Presenter, RemoteDataSource.RemoteDataSourceInterface {

  private static final String TAG = "MainActivityFirstPresen";
  /**
   * Request ids handed to RemoteDataSource and returned with each reply; onSuccess switches on
   * them, so each id needs its own distinct value and case.
   */
  private static final int GET_CHANGES = 101;
  private static final int GET_QUESTION_CHANGES = 102;
  private static final int GET_UPDATED_RESPONSES = 103;
  private static final int GET_DELETED_RESPONSES = 104;
  private static final int GET_CHANGES_SILENT = 105;
  private static final int LOGIN_REQUEST_CODE = 106;

  /**
   * prefs and edit are the default shared preferences and one editor made from them; every write
   * below goes through this shared editor and is committed with apply.
   */
  SharedPreferences prefs;
  SharedPreferences.Editor edit;
  ArrayList<NonComplaince> nonComplainceArrayList;
  @Inject
  JalmevioApplication jalmevioApplication;
  /**
   * Id of the last question requested for the current GET_CHANGES reply; the GET_QUESTION_CHANGES
   * branch compares each arriving question with it to decide when to start the reference-response
   * checks.
   */
  String lastRequestQuestionId;
  MainActivityFirstContract.MyView myView;
  Context context;
  RemoteDataSource remoteDataSource;
  ConnectionDetector connectionDetector;
  Database db;

  /**
   * Refresh date passed to the latest checkChanges call; the updated and deleted response checks
   * send it too, so before any checkChanges call they send null.
   */
  private String lastRefresh;

  @Inject
  public MainActivityFirstPresenter(Database db, Context context, RemoteDataSource remoteDataSource, ConnectionDetector connectionDetector) {
    this.db = db;
    this.connectionDetector = connectionDetector;
    this.remoteDataSource = remoteDataSource;
    this.context = context;
    // The injected field is replaced here by the application taken from a newly created component.
    jalmevioApplication = DaggerAppComponent.create().getMDApplication();
    nonComplainceArrayList = new ArrayList<>();
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    edit = prefs.edit();

    // Opened once here; each onSuccess branch writes through this database without opening it
    // again.
    this.db.open();

    Log.d(TAG, "LoginPresenter: LoginPresenter created");
  }

  public JalmevioApplication getJalmevioApplication() {
    return jalmevioApplication;
  }

  @Override
  public void attachView(BaseView baseView) {
    // Cast without a check, so the view passed in must implement MainActivityFirstContract.MyView.
    this.myView = (MainActivityFirstContract.MyView) baseView;
  }

  @Override
  public void detachView() {
  }

  @Override
  public void onRequestComplete(Exception exception, Object result, int requestId) {

  }

  @Override
  public void onFailure(Exception e, int requestId, String message) {
    // Failures from any request reach the view as one error; with no view attached they are
    // dropped.
    if (myView != null) {
      myView.onError(e);
    }
  }

  @Override
  public void updateProgressDialogText() {

  }

  @Override
  public void onFileDownloadSuccess(String filePath, int requestId) {

  }

  /**
   * Starts a sync cycle. With silentData true the reply only adds notifications; otherwise it
   * updates surveys and may start the question and response requests.
   */
  public void checkChanges(String lastRefreshDate, boolean silentData) {
    lastRefresh = lastRefreshDate;
    if (silentData) {
      remoteDataSource.getChanges(lastRefresh, context, this, GET_CHANGES_SILENT);
    }
    else {
      remoteDataSource.getChanges(lastRefresh, context, this, GET_CHANGES);
    }
  }

  public void checkQuestionChanges(String uuid) {
    remoteDataSource.getQuestionChanges(uuid, context, this, GET_QUESTION_CHANGES);
  }


  public void checkNewAndUpdatedResponses(String surveyUuid, int surveyServerId, int titleQuestionId) {
    remoteDataSource.checkNewAndUpdatedResponses(surveyUuid, lastRefresh, context, surveyServerId, titleQuestionId, this, GET_UPDATED_RESPONSES);
  }

  public void checkDeletedResponses(String surveyUuid) {
    remoteDataSource.checkDeletedResponses(surveyUuid, lastRefresh, context, this, GET_DELETED_RESPONSES);
  }

  /**
   * Deletion checks for every referenced survey are requested before the new and updated checks,
   * and both send lastRefresh.
   */
  private void checkReferencedResponses() {
    ArrayList<MiniReference> referencedSurveysIdSurveyUUID = db.getReferencedSurveysId();
    for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
      checkDeletedResponses(miniReference.getSurveyUUID());
    }
    for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
      checkNewAndUpdatedResponses(miniReference.getSurveyUUID(), miniReference.getSurveyId(), miniReference.getTitleQuestionID());
    }
  }


  @Override
  public void onSuccess(JsonObject result, int requestId) {
    switch (requestId) {

      case GET_CHANGES:
        try {
          JSONObject resultObject = new JSONObject(result.toString());
          JSONArray resultArray = resultObject.getJSONArray("data");

          //get the request timestamp instead of local timestamp
          String refreshTimestamp = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US).format(new Date());
          // The local time is only a fallback; a server refresh_timestamp, when present and not
          // null, replaces it before it is saved below.
          if (!resultObject.isNull("refresh_timestamp")) {
            refreshTimestamp = resultObject.getString("refresh_timestamp");
          }

          if (resultArray.length() > 0) {
            // Surveys are updated before the question lists are read; the empty callback means no
            // work waits for that update.
            db.updateSurvey(resultArray, () -> {

            });
            StringBuilder questionsToDownload = new StringBuilder();
            StringBuilder questionsToDelete = new StringBuilder();


            // Each survey's ids are appended with a trailing comma so lists from different surveys
            // stay separated, e.g. "12,13" and "" give "12,13,,".
            for (int i = 0; i < resultArray.length(); i++) {
              JSONObject jsonObject = resultArray.getJSONObject(i);
              String updatedQuestions = jsonObject.isNull("updated_questions") ? "" : jsonObject.getString("updated_questions");
              String deletedQuestions = jsonObject.isNull("deleted_questions") ? "" : jsonObject.getString("deleted_questions");
              questionsToDownload.append(updatedQuestions);
              questionsToDownload.append(",");
              questionsToDelete.append(deletedQuestions);
              questionsToDelete.append(",");

            }

            // String.split drops trailing empty strings, so "12,13,," gives [12, 13] and a string
            // of only commas gives a zero-length array; empty entries in the middle, as in
            // "12,,13,", remain and are skipped below.
            String[] questionToDownload = questionsToDownload.toString().split(",");
            String[] questionToDelete = questionsToDelete.toString().split(",");

            // Both arrays empty means no survey listed any question, so the reference checks run
            // and progress is hidden right away.
            if (questionToDownload.length == 0 && questionToDelete.length == 0) {
              checkReferencedResponses();
              if (myView != null) {
                myView.hideProgress();
              }
            }
            else {
              // Deletions are applied locally before any updated question is requested.
              for (String questId : questionToDelete) {
                if (!questId.isEmpty()) {
                  db.deleteQuestion(questId);
                }
              }

              if (questionToDownload.length != 0) {
                for (String questId : questionToDownload) {
                  if (questId.isEmpty()) {
                    continue;
                  }
                  // Each request overwrites lastRequestQuestionId, so after the loop it holds the
                  // last non-empty id, e.g. 13 for [12, 13].
                  lastRequestQuestionId = questId;
                  checkQuestionChanges(questId);
                }
              }
              else {
                checkReferencedResponses();
                if (myView != null) {
                  myView.hideProgress();
                }
              }
            }
          }
          else {
            // No changed surveys: the same checks as checkReferencedResponses run, then the view
            // gets hideProgress(true) instead of hideProgress().
            ArrayList<MiniReference> referencedSurveysIdSurveyUUID = db.getReferencedSurveysId();
            for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
              checkDeletedResponses(miniReference.getSurveyUUID());
            }
            for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
              checkNewAndUpdatedResponses(miniReference.getSurveyUUID(), miniReference.getSurveyId(), miniReference.getTitleQuestionID());
            }
            if (myView != null) {
              myView.hideProgress(true);
            }
          }

          // Saved after whichever branch ran above, but not when parsing threw, since the catch
          // skips these lines.
          edit.putString("last_refresh_date", refreshTimestamp);
          edit.apply();

        }
        catch (Exception e) {
          e.printStackTrace();
          if (myView != null) {
            myView.onError(e);
          }
        }
        break;
      case GET_QUESTION_CHANGES:
        try {
          JSONObject resultObjectSingle = new JSONObject(result.toString());
          JSONObject question = resultObjectSingle.getJSONObject("data");
          String questionId = question.getString("id");
          // Every arriving question is stored, but the reference checks start only for the one
          // whose id matches lastRequestQuestionId; with requests 12 and 13, the reply for 12 only
          // inserts and the reply for 13 also triggers the checks, whatever order they arrive in.
          db.insertQuestion(question, 3);
          if (lastRequestQuestionId.equals(questionId)) {
            ArrayList<MiniReference> referencedSurveysIdSurveyUUID = db.getReferencedSurveysId();
            for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
              checkDeletedResponses(miniReference.getSurveyUUID());
            }
            for (MiniReference miniReference : referencedSurveysIdSurveyUUID) {
              checkNewAndUpdatedResponses(miniReference.getSurveyUUID(), miniReference.getSurveyId(), miniReference.getTitleQuestionID());
            }
            if (myView != null) {
              myView.hideProgress();
            }
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (myView != null) {
            myView.onError(e);
          }
        }
        break;

      // Response-check replies only touch the database; JSON errors are printed and not passed to
      // the view, and neither branch hides progress.
      case GET_UPDATED_RESPONSES:
        try {
          JSONObject jsonObject = new JSONObject(result.toString());
          db.updateReferenceResponses(jsonObject);
        }
        catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case GET_DELETED_RESPONSES:
        try {
          JSONObject jsonObject = new JSONObject(result.toString());
          // Each entry in "data" is a response UUID; its reference response and answers are removed.
          JSONArray dataArray = jsonObject.getJSONArray("data");
          for (int i = 0; i < dataArray.length(); i++) {
            String responseUUID = dataArray.getString(i);
            db.deleteReferenceResponse(responseUUID);
          }
        }
        catch (JSONException e) {
          e.printStackTrace();
        }
        break;

      // Silent check: an empty data array clears notifications, otherwise one
      // DATA_DOWNLOAD_REQUIRED notification is added per changed survey, all stamped with the time
      // taken before the loop. Nothing here writes last_refresh_date.
      case GET_CHANGES_SILENT:

        try {
          JSONObject resultObject = new JSONObject(result.toString());
          JSONArray dataArray = resultObject.getJSONArray("data");
          String timeStampBefore = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.US).format(new Date());

          if (dataArray.length() == 0) {
            db.deleteNotifications();
          }
          else {
            for (int i = 0; i < dataArray.length(); i++) {
              JSONObject jsonObject = dataArray.getJSONObject(i);
              String title = context.getString(R.string.data_form_update);
              String surveyName = jsonObject.getString("name");
              // The survey name fills the placeholder in the get_changes_gist string.
              String gist = String.format(context.getString(R.string.get_changes_gist), surveyName);
              db.addNotification(NotificationGroup.DATA_DOWNLOAD_REQUIRED,
                  title,
                  gist,
                  timeStampBefore);

            }
          }
        }
        catch (Exception e) {
          e.printStackTrace();

        }
        break;
      // Login reply: the bearer token from data.auth_tokens is stored under main_bearer_token; a
      // missing auth_tokens object or a null or empty token shows the auth_token_error toast
      // instead.
      case LOGIN_REQUEST_CODE:
        try {
          JsonObject loginData = result.getAsJsonObject("data");
          JSONObject jsonObject = new JSONObject(loginData.toString());
          if (!jsonObject.has("auth_tokens")) {
            myView.showToast(context.getResources().getString(R.string.auth_token_error));
          }
          else {
            JSONObject authTokens = jsonObject.getJSONObject("auth_tokens");
            String bearerToken = "";
            if (!authTokens.isNull("bearer-token")) {
              bearerToken = authTokens.getString("bearer-token");
            }

            if (!bearerToken.isEmpty()) {
              //save the new bearer token
              edit.putString("main_bearer_token", bearerToken);
              edit.apply();

            }
            else {
              myView.showToast(context.getResources().getString(R.string.auth_token_error));
            }
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          myView.showToast(context.getResources().getString(R.string.unable_to_login));
          StaticVariables.saveErrorLogs(e);
        }
        // Reached after success, a token error or a caught exception, so progress is hidden for
        // each of these outcomes.
        myView.hideProgress();
        break;
    }
  }

  @Override
  public void reAuthenticate(String androidVersion, String versionCode, String versionName, String username, String password, String deviceId, String deviceModel, String gcmCode) {

    // Offline: progress is hidden, a toast is shown, and no login request is sent.
    if (!connectionDetector.isConnectingToInternet()) {
      myView.hideProgress();
      myView.showToast(context.getResources().getString(R.string.no_internet_msg));
      return;
    }

    remoteDataSource.logUser(androidVersion, versionCode, versionName, username, password, deviceId, deviceModel, gcmCode, context, this, LOGIN_REQUEST_CODE);
  }

}
