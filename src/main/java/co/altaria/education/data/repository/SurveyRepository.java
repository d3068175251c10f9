/*
 * Keeps a local survey table and the Jalmevio survey store in step with the server, and answers
 * survey, respondent, question and option lookups from them. refreshSurveys checks tokens,
 * organisation and network, may clear the Jalmevio store, initialises ServerRequestUtility, then
 * runs downloadSurveys, which replaces the SurveyDao rows with the fetched surveys. Uploads go two
 * ways: syncSurvey(callback) pushes every survey with data through JalmevioSurveys.sync once the
 * device is resolved, while saveSurveyInBackground and syncSurvey(id, callback) enqueue one unique
 * SyncSurveyWorker per server survey id.
 */
package co.altaria.education.data.repository;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.data.repository.exception.NotFoundException;
import co.altaria.education.data.worker.SyncSurveyWorker;
import co.altaria.education.model.Device;
import co.altaria.education.model.Folder;
import co.altaria.education.model.ServerDevice;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.api.SurveyChannel;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Ties together the local survey table (SurveyDao), the Jalmevio survey store and the remote
 * survey API. Tokens, organisation and base URL are all read from PrefManager on each call.
 */
public class SurveyRepository {

    private final PrefManager prefManager;
    private final NetworkUtil networkUtil;
    private final JalmevioDatabase jalmevioDatabase;
    private final SurveyDao surveyDao;
    private final WorkManager workManager;
    private final ServerRequestUtility serverRequestUtility;
    private final SurveyApi surveyApi;
    private final AppExecutors appExecutors;
    private final DeviceUtil deviceUtil;
    /**
     * A Jalmevio-side repository, distinct from this class, used here for surveys with data,
     * single surveys and options.
     */
    private final com.jalmevio.surveys.model.data.local.Repository jalmevioSurveysRepository;
    private final JalmevioSurveys jalmevioSurveys;

    public SurveyRepository(PrefManager prefManager,
                            NetworkUtil networkUtil, JalmevioDatabase jalmevioDatabase,
                            SurveyDao surveyDao, WorkManager workManager,
                            ServerRequestUtility serverRequestUtility, SurveyApi surveyApi, AppExecutors appExecutors, DeviceUtil deviceUtil, com.jalmevio.surveys.model.data.local.Repository jalmevioSurveysRepository, JalmevioSurveys jalmevioSurveys) {

        this.prefManager = prefManager;
        this.networkUtil = networkUtil;
        this.jalmevioDatabase = jalmevioDatabase;
        this.surveyDao = surveyDao;
        this.workManager = workManager;
        this.serverRequestUtility = serverRequestUtility;
        this.surveyApi = surveyApi;
        this.appExecutors = appExecutors;
        this.deviceUtil = deviceUtil;
        this.jalmevioSurveysRepository = jalmevioSurveysRepository;
        this.jalmevioSurveys = jalmevioSurveys;

    }

    /**
     * Same as refreshSurveys(false, ...), so every call from here clears the Jalmevio store before
     * downloading.
     */
    public Completable refreshSurveys(ServerRequestUtility.InitCallback initCallback) {

        return refreshSurveys(false,initCallback);
    }


    /**
     * Missing tokens or organisation give NotFoundException, and no network then gives
     * NetworkNotAvailableException; both are returned before any store is touched, so a failed
     * check never clears data.
     */
    public Completable refreshSurveys(boolean cache, ServerRequestUtility.InitCallback initCallback) {

        AccessTokens accessTokens = prefManager.getAccessTokens();
        Organisation organisation = prefManager
                .getOrganisation();

        if (accessTokens == null || organisation == null) {
            return Completable.error(new NotFoundException());
        }

        if (!networkUtil.isNetworkAvailable()) {
            return Completable.error(new NetworkNotAvailableException());
        }

        // With cache false, the Jalmevio store is wiped at call time, even if the returned
        // Completable is never subscribed.
        if (!cache) {
            jalmevioDatabase.clear();
        }


        // Like the clear, initialisation runs now and not on subscription; initCallback is only
        // handed on to init, and the base URL gets a trailing slash, so a stored base "x" becomes
        // "x/".
        serverRequestUtility.init(accessTokens.getAuthToken(), accessTokens.getUserToken(), accessTokens.getOrgToken(), accessTokens.getBearerToken(), initCallback, organisation.getId(),
                SurveyChannel.EDUCATION_CHANNEL, prefManager.getBaseUrl() + "/", "education", "en");


        // The trailing Completable completes at once, so the result terminates after the download
        return Completable.fromAction(() -> {

        }).andThen(downloadSurveys()).andThen(Completable.defer(() -> {
            return Completable.create(emitter -> {
                emitter.onComplete();
            });
        }));


    }

    /**
     * Any type other than "education" (compared ignoring case) maps to "infestation": "EDUCATION"
     * reads education rows, "foo" reads infestation rows, both filtered by the current
     * organisation id. downloadSurveys only writes education rows.
     */
    public Observable<List<Survey>> getSurveys(String type) {
        Organisation organisation = prefManager.getOrganisation();
        if (type.equalsIgnoreCase("education")) {
            return surveyDao.selectAllWhereType("education", organisation.getId());
        } else {
            return surveyDao.selectAllWhereType("infestation", organisation.getId());
        }
    }

    public ArrayList<com.jalmevio.surveys.model.Survey> loadSurveys() {
        return jalmevioDatabase.getSurveys(true, 1);
    }

