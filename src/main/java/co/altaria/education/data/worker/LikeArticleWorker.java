/*
 * Uploads a like for one locally stored article in the background, and runs only once a network
 * connection is available. buildRequest writes the local article id into the request's input data,
 * and createWork reads it back under the same key. createWork then checks that the row exists,
 * loads it, and calls the like endpoint with the row's remote id. On a 2xx reply it writes the row
 * back with liked and synced set. The constructor injects the DAO and API fields, and createWork
 * needs both.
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
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.remote.ArticleApi;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Sends a queued like for a local article to the server and marks the row liked and synced once
 * the server accepts it.
 */
public class LikeArticleWorker extends RxWorker {

    /**
     * Local store used both to find the queued article and to save its liked and synced flags
     * after the server accepts the like.
     */
    @Inject
    ArticleDao articleDao;

    @Inject
    ArticleApi articleApi;

    /**
     * WorkManager builds the worker with the application context. The cast throws
     * ClassCastException if that context is not an App. Injection here fills both fields before
     * WorkManager calls createWork.
     */
    public LikeArticleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data data = getInputData();
        // A request built without this key reads as 0, so the key must match the one written in
        // buildRequest.
        int articleId = data.getInt("WORKER_DATA_ARTICLE_ID", 0);

        // If no row exists for the id, the work ends as failure at once and no network call is
        // made.
        return articleDao.existsWhere(articleId)
                .flatMap(articleExists -> {
                    if (articleExists) {
                        // firstOrError keeps only the first emission of the row query, and an
                        // empty query fails the Single. That error, or an exception from the API
                        // call, fails the returned Single and is not turned into retry.
                        return articleDao.selectArticleWithCategoryWhere(articleId)
                                .firstOrError()
                                .map(ArticleWithCategory::getArticle)
                                .flatMap(article -> articleApi.like(article.getRemoteId())
                                        .flatMap(response -> {
                                            // Only a 2xx response marks the row liked and synced, and
                                            // success is reported only after the update completes.
                                            if (response.isSuccessful()) {
                                                article.setSynced(true);
                                                article.setLiked(true);
                                                return articleDao.update(article)
                                                        .andThen(Single.just(ListenableWorker.Result.success()));
                                            }

                                            int code = response.code();
                                            // A 5xx response is retried with WorkManager's
                                            // backoff; any other non-2xx code, for example 404,
                                            // ends the work as failure.
                                            if (code >= 500) {
                                                return Single.just(ListenableWorker.Result.retry());
                                            }

                                            return Single.just(ListenableWorker.Result.failure());
                                        }));
                    }

                    return Single.just(ListenableWorker.Result.failure());
                });
    }

    /**
     * The CONNECTED constraint makes a like queued while offline wait until connectivity returns.
     * The per-article tag, for example WORKER_LIKE_ARTICLE_42 for id 42, lets callers find or
     * cancel the pending like for one article.
     */
    public static OneTimeWorkRequest buildRequest(int articleId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_ARTICLE_ID", articleId)
                .build();

        return new OneTimeWorkRequest.Builder(LikeArticleWorker.class)
                .addTag(String.format("WORKER_LIKE_ARTICLE_%s", articleId))
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }

}
