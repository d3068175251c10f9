/*
 * Runs as a WorkManager job that pushes stored offline surveys to the server. createWork reads the
 * survey id from the input data and the server device, organisation and user from prefManager,
 * then collects the UUIDs of the surveys returned by jalmevioDatabase. Any missing piece ends as
 * failure before a network call is made. A device lookup through deviceUtil then feeds current
 * device details, together with the stored ids, into jalmevioSurveys.sync, whose callback decides
 * between success and retry. buildRequest makes the matching one-time request, and the constructor
 * fills the injected fields before createWork can run.
 */
package co.altaria.education.data.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import co.altaria.education.App;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.model.Device;
import co.altaria.education.model.ServerDevice;
import co.altaria.education.util.DeviceUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.Survey;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncSurveyWorker extends RxWorker {

    /**
     * The four injected fields stay null until the inject call in the constructor returns, so
     * nothing may use them before that.
     */
    @Inject
    PrefManager prefManager;
    @Inject
    DeviceUtil deviceUtil;
    @Inject
    JalmevioSurveys jalmevioSurveys;

    @Inject
    JalmevioDatabase jalmevioDatabase;


    public SyncSurveyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        // After the superclass setup, the context is cast to App to reach its component; a context
        // of any other type throws ClassCastException there.
        super(context, params);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        Data arguments = getInputData();
        // A missing key reads as 0, which the check below treats as invalid, so a request built
        // without an id fails at once.
        final int surveyId = arguments.getInt("WORKER_DATA_SURVEY_ID", 0);

        final ServerDevice serverDevice = prefManager.getServerDevice();

        final Organisation organisation = prefManager.getOrganisation();

        final User user = prefManager.getUser();

        // Any missing precondition ends as failure, not retry: the id must be 1 or more, and all
        // three stored objects must be present.
        if (surveyId < 1 || serverDevice == null || user == null || organisation == null) {
            return Single.just(Result.failure());
        }

        final boolean isOffline = true;
        final int offLineDataContainer = 1;

        // Reads stored surveys with the flag true and container value 1; the UUIDs of every
        // returned survey are sent together in one sync call.
        List<Survey> surveys = jalmevioDatabase.getSurveys(isOffline, offLineDataContainer);


        List<String> surveyUuids = new ArrayList<String>();

        for (Survey survey : surveys) {

            surveyUuids.add(survey.getSurveyUUId());

        }

        // With no stored surveys there is nothing to send, so the job ends as failure instead of
        // retrying.
        if (surveyUuids.isEmpty()) {
            return Single.just(Result.failure());
        }


        // The sync is started from this device callback. Its completion gives success, and its
        // failure or a failed device lookup gives retry, for the Result returned below.
        Single<Result> syncResult = Single.create(resultEmitter -> deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull Device freshDevice) {


                // The list becomes a String array sized to its count; user, server device and
                // organisation ids come from preferences, while version, FCM token and SDK values
                // come from the device just fetched.
                jalmevioSurveys.sync(surveyUuids.toArray(new String[surveyUuids.size()]), user.getId(),
                        freshDevice.getAppVersionCode(),
                        freshDevice.getAppFcmToken(),
                        freshDevice.getAppVersionName(),
                        freshDevice.getAppSdkVersion(),
                        serverDevice.getId(),
                        serverDevice.getUuid(),
                        organisation.getId(), true, new JalmevioSurveys.SurveysCallBack() {
                    // Both sync callbacks call onSuccess, so this Single never errors from here;
                    // the Result value carries the outcome.
                    @Override
                    public void onSyncCompleted() {
                        Timber.i("Sync Completed Callback");
                        resultEmitter.onSuccess(Result.success());
                    }

                    @Override
                    public void onSyncFailed() {
                        Timber.i("Sync Failed Callback");
                        resultEmitter.onSuccess(Result.retry());
                    }
                });


            }

            @Override
            public void onFailure(Throwable throwable) {
                resultEmitter.onSuccess(Result.retry());
            }
        }));

        // The returned Result comes from a second device lookup. Errors inside the Completable
        // become failure, and an error from getDeviceRx becomes retry.
        return getDeviceRx()
                .flatMap(currentDevice -> {

                    // The Completable completes at once, so andThen subscribes to syncResult right
                    // after getDeviceRx emits; because Single.create is lazy, the sync does not
                    // start before that subscription.
                    return Completable.create(emitter -> {
                        emitter.onComplete();
                    })
                            .andThen(syncResult).onErrorReturnItem(Result.failure());


                }).onErrorReturnItem(Result.retry());
    }


    /**
     * Wraps the callback-based deviceUtil.getDevice in a Single: the device goes to onSuccess and
     * any failure to onError, so flatMap and onErrorReturnItem can handle it. The lookup starts
     * only on subscription.
     */
    private Single<Device> getDeviceRx() {
        return Single.create(emitter -> deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull Device device) {
                emitter.onSuccess(device);
            }

            @Override
            public void onFailure(@io.reactivex.annotations.NonNull Throwable throwable) {
                emitter.onError(throwable);
            }
        }));
    }

    /**
     * Builds a request that runs this worker only while a network connection is available. The
     * survey id goes into input data under the key createWork reads, and the tag embeds it, so id
     * 42 gives the tag WORKER_SAVE_SURVEY_42 and callers can find or cancel the work by survey.
     */
    public static OneTimeWorkRequest buildRequest(int surveyId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_SURVEY_ID", surveyId)
                .build();


        return new OneTimeWorkRequest.Builder(SyncSurveyWorker.class)
                .addTag(String.format("WORKER_SAVE_SURVEY_%s", surveyId))
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }
}