    /**
     * The local delete only runs once logout returns; if logout throws, the Completable errors and
     * the survey table is left as it was.
     */
    public Completable deleteAll() {
        return Completable.fromAction(jalmevioDatabase::logout)
                .andThen(surveyDao.deleteAll());
    }


    /**
     * Flattens every folder's surveys into one list and tags each "education" so
     * getSurveys("education") finds them; two folders with 3 and 2 surveys give 5 rows.
     */
    private Completable downloadSurveys() {
        return surveyApi.fetchSurveys()
                .map(evaluationsResponseDTO -> {
                    List<Survey> surveys = new ArrayList<>();
                    List<Folder> folders = evaluationsResponseDTO.getFolders();
                    for (Folder folder: folders){
                        for (Survey s: folder.getSurveys()){
                            s.setType("education");
                            surveys.add(s);
                            Timber.e(s.toString());
                        }
                    }

                    return surveys;
                })
                .flatMapCompletable(surveys -> {
                    // Old rows are deleted only after the fetch and mapping succeed, so a failed
                    // request keeps the previous list; the insert then fills the table with just
                    // the fetched surveys.
                    return surveyDao.deleteAll()
                            .andThen(surveyDao.insertAll(surveys));
                });
    }



    /**
     * One work name per id with REPLACE, so a second call for the same id replaces the pending
     * request instead of queueing another; id 42 gives "WORKER_SAVE_SURVEY_42".
     */
    public void saveSurveyInBackground(int surveyId) {
        String workName = String.format("WORKER_SAVE_SURVEY_%s", surveyId);
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, SyncSurveyWorker.buildRequest(surveyId));
    }


    /**
     * Sends the UUIDs of every survey that has data, together with device and user details. The
     * callback is invoked from onSyncCompleted, onSyncFailed and a failed device lookup.
     */
    public void syncSurvey(RepositoryCallback<Void> callback) {
        User user = prefManager.getUser();
        ServerDevice serverDevice = prefManager.getServerDevice();
        Organisation organisation = prefManager.getOrganisation();
        List<com.jalmevio.surveys.model.Survey> surveys = jalmevioSurveysRepository.getSurveysWithData();
        // UUIDs in the order getSurveysWithData returns them; with no such surveys the array is
        // empty and sync is still called.
        String [] sid = new String[surveys.size()];
        for (int i =0; i< surveys.size();i++){
            sid[i]=surveys.get(i).getSurveyUUId();
        }
        deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(Device device) {
                // user, serverDevice and organisation were read before the device lookup, so
                // PrefManager changes made while it runs are not seen.
                jalmevioSurveys.sync(sid, user.getId(), device.getAppVersionCode(), device.getAppFcmToken(),  device.getAppVersionName(),  device.getAppSdkVersion(), serverDevice.getId(), serverDevice.getUuid(), organisation.getId(),true,
                        new JalmevioSurveys.SurveysCallBack() {
                            @Override
                            public void onSyncCompleted() {
                                Timber.i("Sync Completed Callback");
                                callback.onSuccess(null);
                            }

                            @Override
                            public void onSyncFailed() {
                                callback.onFailure(new Exception("Sync Failed, Network issue?"));
                            }
                        });
            }

            @Override
            public void onFailure(Throwable exc) {
                Timber.d(exc);
                callback.onFailure(new Exception(exc));
            }
        });
    }

    /**
     * The survey is read on the disk executor and the work enqueued on the main thread, keyed by
     * the survey's server id rather than the id passed in, so it shares its work name with
     * saveSurveyInBackground(serverId) and each replaces the other. The callback reports success
     * once the work is enqueued, not when the upload ends.
     */
    public void syncSurvey(int surveyId, RepositoryCallback<Void> callback) {
        appExecutors.diskIO().execute(()->{
            com.jalmevio.surveys.model.Survey survey = jalmevioSurveysRepository.getSurvey(surveyId);
            appExecutors.mainThread().execute(()->{
                String workName = String.format("WORKER_SAVE_SURVEY_%s", survey.getServerId());
                workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, SyncSurveyWorker.buildRequest(survey.getServerId()));
                callback.onSuccess(null);
            });

        });
    }


    public List<Respondent> fetchResponses(int surveyId) {
        return jalmevioDatabase.getRespondentWithSurvayId(surveyId);
    }

    /**
     * Finds the survey's title question and returns this respondent's answer to it; returns null
     * when the respondent's survey is not in the store.
     */
    public Response getRespondentTitleQuestionResponse(Respondent respondent) {
        int surveyId = respondent.getSurveyId();
        com.jalmevio.surveys.model.Survey survey = jalmevioDatabase.getSurvey(surveyId);
        if (survey!=null){
            int questionTitleId = survey.getQuestionTitleId();
            return jalmevioDatabase.getResponse(respondent.getId(),questionTitleId,false);
        }
        return null;
    }

    /**
     * True when at least one respondent exists; the whole respondent list is loaded just to test
     * its size.
     */
    public boolean isResponsesAvailable(int surveyId) {
        return jalmevioDatabase.getRespondentWithSurvayId(surveyId).size()>0;
    }

    /**
     * Counts by loading every question of the survey.
     */
    public int getQuestionsCount(int surveyId) {
        return jalmevioDatabase.getSurveyQuestions(surveyId).size();
    }

    public Option getOption(int optionId) {
        return jalmevioSurveysRepository.getOption(optionId);
    }
}
