/*
 * Uploads one locally recorded article metric and deletes the local metric row once the server
 * accepts it. buildRequest stores the metric id, and createWork reads it and confirms and loads
 * the metric. It then confirms and loads the article the metric points to, because the endpoint
 * needs that article's remote id rather than the local one. The request body holds the metric type
 * and the elapsed time from getTimeSpent. A missing metric or article row ends the work as failure
 * before any network call.
 */
package co.altaria.education.data.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import co.altaria.education.App;
import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.model.SaveMetricRequestDTO;
import co.altaria.education.util.DateTimeUtil;

import io.reactivex.Single;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

public class SaveMetricWorker extends RxWorker {

    @Inject
    ArticleDao articleDao;

    @Inject
    MetricDao metricDao;

    @Inject
    ArticleApi articleApi;

    /**
     * The application context must be an App, or the cast throws. Injection sets all three fields
     * before createWork runs.
     */
    public SaveMetricWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data data = getInputData();
        // This key differs from the article workers' key. Input data without it gives id 0.
        int metricId = data.getInt("WORKER_DATA_METRIC_ID", 0);

        return metricDao.existsWhere(metricId)
                .flatMap(metricExists -> {
                    if (metricExists) {
                        // The metric row supplies both the article id to look up and the start,
                        // end and type values for the request.
                        return metricDao.selectWhere(metricId)
                                .flatMap(metric -> articleDao.existsWhere(metric.getArticleId())
                                        .flatMap(articleExists -> {
                                            if (articleExists) {
                                                // firstOrError takes the first emission of the
                                                // article query. An empty result, or an API
                                                // exception, fails the Single rather than producing
                                                // retry.
                                                return articleDao.selectArticleWithCategoryWhere(metric.getArticleId())
                                                        .firstOrError()
                                                        .map(ArticleWithCategory::getArticle)
                                                        .flatMap(article -> {
                                                            // The body is built from the stored start and end
                                                            // times, so the duration reflects the recorded
                                                            // values and not the time the worker runs.
                                                            SaveMetricRequestDTO request = new SaveMetricRequestDTO(metric.getType(),
                                                                    getTimeSpent(metric.getStartTime(), metric.getEndTime()));


                                                            return articleApi.saveMetric(article.getRemoteId(), request)
                                                                    .flatMap(response -> {
                                                                        if (response.isSuccessful()) {
                                                                            metric.setSynced(true);
                                                                            // On a 2xx reply the metric row is deleted rather
                                                                            // than kept. Success is reported only after the
                                                                            // delete completes, so a failed delete fails the
                                                                            // work and leaves the row.
                                                                            return metricDao.delete(metric)
                                                                                    .andThen(Single.just(ListenableWorker.Result.success()));
                                                                        }

                                                                        int code = response.code();
                                                                        // A 5xx response is retried with WorkManager's
                                                                        // backoff; other non-2xx codes end as failure and
                                                                        // leave the metric row in place.
                                                                        if (code >= 500) {
                                                                            return Single.just(ListenableWorker.Result.retry());
                                                                        }

                                                                        return Single.just(ListenableWorker.Result.failure());
                                                                    });
                                                        });
                                            }

                                            return Single.just(ListenableWorker.Result.failure());
                                        }));
                    }

                    return Single.just(ListenableWorker.Result.failure());
                });
    }

    // Time spent in whole seconds, rounded up.
    private int getTimeSpent(LocalDateTime startTime, LocalDateTime endTime) {
        // Works from the difference of the two dateTimeToLong values divided by 1000.0. A
        // difference of 1200 gives 1.2 and rounds up to 2, and 3000 gives exactly 3. An end before
        // the start, with a difference of -500, gives ceil(-0.5) = -0.0, which casts to 0. A
        // result beyond int range saturates at Integer.MAX_VALUE through the cast.
        return (int) Math.ceil((DateTimeUtil.dateTimeToLong(endTime) -
                DateTimeUtil.dateTimeToLong(startTime)) / 1000.0);
    }

    public static OneTimeWorkRequest buildRequest(int metricId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_METRIC_ID", metricId)
                .build();

        // One fixed tag is shared by every metric upload. Querying or cancelling by this tag
        // therefore affects all queued metrics together, not one.
        return new OneTimeWorkRequest.Builder(SaveMetricWorker.class)
                .addTag("WORKER_SAVE_METRIC")
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }
}
