/*
 * Uploads the rating stored on one local article row in the background, once a network is
 * available. buildRequest stores the local article id, and createWork reads it, confirms the row
 * exists and loads it. It then sends the row's remote id and current rating to the server. On a
 * 2xx reply only the synced flag is set and saved. Fields are injected in the constructor, before
 * createWork runs.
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
import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.remote.ArticleApi;

import io.reactivex.Single;

import javax.inject.Inject;

public class SaveRatingWorker extends RxWorker {

    @Inject
    ArticleDao articleDao;

    @Inject
    ArticleApi articleApi;

    /**
     * The cast needs the application context to be an App. Injection completes before WorkManager
     * calls createWork.
     */
    public SaveRatingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data data = getInputData();
        // Without this key the id reads as 0, and the lookup continues with 0.
        int articleId = data.getInt("WORKER_DATA_ARTICLE_ID", 0);

        return articleDao.existsWhere(articleId)
                .flatMap(articleExists -> {
                    if (articleExists) {
                        // firstOrError uses the first emission of the row query. An empty result,
                        // or an exception from the API call, fails the Single and does not map to
                        // retry.
                        return articleDao.selectArticleWithCategoryWhere(articleId)
                                .firstOrError()
                                .flatMap(articleWithCategory -> {
                                    Article article = articleWithCategory.getArticle();

                                    // The rating is read from the row when the worker runs. A
                                    // rating changed after the request was queued, but before it
                                    // runs, is the value sent.
                                    return articleApi.saveRating(article.getRemoteId(), article.getRating())
                                            .flatMap(response -> {
                                                if (response.isSuccessful()) {
                                                    // Only the synced flag changes, and the rating stays
                                                    // as loaded. Success follows only after the update
                                                    // completes.
                                                    article.setSynced(true);
                                                    return articleDao.update(article)
                                                            .andThen(Single.just(ListenableWorker.Result.success()));
                                                }

                                                int code = response.code();
                                                // A 5xx response is retried with WorkManager's
                                                // backoff; other non-2xx codes end as failure.
                                                if (code >= 500) {
                                                    return Single.just(ListenableWorker.Result.retry());
                                                }

                                                return Single.just(ListenableWorker.Result.failure());
                                            });
                                });
                    }

                    return Single.just(ListenableWorker.Result.failure());
                });
    }

    public static OneTimeWorkRequest buildRequest(int articleId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_ARTICLE_ID", articleId)
                .build();

        // The per-article tag, for example WORKER_SAVE_RATING_3 for id 3, lets callers find or
        // cancel the pending rating upload for one article.
        return new OneTimeWorkRequest.Builder(SaveRatingWorker.class)
                .addTag(String.format("WORKER_SAVE_RATING_%s", articleId))
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }

}
